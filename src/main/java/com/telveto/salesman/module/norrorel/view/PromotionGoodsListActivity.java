/*
 * Shows the goods of one promotion with a filter bar and a countdown header, using the shared
 * goods adapter with push type "promotion". onCreate reads the store, visit, push status and
 * activity id, builds the view model, and registers it as the filter view's data listener.
 * initViews then adds the list listeners and the header. The countdown resumes in onResume and
 * pauses in onStop, and the view model is released in onDestroy.
 */
package com.telveto.salesman.module.norrorel.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.BrandListBinding2;
import app.databinding2.SingleTextBinding4;
import app.helper.ActivityNavigator;
import app.norrorel.viewmodel.PromotionCountDownBinder;
import app.norrorel.viewmodel.PromotionGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class PromotionGoodsListActivity extends BaseActivity {
    private BrandListBinding2 binding;
    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    private PromotionGoodsViewModel presenter;
    private long activityId;
    private int billPushStatus;

    private void initViews() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.titleBar.setIvRightClickListener(v -> ActivityNavigator.openConfirmPush(this, storeLibrary, visitInfo, true, billPushStatus));

        binding.recyclerView.setAdapter(new CommonGoodsAdapter("promotion"));
        // As in the other goods lists, true reloads from the start and false fetches the next
        // page, but through loadPromotionGoods.
        binding.recyclerView.setRefreshListener(() -> presenter.loadPromotionGoods(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadPromotionGoods(false));

        // The header is inflated with no parent and is not attached here; it reaches the list only
        // through setHeaderView below.
        SingleTextBinding4 headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_head_promotion,
                null, false);
        // The header reads presenter.promotion and currentTime, which is why the presenter is built
        // before initViews.
        headBinding.setItem(new PromotionCountDownBinder(presenter.promotion, presenter.currentTime));
        binding.recyclerView.setHeaderView(headBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        billPushStatus = getIntent().getIntExtra("bill_push_status", 0);

        // When the intent has no "activityid" extra the id is -1, and that value goes to the view
        // model unchanged.
        activityId = getIntent().getLongExtra("activityid", -1);

        binding = (BrandListBinding2) setContentBinding(R.layout.activity_promotion_goodslist);
        presenter = new PromotionGoodsViewModel(this, storeLibrary, activityId);
        binding.setViewModel(presenter);

        // The view model receives the filter view's data updates, so a filter change reaches the
        // same object that loads the list.
        binding.filterView.setUpdateDataListener(presenter);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pauseCountdown in onStop, so the header timer ticks only between these two
        // callbacks.
        presenter.resumeCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.pauseCountdown();
    }
}
