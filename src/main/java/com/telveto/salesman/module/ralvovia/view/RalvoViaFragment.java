/*
 * Runs one status tab of the pool list. It reads a status key and a pool id from its arguments,
 * builds a RalvoViaListViewModel, and wires the list's pull-to-refresh, load-more and retry-button
 * callbacks to loadStores. refresh and setRalvoViaId are called from outside this class and do
 * nothing until onCreateView has run, because viewModel is only assigned there.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.StatusListBinding4;
import app.ralvovia.viewmodel.RalvoViaListViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;

/**
 * 线索按状态列表加载、分页等相关
 */
public class RalvoViaFragment extends BaseFragment {
    private RalvoViaListViewModel viewModel;

    private StatusListBinding4 binding;

    public void refresh() {
        if (viewModel != null) {
            viewModel.loadStores(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is created. RalvoViaPagerAdapter always sets
        // them.
        String statusKey = getArguments().getString("status_key");
        // A missing pool id reads as 0.
        long poolId = getArguments().getLong("store_pool_id", 0);
        binding = (StatusListBinding4) inflateBinding(inflater, container, R.layout.fragment_ralvovia);

        // onCreateView can run more than once on the same fragment instance, so any earlier view
        // model has its requests disposed before it is replaced.
        if (viewModel != null) {
            viewModel.disposeRequests();
        }
        viewModel = new RalvoViaListViewModel(statusKey, poolId);
        binding.setViewModel(viewModel);

        // The row adapter gets the pool id, not the store id that setRalvoViaId sets later.
        RalvoViaCollectionAdapter collectionAdapter = new RalvoViaCollectionAdapter(poolId);
        binding.recyclerView.setAdapter(collectionAdapter);
        binding.recyclerView.setRefreshListener(() -> {
            // Refresh, retry and the external refresh pass true, and load-more passes false. This
            // boolean is the only thing that tells a reload apart from an append.
            viewModel.loadStores(true);
        });
        binding.recyclerView.setLoadMoreListener(() -> {
            viewModel.loadStores(false);
        });
        binding.statusView.setRetryClickListener((View v) -> {
            viewModel.loadStores(true);
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewModel is still null if the view was never created.
        if (viewModel != null) {
            viewModel.disposeRequests();
        }
    }

    public void setRalvoViaId(long ralvoViaId) {
        if (viewModel != null) {
            // This only sets the filter and loads nothing. The caller must call refresh
            // afterwards, as RalvoViaListActivity.updateFilter does.
            viewModel.setStoreId(ralvoViaId);
        }
    }
}
