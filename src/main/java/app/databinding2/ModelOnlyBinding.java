package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.AboutViewModel;

/**
 * Base binding with no public views, driven by one AboutViewModel.
 */
public abstract class ModelOnlyBinding extends ViewDataBinding {
    // variables
    protected AboutViewModel viewModel;

    protected ModelOnlyBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable AboutViewModel viewModel);
}
