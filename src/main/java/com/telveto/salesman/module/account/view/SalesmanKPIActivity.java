/*
 * Shows salesman KPI figures in a pull-to-refresh list bound to a SalesmanKpiViewModel. Pulling to
 * refresh calls loadKpi, and both the title text and the right title-bar icon open the view
 * model's date picker.
 */
package com.telveto.salesman.module.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.PtrRecyclerTitleTextBinding;
import app.helper.ViewUtils;
import app.account.viewmodel.SalesmanKpiViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class SalesmanKPIActivity extends BaseActivity {
    private PtrRecyclerTitleTextBinding binding;

    public void showRefreshLoading() {
        // Makes the list show its loading view whenever a refresh runs.
        binding.recyclerView.setShowLoadingViewWhenRefresh(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_salesman_kpi);
        SalesmanKpiViewModel viewModel = new SalesmanKpiViewModel(this);
        binding.setViewModel(viewModel);

        binding.titleBar.setIvLeftClickListener(v -> finish());

        binding.recyclerView.setAdapter(new KpiAdapter());
        binding.recyclerView.setRefreshListener(viewModel::loadKpi);
        binding.titleText.setOnClickListener(viewModel::showDatePicker);
        binding.titleBar.setIvRightClickListener(viewModel::showDatePicker);
        // Tints the title text's index-0 compound drawable with c3.
        ViewUtils.setDrawableTint(binding.titleText, 0, R.color.c3);
    }
}
