/*
 * Declares no binding logic of its own; a concrete subclass supplies setViewModel and whatever
 * writes the protected viewModel field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ralvovia.viewmodel.RalvoViaListViewModel;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

/**
 * Base for a list page with a status view over a LuffyRecyclerView, bound to a
 * RalvoViaListViewModel.
 */
public abstract class StatusListBinding4 extends ViewDataBinding {
    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;

    /**
     * Null until subclass code assigns it; nothing in this class reads or writes it.
     */
    protected RalvoViaListViewModel viewModel;

    protected StatusListBinding4(Object _bindingComponent, View _root, int _localFieldCount, KXStatusView statusView, LuffyRecyclerView recyclerView) {
        // Stores the two views after the base constructor receives the root and slot count.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(RalvoViaListViewModel viewModel) ;
}
