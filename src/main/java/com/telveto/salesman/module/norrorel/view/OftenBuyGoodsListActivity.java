/*
 * Shows a refreshable, paged list of goods the store often buys, using the shared goods adapter
 * with push type "oftenBuy". The store, visit and push status come from the intent. Only the store
 * reaches the view model; the visit and push status are kept for the title-bar action that opens
 * push confirmation.
 */
package com.telveto.salesman.module.norrorel.view;

import android.os.Bundle;

import app.databinding2.PtrRecyclerTitleBinding2;
import app.helper.ActivityNavigator;
import app.norrorel.viewmodel.OftenBuyGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class OftenBuyGoodsListActivity extends BaseActivity {
    private PtrRecyclerTitleBinding2 binding;
    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    private OftenBuyGoodsViewModel presenter;
    private int billPushStatus;

    private void initViews() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        // The lambda reads the fields when tapped, so it uses whatever onCreate stored there.
        binding.titleBar.setIvRightClickListener(v -> ActivityNavigator.openConfirmPush(this, storeLibrary, visitInfo, true,billPushStatus));

        binding.recyclerView.setAdapter(new CommonGoodsAdapter("oftenBuy"));
        // loadGoods(true) reloads from the start on pull; loadGoods(false) fetches the next page
        // when the end of the list is reached.
        binding.recyclerView.setRefreshListener(() -> presenter.loadGoods(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadGoods(false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        billPushStatus = getIntent().getIntExtra("bill_push_status", 0);

        binding = (PtrRecyclerTitleBinding2) setContentBinding(R.layout.activity_oftenbuy_goodslist);

        // Must exist before initViews, whose listeners call it.
        presenter = new OftenBuyGoodsViewModel(this, storeLibrary);
        binding.setViewModel(presenter);

        initViews();
    }
}
