/*
 * Abstract binding base for a title bar above a pull-to-refresh list, exposing both views and
 * holding a BillTraceViewModel that subclasses assign through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.bill.viewmodel.BillTraceViewModel;

public abstract class GoodsListTitleBinding extends ViewDataBinding {
    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    protected BillTraceViewModel viewModel;

    public abstract void setViewModel(BillTraceViewModel viewModel);

    /**
     * Keeps the list and title bar as passed; localFieldCount is the number of observation slots
     * that subclasses may register.
     */
    protected GoodsListTitleBinding(Object bindingComponent, View root, int localFieldCount, PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
