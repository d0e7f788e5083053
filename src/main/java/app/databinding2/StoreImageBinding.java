/*
 * Wraps a layout with one image view found by id; nothing is observed or bound, so
 * executeBindings() only clears the single dirty bit that invalidateAll() sets.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreImageBinding extends ImageOnlyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // esd_store fills slot 1, which the superclass receives as its image view; slot 0 is the
        // root layout.
        sViewsWithIds.put(R.id.esd_store, 1);
    }

    // State
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mRoot;

    public StoreImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StoreImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so onFieldChange(int, Object, int) has nothing to route
        // and returns false.
        super(bindingComponent, root, 0
            , (EasySimpleDraweeView) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last so construction ends with a pass pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. It keeps hasPendingBindings() true until executeBindings() runs.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass;
            // hasPendingBindings() then returns false until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
