package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bill.ui.BillDetailActions;

/**
 * Base binding for a single bill row. The row's views are private to the concrete binding; the
 * row is driven by one BillDetailActions.
 */
public abstract class BillMainBindingBase extends ViewDataBinding {
    // variables
    protected BillDetailActions mViewModel;

    protected BillMainBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable BillDetailActions viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public BillDetailActions getViewModel() {
        return mViewModel;
    }
}
