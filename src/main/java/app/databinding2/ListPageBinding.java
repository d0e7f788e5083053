/*
 * Exposes a status view, a recycler view and a title bar for a store collection list page. The
 * constructor forwards the root and observable count to ViewDataBinding and keeps these three
 * views.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreCollectionViewModel2;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class ListPageBinding extends ViewDataBinding
{
    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    /**
     * Null until a subclass's setViewModel stores a StoreCollectionViewModel2, since this class
     * never assigns it.
     */
    protected StoreCollectionViewModel2 viewModel;
    protected ListPageBinding(Object bindingComponent, View root,
                              int localFieldCount, KXStatusView statusView,
                              LuffyRecyclerView recyclerView, TitleBar titleBar)
    {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(StoreCollectionViewModel2 viewModel);
}
