/*
 * Holds a StoreGroupRuleHolder as the bindable model for a layout that exposes no views through
 * fields; setViewModel is left to subclasses and there is no public getter.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreGroupRuleHolder;

public abstract class ViewModelOnlyBinding extends ViewDataBinding {
    @Bindable
    protected StoreGroupRuleHolder mViewModel;

    protected ViewModelOnlyBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(@Nullable StoreGroupRuleHolder viewModel);
}
