/*
 * Shows a store's service list with pull-to-refresh, backed by a view model that loads its status.
 * onCreate inflates the layout, reads the store and visit from the intent, and builds and binds
 * the view model. It then wires the back button and the refresh gesture. showLoading and
 * hideLoading are public so other code can turn the refresh spinner on and off. A new intent
 * delivered to the running activity reloads the status.
 */
package com.telveto.salesman.module.storeservice.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.RefreshListBinding2;
import app.helper.ViewUtils;
import store.viewmodel.StoreServiceViewModel;

import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class StoreServiceListActivity extends BaseActivity{

    private RefreshListBinding2 binding;
    private StoreServiceViewModel presenter;

    private void initViews() {
        binding.refreshLayout.setColorSchemeColors(ViewUtils.getColorById(R.color.c6));
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        // Pulling down reloads the status through the view model.
        binding.refreshLayout.setOnRefreshListener(() -> presenter.loadStatus());
    }

    public void showLoading() {
        binding.refreshLayout.setRefreshing(true);
    }

    public void hideLoading() {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding  = DataBindingUtil.setContentView(this, R.layout.activity_storeservice_list);

        StoreLibrary storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        StoreVisitInfoDataBean visitInfo = (StoreVisitInfoDataBean) getIntent()
                .getSerializableExtra("store_visit_info");

        presenter = new StoreServiceViewModel(this, storeLibrary, visitInfo);
        binding.setViewModel(presenter);

        initViews();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // This only reloads; the extras in the new intent are not read here.
        super.onNewIntent(intent);
        Logger.d("StoreServiceListActivity===onNewIntent");

        // Skips the reload when presenter has not been created.
        if (presenter != null) {
            presenter.loadStatus();
        }
    }
}
