/*
 * Binds a layout whose root is a single LinearLayout and which has no observables. Construction
 * maps the views, clears the root's tag and forces one binding pass, and that pass only clears the
 * dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyLayoutBinding2 extends LinearOnlyBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to the single
     * bit 1.
     */
    private long dirtyFlags = -1L;

    public EmptyLayoutBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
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

    private EmptyLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Slot 0 of the mapped array is the root layout. Zero observable fields are declared,
        // which matches onFieldChange always returning false.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0]);

        this.layout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}
