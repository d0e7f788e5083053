/*
 * Abstract data-binding base holding a RecyclerView and a text view, plus a protected
 * StoreOptionGroupSimpleViewModel slot that getViewModel exposes and the abstract setViewModel
 * accepts.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.viewmodel.StoreOptionGroupSimpleViewModel;

public abstract class ListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    protected StoreOptionGroupSimpleViewModel mViewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Returns the field as it is, so the result is null until mViewModel is assigned, and this
     * class never writes it.
     */
    public StoreOptionGroupSimpleViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StoreOptionGroupSimpleViewModel viewModel);
}
