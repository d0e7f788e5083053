/*
 * Binds one timeline row by locating ten views and handing nine of them to FourTextBinding, while
 * keeping the root layout itself. The layout binds no values, so a rebind only clears the pending
 * flag.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TimelineItemBinding extends FourTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must agree with the casts below. Slot 5 (the title row) is passed first and
        // slot 1 (the dot container) second, so the argument order follows the base constructor
        // and not the slot order.
        sViewsWithIds.put(com.telveto.salesman.R.id.rl_dot, 1);
        sViewsWithIds.put(com.telveto.salesman.R.id.v_line_top, 2);
        sViewsWithIds.put(com.telveto.salesman.R.id.v_dot, 3);
        sViewsWithIds.put(com.telveto.salesman.R.id.v_line_bottom, 4);
        sViewsWithIds.put(com.telveto.salesman.R.id.ll_title, 5);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_title, 6);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_desc, 7);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_time, 8);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_content, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public TimelineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are used: 0 for the root layout and 1 to 9 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TimelineItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, since onFieldChange never reacts to a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value, so after construction only 0x1 is pending
                // until the first executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, the pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
