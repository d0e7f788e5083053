/*
 * Screen listing the stores of one area route, loaded and paged by StoreListViewModel with
 * optional date filters from the intent. A sort header shares the view model's filter title,
 * time-enabled flag and store filter. Its value text opens a filter screen. When that screen
 * returns a result with the expected request code, the new FilterDate goes back to the view model.
 */
package com.telveto.salesman.module.store.visit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ListStatusBinding;
import app.databinding2.SingleTextBinding6;
import app.store.visit.map.StoreListViewModel;
import app.store.visit.map.StoreSortViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;

public class AreaNormalListActivity extends BaseActivity {
    private StoreListViewModel presenter;
    private ListStatusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra("area_title");
        long routeId = intent.getLongExtra("area_route_id", -1);
        // The instanceof checks turn a missing or wrongly typed extra into null rather than a cast
        // failure.
        Object o = intent.getSerializableExtra("filter_date_bean");
        FilterDateBean filterTime = o instanceof FilterDateBean ? (FilterDateBean) o : null;
        o = intent.getSerializableExtra("filter_date");
        FilterDate filterDate = o instanceof FilterDate ? (FilterDate) o : null;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_area_normal_list);
        // The title, route id and both date filters may be null or -1 when extras are absent.
        presenter = new StoreListViewModel(title, routeId, filterTime, filterDate);
        binding.setViewModel(presenter);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        NormalCollectionAdapter collectionAdapter = new NormalCollectionAdapter();
        collectionAdapter.setOnItemClickListener(collection -> {
                    // Each row opens the store detail for its store id.
                    ActivityNavigator.openNewStoreDetail((Context) this, collection.getStoreId());
        });
        binding.recyclerView.setAdapter(collectionAdapter);

        SingleTextBinding6 headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_store_area, null, false);
        // The header shares observable state with the list view model, so the two stay in step
        // without copying values.
        headerBinding.setViewModel(new StoreSortViewModel(presenter.filterTitle, presenter.filterTimeEnabled, presenter.storeFilter));
        binding.recyclerView.setHeaderView(headerBinding.getRoot());

        // The view's context is cast to Activity so the filter screen can be started from it.
        headerBinding.valueText.setOnClickListener(v -> presenter.openFilter((Activity) v.getContext()));
        binding.recyclerView.setRefreshListener(() -> presenter.loadStores(true));
        binding.recyclerView.setLoadMoreListener(() -> presenter.loadStores(false));
        binding.statusView.setOnRetryClickListener(v -> presenter.loadStores(true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they are OK, carry data and arrive while the presenter
        // exists.
        if (resultCode == Activity.RESULT_OK && data != null && presenter != null) {
            if (requestCode == 0x901) {
                // If the extra is absent, null is passed to setFilterDate.
                FilterDate date = data.hasExtra("filter_date") ? (FilterDate) data.getSerializableExtra("filter_date") : null;
                presenter.setFilterDate(date);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the view model's subscriptions when the screen goes away.
            presenter.unsubscribe();
        }
    }
}
