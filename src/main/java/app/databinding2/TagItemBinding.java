package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

/**
 * Holds the tag item's views. Index 0 of the bindings array is the root layout and index 1 is
 * tv_tag, which is why the array length passed below is 2.
 */
public class TagItemBinding extends ItemSingleTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_tag, 1);
    }
    // views
    private final LinearLayout tagLayout;
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's invalidateAll() call
     * narrows it.
     */
    private long dirtyFlags = -1L;

    public TagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private TagItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.tagLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag after its slot in the bindings array has been read.
        this.tagLayout.setTag(null);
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
