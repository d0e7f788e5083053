/*
 * Abstract data-binding base with no view references, only a protected BillInfoViewModel slot and
 * an abstract setViewModel for it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillInfoViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected BillInfoViewModel mViewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(BillInfoViewModel viewModel);
}
