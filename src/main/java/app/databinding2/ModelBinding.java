/*
 * Base binding for a layout with no directly referenced views. It carries only a
 * TransitRouteViewModel slot, which a subclass fills through setViewModel and getViewModel reads
 * back.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.TransitRouteViewModel;

public abstract class ModelBinding extends ViewDataBinding {
    // variables
    protected TransitRouteViewModel mViewModel;

    protected ModelBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(TransitRouteViewModel viewModel);
    public TransitRouteViewModel getViewModel() {
        return mViewModel;
    }
}
