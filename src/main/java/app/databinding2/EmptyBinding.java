/*
 * Abstract data-binding base with no view fields, only a protected BillLabelViewModel slot for a
 * subclass to fill.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillLabelViewModel;

public abstract class EmptyBinding extends ViewDataBinding {
    protected BillLabelViewModel viewModel;

    protected EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
