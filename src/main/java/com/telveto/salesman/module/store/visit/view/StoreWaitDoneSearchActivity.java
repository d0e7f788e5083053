/*
 * Shows the result list for a search text passed in the "result" extra; that text seeds both the
 * StoreVisitListViewModel and the title bar's search field. A header above the list gets a
 * CollectionWayViewModel that shares the view model's wayFilter. Pull-to-refresh calls
 * requestLocation and load-more calls refresh. Submitting a new search passes the keyword to
 * setKeyword, and onDestroy cancels the view model's requests.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.PlainBinding;
import app.databinding2.StatusListTitleBinding;
import app.store.library.viewmodel.CollectionWayViewModel;
import app.store.visit.map.StoreVisitListViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/** 待完成拜访列表查询结果页 */

public class StoreWaitDoneSearchActivity extends BaseActivity {

    private StoreVisitListViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        String searchText = getIntent().getStringExtra("result");
        // The view model is created before the layout so the filter header inflated below can take
        // its wayFilter.
        viewModel = new StoreVisitListViewModel(searchText);
        StatusListTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_store_wait_done_search);
        // 线路筛选
        PlainBinding filterBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_store_collection_search, null, false);
        filterBinding.setViewModel(new CollectionWayViewModel(viewModel.wayFilter));

        binding.recyclerView.setHeaderView(filterBinding.getRoot());
        binding.setViewModel(viewModel);
        binding.recyclerView.setAdapter(new WaitDoneVisitAdapter());
        binding.recyclerView.setRefreshListener(viewModel::requestLocation);
        binding.recyclerView.setLoadMoreListener(viewModel::refresh);
        binding.titleBar.setIvLeftClickListener(view -> finish());
        binding.titleBar.setOnSearchSubmitListener(viewModel::setKeyword);
        binding.titleBar.setSearchText(searchText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.cancelRequests();
    }

}
