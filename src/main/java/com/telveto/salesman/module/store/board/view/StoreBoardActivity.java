/*
 * Shows a store board bar chart driven by a view model. That view model also serves as the chart's
 * selection listener and supplies the x-axis labels. For this reason setupChart runs only after
 * the presenter exists, and loading starts after the chart is configured. The retry button on the
 * status view repeats the same load.
 */
package com.telveto.salesman.module.store.board.view;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ChartStatusBinding;
import store.board.viewmodel.StoreBoardOverviewViewModel;
import app.helper.ScreenUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreBoardActivity extends BaseActivity {
    private StoreBoardOverviewViewModel presenter;
    private ChartStatusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_board);
        presenter = new StoreBoardOverviewViewModel(this);
        binding.setViewModel(presenter);

        setupChart(binding.chart);
        presenter.loadBoard();

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.statusView.setRetryClickListener(v -> presenter.loadBoard());
    }

    private void setupChart(BarChart chart) {
        // Height keeps a 375:260 width-to-height ratio. Example: 1080 px wide gives 1080 * 260 =
        // 280800, divided by 375f = 748.8, truncated to 748 px.
        chart.getLayoutParams().height = (int) (ScreenUtils.getDisplayMetrics().widthPixels * 260/375f);
        chart.setDoubleTapToZoomEnabled(false);
        // Only vertical pinch scaling is allowed, and double-tap zoom is off; horizontal movement
        // is by drag only.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        // Both axes animate linearly over 1000 ms.
        chart.animateY(1000, Easing.Linear);
        chart.animateX(1000, Easing.Linear);
        chart.setDragEnabled(true);
        chart.setHighlightPerDragEnabled(true);
        chart.setDrawBorders(false);
        chart.setDrawGridBackground(false);
        chart.setExtraBottomOffset(28f);
        chart.setExtraLeftOffset(10f);

        Description description = new Description();
        description.setEnabled(false);
        // A disabled Description hides the chart's default description text.
        chart.setDescription(description);

        chart.setOnChartValueSelectedListener(presenter);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps axis labels at least one unit apart, so getAxisLabel is asked
        // for labels one step or more apart.
        xAxis.setGranularity(1.0f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.c11));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return presenter.getAxisLabel(value);
            }
        });

        YAxis axisLeft = chart.getAxisLeft();
        // Bars are measured from zero even when every value is large.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setTextSize(10f);
        axisLeft.setTextColor(getResources().getColor(R.color.c11));
        axisLeft.setDrawAxisLine(false);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);

        YAxis axisRight = chart.getAxisRight();
        // Only the left axis shows values, and the legend is hidden below.
        axisRight.setEnabled(false);

        chart.getLegend().setEnabled(false);
    }
}
