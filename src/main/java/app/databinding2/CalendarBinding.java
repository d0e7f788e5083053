/*
 * Binds a calendar card layout that has no bound variables: it only maps seven views into the base
 * class and clears the root tag. Its single dirty bit comes from invalidateAll, so executeBindings
 * just clears it and pushes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.telveto.salesman.R;

public class CalendarBinding extends CalendarCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to a slot in the bindings array; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
        sViewsWithIds.put(R.id.ll_short_item, 3);
        sViewsWithIds.put(R.id.tv_this_week, 4);
        sViewsWithIds.put(R.id.tv_this_month, 5);
        sViewsWithIds.put(R.id.cv_last_month, 6);
        sViewsWithIds.put(R.id.cv_next_month, 7);
    }
    // views
    private final LinearLayout mRoot;

    private long mDirtyFlags = -1L;

    public CalendarBinding(DataBindingComponent bindingComponent, View view) {
        // 8 slots: the root plus the seven views listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is all that is needed for
            // hasPendingBindings to report false afterwards.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 listener slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (MaterialCalendarView) bindings[2]
            , (CardView) bindings[6]
            , (CardView) bindings[7]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so every change report falls through to false and causes
        // no rebind.
        switch (localFieldId) {
        }
        return false;
    }

}
