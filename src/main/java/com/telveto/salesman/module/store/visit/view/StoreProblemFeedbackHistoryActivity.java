/*
 * Paged list of a store's past feedback entries, with the store id taken from the "store_id" extra
 * (-1 when absent). Pull-to-refresh calls the view model's refresh, scrolling to the end calls
 * loadNextPage, and autoRefresh starts the first load right away. onDestroy cancels any pending
 * load through cancelLoading.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.OptionListTitleBinding;
import app.store.visit.map.StoreProblemFeedbackHistoryViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

/**
 * 历史问题反馈
 */
public class StoreProblemFeedbackHistoryActivity extends BaseActivity {

    private OptionListTitleBinding binding;
    private StoreProblemFeedbackHistoryViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_storeproblem_feedbackhistory);

        long storeId = getIntent().getLongExtra("store_id", -1);
        presenter = new StoreProblemFeedbackHistoryViewModel(storeId);
        binding.setViewModel(presenter);

        initRecyclerView(binding.recyclerView);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelLoading();
        }
    }

    private void initRecyclerView(PtrLuffyRecyclerView recyclerView) {
        recyclerView.setAdapter(new StoreProblemFeedbackAdapter());
        // presenter must already be set here, because the method reference binds to the current
        // instance.
        recyclerView.setRefreshListener(presenter::refresh);
        recyclerView.setLuffyLoadMoreListener(() -> presenter.loadNextPage());
        // Starts the first load as the screen opens, without waiting for a pull.
        recyclerView.autoRefresh();
    }
}
