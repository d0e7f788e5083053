/*
 * Shows a refreshable, paged list of hot-selling goods for a store, using the shared goods adapter
 * with push type "agentHotSales". onCreate reads the store, visit and push status from the intent,
 * then builds and binds the view model. initViews then attaches the title-bar actions and list
 * listeners that call into the view model.
 */
package com.telveto.salesman.module.norrorel.view;

import android.os.Bundle;

import app.databinding2.LuffyListBinding;
import app.helper.ActivityNavigator;
import app.norrorel.viewmodel.HotSellGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class HotSellGoodsListActivity extends BaseActivity {
    private LuffyListBinding binding;
    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    private HotSellGoodsViewModel presenter;
    private int billPushStatus;
    private void initViews() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        // Opens the push confirmation with the same store and visit, the true flag, and the push
        // status, which defaults to 0.
        binding.titleBar.setIvRightClickListener(v -> ActivityNavigator.openConfirmPush(this, storeLibrary, visitInfo, true,billPushStatus));

        binding.recyclerView.setAdapter(new CommonGoodsAdapter("agentHotSales"));
        // true restarts the list on pull-to-refresh; false asks for the next page.
        binding.recyclerView.setRefreshListener(() -> presenter.loadGoods(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadGoods(false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        billPushStatus = getIntent().getIntExtra("bill_push_status", 0);

        binding = (LuffyListBinding) setContentBinding(R.layout.activity_hotsell_goodslist);
        // Only the store goes to this view model; the visit info is kept for the confirmation
        // screen. initViews must come after this line because its listeners use presenter.
        presenter = new HotSellGoodsViewModel(this, storeLibrary);
        binding.setViewModel(presenter);

        initViews();
    }
}
