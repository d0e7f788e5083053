package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ralvovia.viewmodel.RalvoViaHistoryViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

/**
 * Binding for a layout with a status view, a list and a title bar. The concrete subclass supplies
 * the RalvoViaHistoryViewModel through setViewModel.
 */
public abstract class StatusRecyclerBinding3 extends ViewDataBinding {
    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    /**
     * Null until a subclass assigns it.
     */
    protected RalvoViaHistoryViewModel mViewModel;

    protected StatusRecyclerBinding3(Object _bindingComponent, View _root,
        int _localFieldCount, KXStatusView statusView, LuffyRecyclerView recyclerView,
        TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(RalvoViaHistoryViewModel viewModel);
}
