/*
 * Abstract binding base for a workbench-style list screen that exposes a status view, a
 * RecyclerView inside a SwipeRefreshLayout and a footer view. It holds a WorkbenchViewModel that
 * subclasses assign through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.status.KXStatusView;

import app.main.WorkbenchViewModel;

public abstract class StatusListBinding5 extends ViewDataBinding {
    public final View footerView;
    public final KXStatusView statusView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    protected WorkbenchViewModel viewModel;

    public abstract void setViewModel(WorkbenchViewModel viewModel);

    /**
     * The arguments are positional: status view, list, refresh layout, title bar and then footer,
     * which differs from the field declaration order, so callers must match this order.
     */
    protected StatusListBinding5(Object bindingComponent, View root, int localFieldCount, KXStatusView statusView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TitleBar titleBar, View footerView) {
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
    }
}
