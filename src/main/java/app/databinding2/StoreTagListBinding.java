/*
 * Holds the views of a store tag list layout whose only bound view is a RecyclerView found by id.
 * No expressions are bound, and a pass only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;

public class StoreTagListBinding extends RecyclerListBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The view with id rcv_storetag fills slot 1 of the bindings array and goes to the
        // superclass constructor.
        viewsWithIds.put(R.id.rcv_storetag, 1);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public StoreTagListBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root at index 0 and the recycler view at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private StoreTagListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // No observable slots, so no field changes ever reach this binding.
        super(bindingComponent, view, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate. Clearing the flag ends the pending state after the first
        // pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. invalidateAll sets it and requests one pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
