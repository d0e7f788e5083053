/*
 * Lists the visit history of the route given by the "route_id" extra in a refreshable, paginated
 * list whose title is the route name followed by a fixed suffix.
 */
package com.telveto.salesman.module.store.collection.view;

import android.os.Bundle;

import app.databinding2.ListWithTitle2Binding;
import app.store.library.viewmodel.StoreRouteHistoryViewModel;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreCollectionRouteHistoryActivity extends BaseActivity {

    private ListWithTitle2Binding binding;

    private StoreRouteHistoryViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = setContentBinding(R.layout.activity_store_collection_route_history);
        // A missing "route_id" extra gives route id 0.
        presenter = new StoreRouteHistoryViewModel(getIntent().getLongExtra("route_id", 0));
        binding.setViewModel(presenter);

        initViews();
    }

    private void initViews() {
        binding.recyclerView.setAdapter(new StoreRouteHistoryAdapter());
        // Pull-to-refresh passes true and load-more passes false to the same loadHistory call, so
        // the flag tells the view model which gesture started the load.
        binding.recyclerView.setRefreshListener(() -> presenter.loadHistory(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadHistory(false));

        binding.titleBar.setIvLeftClickListener(v -> finish());

        String routeName = getIntent().getStringExtra("ROUTE_NAME");
        binding.titleBar.setTitleText(routeName + FormatUtils.getString(R.string.library_route_history_visit));
    }
}
