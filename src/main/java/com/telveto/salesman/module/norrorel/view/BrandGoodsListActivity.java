/*
 * Shows a paged, refreshable list of goods for one brand in a store, with a title-bar action that
 * opens the push-confirmation screen. onCreate reads the store, visit, push status and brand from
 * the intent, then builds and binds the view model from them. initViews then wires the list's
 * refresh and load-more to the view model's loadGoods.
 */
package com.telveto.salesman.module.norrorel.view;

import android.os.Bundle;

import app.databinding2.RecyclerTitleBinding6;
import app.helper.ActivityNavigator;
import app.norrorel.viewmodel.BrandGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class BrandGoodsListActivity extends BaseActivity {
    private RecyclerTitleBinding6 binding;
    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    private BrandGoodsViewModel presenter;
    private int billPushStatus;

    private String brand;

    private void initViews() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        // The true flag and billPushStatus are passed straight through to the confirmation screen;
        // billPushStatus is 0 when the intent lacks the extra.
        binding.titleBar.setIvRightClickListener(v -> ActivityNavigator.openConfirmPush(this, storeLibrary, visitInfo, true,billPushStatus));

        binding.recyclerView.setAdapter(new CommonGoodsAdapter("replenish"));
        // Pull-to-refresh calls loadGoods(true) and reaching the end calls loadGoods(false), so
        // the flag tells the view model whether to restart or append.
        binding.recyclerView.setRefreshListener(() -> presenter.loadGoods(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadGoods(false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        billPushStatus = getIntent().getIntExtra("bill_push_status",0);
        brand = getIntent().getStringExtra("brand");

        binding = (RecyclerTitleBinding6) setContentBinding(R.layout.activity_brand_goodslist);
        // Built after the extras are read because it takes the store, visit and brand; initViews
        // runs after this because its listeners call presenter.
        presenter = new BrandGoodsViewModel(this, storeLibrary, visitInfo, brand);
        binding.setViewModel(presenter);

        initViews();
    }
}
