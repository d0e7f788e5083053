package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.status.KXStatusView;
import store.board.viewmodel.StoreBoardOverviewViewModel;

/**
 * Base binding for the store board: a bar chart, a status view and a title bar, driven by a
 * StoreBoardOverviewViewModel.
 */
public abstract class ChartStatusBinding extends ViewDataBinding {
    public final BarChart chart;
    public final KXStatusView statusView;
    public final TitleBar titleBar;
    // variables
    protected StoreBoardOverviewViewModel viewModel;

    protected ChartStatusBinding(Object bindingComponent, View root, int localFieldCount
        , BarChart chart
        , KXStatusView statusView
        , TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable StoreBoardOverviewViewModel viewModel);
}
