/*
 * Binds a layout whose only bound view is a card root, with no variables and no observed fields,
 * so binding reduces to setting and clearing one full-rebind flag. The public constructor asks
 * mapBindings for a single slot. The private constructor takes the card from slot 0, clears its
 * tag and schedules the first bind. executeBindings then only resets the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardBinding extends EmptyBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    // bit 0: full rebind
    private long mDirtyFlags;

    public CardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private CardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with bit 1 alone, so hasPendingBindings reports true until the
        // first executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 nothing is ever registered, so no field change can request a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
