/*
 * Abstract data-binding base for a page made of a RecyclerView and a TitleBar, both public final
 * fields, with a SearchHistoryViewModel stored by a subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.viewmodel.SearchHistoryViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class RecyclerPageBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    /**
     * This class never writes it; only a subclass can.
     */
    protected SearchHistoryViewModel viewModel;

    protected RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(SearchHistoryViewModel viewModel);
}
