/*
 * Binds a layout of a LinearLayout root holding one picture view, which is passed to the parent
 * type as its only bound view. mapBindings fills a two-slot array, with the root at index 0 and
 * the view with id sdv_picture at index 1. There are no variables or observables, so
 * executeBindings only clears the dirty mask, and hasPendingBindings is true from invalidateAll
 * until that runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class PictureBinding extends AvatarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the view with id sdv_picture, which the private constructor casts to
        // EasySimpleDraweeView.
        sViewsWithIds.put(com.telveto.salesman.R.id.sdv_picture, 1);
    }
    private final android.widget.LinearLayout container;
    /**
     * Every bit is set until invalidateAll in the constructor replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public PictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PictureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Removes the locating tag from the root so that only the binding's root tag is left on
        // it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
