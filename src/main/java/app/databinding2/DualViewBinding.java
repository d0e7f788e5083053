/*
 * Base binding for a layout exposing two plain views, vTop and vBottom, and a BillCancelActions
 * slot. A concrete subclass passes both views to the constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bill.ui.BillCancelActions;

public abstract class DualViewBinding extends ViewDataBinding {
    public final View vTop;
    public final View vBottom;
    // variables
    protected BillCancelActions mViewModel;

    protected DualViewBinding(Object bindingComponent, View root, int localFieldCount
        , View vTop, View vBottom) {
        super(bindingComponent, root, localFieldCount);
        this.vTop = vTop;
        this.vBottom = vBottom;
    }
    public abstract void setViewModel(BillCancelActions viewModel);
    /**
     * Returns mViewModel as last assigned, which is null until something assigns it.
     */
    public BillCancelActions getViewModel() {
        return mViewModel;
    }
}
