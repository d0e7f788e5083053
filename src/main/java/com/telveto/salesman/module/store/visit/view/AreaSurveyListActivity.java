/*
 * Screen listing area stores from StoreCollectionViewModel2, with a status filter header that
 * shares the view model's filterType and secondaryFilter. Tapping a row opens either a survey
 * detail or a store detail for that row. Pull-to-refresh and retry call initialLoad, while
 * load-more calls refresh.
 */
package com.telveto.salesman.module.store.visit.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ListPageBinding;
import app.databinding2.PlainBinding2;
import app.store.visit.map.StoreCollectionViewModel2;
import app.store.visit.map.StoreStatusFilter;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class AreaSurveyListActivity extends BaseActivity {
    private ListPageBinding binding;
    private StoreCollectionViewModel2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_area_survey_list);
        presenter = new StoreCollectionViewModel2();
        binding.setViewModel(presenter);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        SurveyCollectionAdapter collectionAdapter = new SurveyCollectionAdapter();
        collectionAdapter.setOnItemClickListener(collection -> {
            // Survey stores go to the survey detail; every other store goes to the new-store
            // detail, both keyed by store id.
            if (collection.isSurveyStore()) {
                ActivityNavigator.openSurveyDetail((Context) this, collection.getStoreId());
            } else {
                ActivityNavigator.openNewStoreDetail((Context) this, collection.getStoreId());
            }
        });
        binding.recyclerView.setAdapter(collectionAdapter);

        // Pull-to-refresh and retry both restart with initialLoad.
        binding.recyclerView.setRefreshListener(() -> presenter.initialLoad());
        // Load-more is routed to the view model's refresh method.
        binding.recyclerView.setLoadMoreListener(() -> presenter.refresh());
        binding.statusView.setOnRetryClickListener(v -> presenter.initialLoad());

        PlainBinding2 headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_store_survey, null, false);
        // The header filter writes into the same filter fields the view model reads.
        headerBinding.setViewModel(new StoreStatusFilter(presenter.filterType, presenter.secondaryFilter));
        binding.recyclerView.setHeaderView(headerBinding.getRoot());
    }
}
