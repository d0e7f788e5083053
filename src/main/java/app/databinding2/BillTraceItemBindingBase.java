/*
 * Base data binding for the bill trace header; getViewModel returns mViewModel, which stays null
 * until a concrete subclass assigns it, typically from its setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillTraceMainViewModel;

/**
 * Base binding for the bill trace header, driven by one BillTraceMainViewModel.
 */
public abstract class BillTraceItemBindingBase extends ViewDataBinding {
    // variables
    protected BillTraceMainViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the concrete binding can register, passed
     * unchanged to ViewDataBinding.
     */
    protected BillTraceItemBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable BillTraceMainViewModel viewModel);

    @Nullable
    public BillTraceMainViewModel getViewModel() {
        return mViewModel;
    }
}
