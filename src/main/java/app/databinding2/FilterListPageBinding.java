/*
 * Exposes a status view, a recycler view and a title bar for a store-board list page. The
 * constructor passes the root and observable count up to ViewDataBinding and keeps these views as
 * public finals for callers.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import store.board.viewmodel.StoreBoardStoreListViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class FilterListPageBinding extends ViewDataBinding
{
    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    /**
     * Unassigned in this class; a subclass's setViewModel must store it for it to be non-null.
     */
    protected StoreBoardStoreListViewModel viewModel;

    protected FilterListPageBinding(Object bindingComponent, View root,
                                    int localFieldCount, KXStatusView statusView,
                                    LuffyRecyclerView recyclerView, TitleBar titleBar
    ){
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(StoreBoardStoreListViewModel viewModel);
}
