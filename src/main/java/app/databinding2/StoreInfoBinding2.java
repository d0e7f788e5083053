/*
 * Binds a layout whose root LinearLayout holds a RecyclerView found by id, and hands that list to
 * RecyclerBinding. With no observables, a binding pass only clears the dirty flag; the
 * constructor's invalidateAll requests the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;

public class StoreInfoBinding2 extends RecyclerBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * rcv_storeinfo lands in slot 1 of the mapped array, the slot the private constructor casts to
     * RecyclerView.
     */
    static
    { sViewsWithIds.put(R.id.rcv_storeinfo, 1); }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public StoreInfoBinding2(DataBindingComponent bindingComponent, View view)
    {
        // Two slots: 0 for the root, 1 for the list.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        { dirtyFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0) { return true; } }
        return false; }

    @Override
    public void invalidateAll()
    {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind(); }

    private StoreInfoBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        // Only the root's tag is cleared; setRootTag then records this binding on the root view.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
