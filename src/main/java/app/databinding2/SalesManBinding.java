/*
 * Binds a layout whose root LinearLayout contains a TextView found by id. Construction maps both
 * views, hands the text view to TextBinding3 and forces one binding pass. No observables are
 * tracked, so each pass only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class SalesManBinding extends TextBinding3
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.tv_sales_man to slot 1 of the array mapBindings returns; the private constructor
     * casts that slot to TextView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    { sViewsWithIds.put(R.id.tv_sales_man, 1); }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SalesManBinding(DataBindingComponent bindingComponent, View view)
    {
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

    private SalesManBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Declares zero observable fields. Only the root's tag is cleared, because the text view
        // is found through sViewsWithIds by id.
        super(bindingComponent, view, 0, (TextView) bindings[1]);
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
