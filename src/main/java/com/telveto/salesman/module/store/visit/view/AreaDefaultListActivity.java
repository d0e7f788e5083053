/*
 * Screen listing the store collections of one area, loaded and paged by StoreCollectionViewModel.
 * A header holds a filter view model that shares the view model's belongFilter. Refresh, retry and
 * load-more all call loadStores, with true restarting from the first page.
 */
package com.telveto.salesman.module.store.visit.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.SimpleBinding;
import app.databinding2.StatusListBinding3;
import app.store.visit.map.StoreCollectionViewModel;
import app.store.visit.map.StoreFilterViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class AreaDefaultListActivity extends BaseActivity {
    private StoreCollectionViewModel presenter;
    private StatusListBinding3 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The router_id extra defaults to -1 and is passed to the view model as the store id.
        long storeId = intent.getLongExtra("router_id", -1);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_area_default_list);
        presenter = new StoreCollectionViewModel(storeId, this);
        binding.setPresenter(presenter);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        // The adapter is given the view model itself, so rows can reach its state directly.
        DefaultCollectionAdapter collectionAdapter = new DefaultCollectionAdapter(presenter);
        binding.recyclerView.setAdapter(collectionAdapter);

        // The header is inflated without a parent and then attached by the recycler view as its
        // header.
        SimpleBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_store_area_default_list, null, false);
        // Sharing belongFilter means a change made in the header is seen by the list view model.
        headerBinding.setViewModel(new StoreFilterViewModel(presenter.belongFilter));
        binding.recyclerView.setHeaderView(headerBinding.getRoot());

        // true reloads from the start; false, used by load-more, continues paging.
        binding.recyclerView.setRefreshListener(() -> presenter.loadStores(true));
        binding.recyclerView.setLoadMoreListener(() -> presenter.loadStores(false));
        binding.statusView.setOnRetryClickListener(v -> presenter.loadStores(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that ended before the presenter was assigned.
        if(presenter != null) {
            presenter.disposeSubscriptions();
        }
    }
}
