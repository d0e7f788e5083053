/*
 * Holds a StoreDetailViewModel for a layout that exposes no views through fields; setViewModel is
 * left to subclasses, and with no getter the model is reachable only from subclass code.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.StoreDetailViewModel;

public abstract class SimpleViewModelBinding extends ViewDataBinding {
    @Bindable
    protected StoreDetailViewModel mViewModel;

    protected SimpleViewModelBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(@Nullable StoreDetailViewModel viewModel);
}
