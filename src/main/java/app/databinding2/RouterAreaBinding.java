/*
 * Holds the views of a layout that has no bound variables. It locates the root LinearLayout and
 * three views by id (the router icon, the area text and the area amount text) and hands them to
 * the superclass. No observables are registered, so executeBindings only clears the dirty bits.
 * hasPendingBindings is true only until the first pass after construction or after invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class RouterAreaBinding extends ImageTwoTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views are found by id, not by binding tag, so their tags are not cleared in
        // the constructor.
        sViewsWithIds.put(R.id.iv_router_icon, 1);
        sViewsWithIds.put(R.id.tv_area, 2);
        sViewsWithIds.put(R.id.tv_area_amount, 3);
    }
    // views
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;
    
    public RouterAreaBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root and 1 to 3 come from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RouterAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched observables.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Nothing is ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no views to update, so it only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
