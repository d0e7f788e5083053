/*
 * Abstract data-binding base that keeps final references to a status view, a pie chart, a recycler
 * view, a RelativeLayout container, a SwipeRefreshLayout, a title bar, a text view and a divider,
 * plus a protected StorePlanViewModel slot. It has no binding logic of its own: the constructor
 * forwards the component, root and local field count to ViewDataBinding and stores each view, and
 * setViewModel is left abstract.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.visit.map.StorePlanViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.progress.KXPieChart;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class PieChartBinding extends ViewDataBinding {
    public final KXStatusView statusView;
    public final KXPieChart pieChart;
    public final LuffyRecyclerView recyclerView;
    public final RelativeLayout container;
    public final SwipeRefreshLayout refreshLayout;
    public final TitleBar titleBar;
    public final TextView titleText;
    public final View divider;
    /**
     * Null until assigned, because this class never writes it and offers no getter.
     */
    protected StorePlanViewModel mViewModel;

    protected PieChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        KXStatusView statusView, KXPieChart pieChart, LuffyRecyclerView recyclerView,
        RelativeLayout container, SwipeRefreshLayout refreshLayout, TitleBar titleBar,
        TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.pieChart = pieChart;
        this.recyclerView = recyclerView;
        this.container = container;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.divider = divider;
    }

    public abstract void setViewModel(StorePlanViewModel viewModel);
}
