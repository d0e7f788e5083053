/*
 * Abstract binding base for a title bar above a pull-to-refresh list, exposing both views and
 * holding a GoodsListViewModel that subclasses assign through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.ui.filter.goods.GoodsListViewModel;

public abstract class ProductListTitleBinding extends ViewDataBinding {
    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    protected GoodsListViewModel viewModel;

    public abstract void setViewModel(GoodsListViewModel viewModel);

    /**
     * Keeps the list and title bar as passed; localFieldCount is the number of observation slots
     * that subclasses may register with updateRegistration.
     */
    protected ProductListTitleBinding(Object bindingComponent, View root, int localFieldCount, PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
