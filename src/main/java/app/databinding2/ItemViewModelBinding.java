/*
 * Holds only a TempRecommendFootViewModel reference, for a layout that exposes no views through
 * fields; subclasses implement setViewModel, and getViewModel returns whatever they stored, or
 * null if nothing was set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.TempRecommendFootViewModel;

public abstract class ItemViewModelBinding extends ViewDataBinding {
    @Bindable
    protected TempRecommendFootViewModel mViewModel;

    protected ItemViewModelBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(@Nullable TempRecommendFootViewModel viewModel);
    @Nullable
    public TempRecommendFootViewModel getViewModel() {
        return mViewModel;
    }
}
