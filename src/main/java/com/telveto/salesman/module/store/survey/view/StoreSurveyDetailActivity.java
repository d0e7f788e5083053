/*
 * Shows a survey store's details from a StoreRelateViewModel keyed by the survey_store_id extra
 * (-1 when absent). Pull-to-refresh, the status view's retry, and a new intent delivered to this
 * activity all call loadDetail. onDestroy calls disposeAll.
 */
package com.telveto.salesman.module.store.survey.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.DataBindingUtil;

import app.databinding2.RefreshStatusBinding;
import app.store.option.edit.StoreRelateViewModel;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreSurveyDetailActivity extends BaseActivity {

    private RefreshStatusBinding binding;
    private StoreRelateViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_store_detail);
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", -1);
        presenter = new StoreRelateViewModel(this, surveyStoreId);
        binding.setViewModel(presenter);

        setupViews();
        bindListeners();
    }

    private void bindListeners(){
        binding.iconView.setOnClickListener(v -> onBackPressed());
        binding.refreshLayout.setOnRefreshListener(() -> presenter.loadDetail());
    }

    private void setupViews() {
        // setTransparentStatusBar lets the header sit under the status bar. On versions above
        // KitKat the header therefore grows by the status bar height, added to a 48dp bar, and is
        // padded down by the same amount.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            binding.contentLayout.getLayoutParams().height = statusBarHeight + ScreenUtils.dp2px(48);
            binding.contentLayout.setPadding(0, statusBarHeight, 0, 0);
        }
        DisplayMetrics dm = ScreenUtils.getDisplayMetrics();
        // Keeps the image at a 375:210 width-to-height ratio. For example, a 1080px-wide screen
        // gives (int)(1080*210/375f) = 604.
        binding.imageView.getLayoutParams().height = (int) (dm.widthPixels * 210 / 375f);

        binding.statusView.setRetryListener(v -> presenter.loadDetail());
        binding.refreshLayout.setColorSchemeResources(R.color.c6);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's extras are not read. The view model reloads with the id it was built
        // with in onCreate.
        super.onNewIntent(intent);
        if(presenter != null) {
            presenter.loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.disposeAll();
        }
    }
}
