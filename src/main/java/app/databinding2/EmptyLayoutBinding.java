package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class EmptyLayoutBinding extends ItemContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There is no id map because the only view is the root at index 0, which makes the array
     * length below 1.
     */
    private static final SparseIntArray viewIdMap = null;
    /**
     * All bits are set until invalidateAll() narrows the value to 0x1 during construction.
     */
    private long dirtyFlags = -1L;

    public EmptyLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
    }
    private EmptyLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // container is the superclass field filled from bindings[0].
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // marks all bindings dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // true while any flag is dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // no observed fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing to bind, only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }
}
