/*
 * Base binding for a layout with no referenced views and a StoreStatusFilter slot. Subclasses
 * implement setViewModel, and the constructor only forwards to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreStatusFilter;

public abstract class PlainBinding2 extends ViewDataBinding {
    // variables
    protected StoreStatusFilter mViewModel;

    protected PlainBinding2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(StoreStatusFilter viewModel);

}
