/*
 * Success screen shown after recommended goods are pushed. It displays the amount, category and
 * minutes saved from intent extras through a QuantityLabels view model. The back arrow, the submit
 * button and system back all take one path: they open the store service screen with the store
 * library and visit info passed in, then finish this screen.
 */
package com.telveto.salesman.module.store.recommed.view;

import android.os.Bundle;

import app.databinding2.ButtonTitleBarBinding;
import app.store.recommend.viewmodel.QuantityLabels;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class StoreRecommendGoodsResultActivity extends BaseActivity {

    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButtonTitleBarBinding binding = (ButtonTitleBarBinding) setContentBinding(R.layout.activity_push_recommend_goods_success);

        int amount = getIntent().getIntExtra("amount", 0);
        int category = getIntent().getIntExtra("category", 0);
        // Each count defaults to 0 when its extra is missing.
        int saveTime = getIntent().getIntExtra("time_minutes", 0);
        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        binding.setViewModel(new QuantityLabels(amount, category, saveTime));

        binding.titleBar.setIvLeftClickListener(view -> openStoreServiceAndFinish());
        binding.submitButton.setOnClickListener(view -> openStoreServiceAndFinish());
    }

    private void openStoreServiceAndFinish() {
        ActivityNavigator.openStoreService(this, storeLibrary, visitInfo);
        finish();
    }

    /**
     * System back also opens the store service screen before finishing, instead of the default
     * finish alone.
     */
    @Override
    public void onBackPressed() {
        openStoreServiceAndFinish();
    }
}
