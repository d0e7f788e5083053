/*
 * Hosts a refreshable list with a countdown, backed by a view model that owns a timer. onCreate
 * reads the store, visit and push status, builds the view model from all three, binds it, and
 * wires the back button and the list. The countdown starts in onResume and stops in onStop, so it
 * runs only between those two callbacks. The view model is released in onDestroy.
 */
package com.telveto.salesman.module.norrorel.view;

import android.os.Bundle;

import app.databinding2.BubbleListBinding;
import app.helper.ViewUtils;
import app.norrorel.viewmodel.NorroRelViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class NorroRelActivity extends BaseActivity {
    private BubbleListBinding binding;
    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    private NorroRelViewModel presenter;
    private int billPushStatus;
    private void initViews() {
        // The adapter takes presenter.currentTime, so the presenter must exist before initViews
        // runs.
        binding.recyclerView.setAdapter(new NorroRelAdapter(presenter.currentTime));
        // Refresh and load-more both call loadData with no paging flag, unlike the goods lists.
        binding.recyclerView.setRefreshListener(() -> presenter.loadData());
        binding.recyclerView.setLuffyLoadMoreListener(() -> presenter.loadData());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");

        billPushStatus = getIntent().getIntExtra("bill_push_status", 0);

        binding = (BubbleListBinding) setContentBinding(R.layout.activity_system_recommend);
        // Unlike the goods lists, the push status goes into the view model; this screen's title
        // bar has no confirm action of its own.
        presenter = new NorroRelViewModel(this, storeLibrary, visitInfo, billPushStatus);
        binding.setViewModel(presenter);

        ViewUtils.setDrawableTint(binding.bubbleText, 1, R.color.c6);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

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
        // Runs on each return to the foreground and is paired with stopCountdown in onStop.
        presenter.startCountdown();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stopCountdown();
    }
}
