package com.telveto.salesman.module.store.board.view;

import android.graphics.Color;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ChartStatusBinding;
import store.board.viewmodel.StoreBoardOverviewViewModel;
import app.helper.ScreenUtils;

import b.a.a.a.a.b_2;
import b.a.a.a.c.c_2;
import b.a.a.a.c.h;
import b.a.a.a.c.i;
import b.a.a.a.d.e_2;

import com.github.mikephil.charting.charts.BarChart;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/**
 * Shows the store board overview as a bar chart.
 */
public class StoreBoardActivity extends BaseActivity {
    private StoreBoardOverviewViewModel presenter;
    private ChartStatusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_board);
        presenter = new StoreBoardOverviewViewModel(this);
        binding.setViewModel(presenter);

        // setupChart registers presenter as the value listener and as the x-axis label source, so
        // presenter must be created first.
        setupChart(binding.chart);
        presenter.loadBoard();

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.statusView.setRetryClickListener(v -> presenter.loadBoard());
    }

    private void setupChart(BarChart chart) {
        // Height follows the screen width at 260:375. For example, 1080px wide gives (int)(280800
        // / 375f) = 748px.
        chart.getLayoutParams().height = (int) (ScreenUtils.getDisplayMetrics().widthPixels * 260/375f);
        chart.setDoubleTapToZoomEnabled(false);
        // Horizontal scaling and double-tap zoom are off, and only vertical scaling is allowed.
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(true);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.b(1000, b_2.a);
        chart.a(1000, b_2.a);
        chart.setDragEnabled(true);
        chart.setHighlightPerDragEnabled(true);
        chart.setDrawBorders(false);
        chart.setDrawGridBackground(false);
        // Extra offsets keep room below and to the left of the plot area.
        chart.setExtraBottomOffset(28f);
        chart.setExtraLeftOffset(10f);

        c_2 description = new c_2();
        description.a(false);
        chart.setDescription(description);

        chart.setOnChartValueSelectedListener(presenter);

        h xAxis = chart.getXAxis();
        xAxis.a(h.a_2.BOTTOM);
        xAxis.c(1.0f);
        xAxis.a(10f);
        xAxis.a(getResources().getColor(R.color.c11));
        xAxis.b(true);
        xAxis.c(false);
        xAxis.a(new e_2() {
            @Override
            public String a(float value) {
                // Every x value is labelled by the presenter.
                return presenter.getXAxisLabel(value);
            }
        });

        i axisLeft = chart.getAxisLeft();
        axisLeft.b(0f);
        axisLeft.a(10f);
        axisLeft.a(getResources().getColor(R.color.c11));
        axisLeft.b(false);
        axisLeft.a(10f, 10f, 0f);

        i axisRight = chart.getAxisRight();
        axisRight.a(false);

        chart.getLegend().a(false);
    }
}
