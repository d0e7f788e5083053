/*
 * Runs a store collection search seeded with the "result" intent extra, which is both handed to
 * the view model and shown in the search box. A header row gets its own view model built on the
 * presenter's wayFilter, so the header and the list share that filter state. Refresh, load-more
 * and search submit all go to the presenter, and tapping a result opens a detail page. The
 * presenter's subscriptions are disposed on destroy.
 */
package com.telveto.salesman.module.store.collection.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.PlainBinding;
import app.databinding2.ListTitleBinding2;
import app.store.library.viewmodel.CollectionWayViewModel;
import app.store.library.viewmodel.StoreCollectionViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreCollectionSearchActivity extends BaseActivity {
    private StoreCollectionViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }


    private void initViews() {
        String result = getIntent().getStringExtra("result");
        ListTitleBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_store_collection_search);
        presenter = new StoreCollectionViewModel(this, result, binding.recyclerView);
        PlainBinding header = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_store_collection_search, null, false);
        header.setViewModel(new CollectionWayViewModel(presenter.wayFilter));
        binding.recyclerView.setHeaderView(header.getRoot());
        binding.setViewModel(presenter);
        StoreCollectionAdapter adapter = new StoreCollectionAdapter(true);
        // Survey stores and other stores open different detail screens, both keyed by the store
        // id.
        adapter.setItemClickListener(collection -> {
            if (collection.isSurveyStore()) {
                ActivityNavigator.openSurveyDetail((Context) this, collection.getStoreId());
            } else {
                ActivityNavigator.openNewStoreDetail((Context) this, collection.getStoreId());
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Refresh goes through the location permission request rather than a direct reload.
        binding.recyclerView.setRefreshListener(presenter::requestLocationPermission);
        binding.recyclerView.setEmptyViewPrompt(R.string.search_no_found);
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadMore());

        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.titleBar.setOnSearchSubmitListener(presenter::setKeyword);
        binding.titleBar.setSearchText(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in onCreate through initViews, so it is not null-checked here.
        presenter.disposeSubscriptions();
    }

}
