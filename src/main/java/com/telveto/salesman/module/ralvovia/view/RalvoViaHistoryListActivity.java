/*
 * Shows the pool's history list below a filter header, driven by a RalvoViaHistoryViewModel.
 * onCreate builds the view model from the intent's pool id before initViews runs, because the
 * listeners and the header binding use it. Filter choices come back through onActivityResult:
 * request 2305 carries a date filter and request 2306 carries a store id and name, and each is
 * passed to the view model.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StatusRecyclerBinding3;
import app.databinding2.TextOnlyBinding3;
import app.ralvovia.viewmodel.RalvoViaHistoryViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.other.FilterDate;

/**
 * 历史记录
 */
public class RalvoViaHistoryListActivity extends BaseActivity {
    private RalvoViaHistoryViewModel viewModel;
    private StatusRecyclerBinding3 binding;

    private void initViews() {
        binding.recyclerView.setAdapter(new RalvoViaHistoryAdapter());
        binding.statusView.setRetryClickListener(v -> {
            // Retry and pull-to-refresh both go through loadFilterDate, while load-more calls
            // loadMore instead.
            viewModel.loadFilterDate();
        });
        binding.recyclerView.setRefreshListener(() -> {
            viewModel.loadFilterDate();
        });
        binding.recyclerView.setLoadMoreListener(() -> {
            viewModel.loadMore();
        });
        binding.titleBar.setIvLeftClickListener((View v) -> {
            onBackPressed();
        });

        // The header is inflated without a parent and binds to the same view model as the screen,
        // so its views follow the filter values set in onActivityResult.
        TextOnlyBinding3 headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_filter_store_pool_history, null, false);
        headerBinding.setViewModel(viewModel);
        binding.recyclerView.setHeaderView(headerBinding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results with no data, and results that arrive before the view model
        // exists are all ignored.
        if (resultCode == Activity.RESULT_OK && data != null && viewModel != null) {
            if (requestCode == 2305) {
                FilterDate filterDate = null;
                // If the extra is absent, filterDate stays null and null is still passed to the
                // view model.
                if (data.hasExtra("filter_date")) {
                    filterDate = (FilterDate) data.getSerializableExtra("filter_date");
                }
                viewModel.setFilterDate(filterDate);
            }

            if (requestCode == 2306) {
                // A missing store id reads as 0.
                long storeId = data.getLongExtra("store_id", 0);
                String storeName = data.getStringExtra("store_name");
                viewModel.setStoreFilter(storeId, storeName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (StatusRecyclerBinding3) setContentBinding(R.layout.activity_store_pool_history);
        Intent intent = getIntent();
        // A missing pool id defaults to -1 here, while RalvoViaListActivity defaults the same
        // extra to 0.
        long poolId = intent.getLongExtra("store_pool_id", -1);
        viewModel = new RalvoViaHistoryViewModel(this, poolId);
        binding.setViewModel(viewModel);
        // Must come after the view model is created, since the listeners and the header binding
        // set up in initViews use it.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
