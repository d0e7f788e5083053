/*
 * Abstract data binding base for a layout holding a single RecyclerView, exposed as a public final
 * after ViewDataBinding receives the binding component, root and field count. Subclasses bind a
 * StoreOptionGroupSelectViewModel through setViewModel, and getViewModel returns the protected
 * field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.viewmodel.StoreOptionGroupSelectViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected StoreOptionGroupSelectViewModel viewModel;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(StoreOptionGroupSelectViewModel vm);
    public StoreOptionGroupSelectViewModel getViewModel() {
        return viewModel;
    }
}
