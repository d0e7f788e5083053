/*
 * Lists stores whose day values fall within a range read from the launching intent. A header above
 * the list is bound to the view model's parameter and total texts. Refresh and retry reload with
 * true, while load-more passes false, and pending requests are cancelled when the screen is
 * destroyed.
 */
package com.telveto.salesman.module.store.board.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ContentBinding;
import app.databinding2.FilterListPageBinding;
import store.board.viewmodel.StoreBoardStoreListViewModel;
import store.board.viewmodel.TextPairViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreBoardStoreListActivity extends BaseActivity {

    private FilterListPageBinding binding;
    private StoreBoardStoreListViewModel presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras read as -1 and are boxed to Long before reaching the view model.
        Long lowerLimit = getIntent().getLongExtra("min_days", -1);
        Long upperLimit = getIntent().getLongExtra("max_days", -1);
        
        binding = DataBindingUtil.setContentView(this, R.layout.activity_storeboard_storelist);
        presenter = new StoreBoardStoreListViewModel(lowerLimit, upperLimit);
        binding.setViewModel(presenter);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        binding.recyclerView.setAdapter(new StoreBoardStoreAdapter());
        ContentBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_storeboard_storelist,
                null, false);
        // The header model wraps the presenter's text fields, so the header reflects the
        // presenter's values.
        headerBinding.setModel(new TextPairViewModel(presenter.paramText, presenter.totalText));
        binding.recyclerView.setHeaderView(headerBinding.getRoot());

        // true starts loading over from the beginning; load-more below passes false to continue.
        binding.recyclerView.setRefreshListener(() -> presenter.loadStores(true));
        binding.recyclerView.setLoadMoreListener(() -> presenter.loadStores(false));
        binding.statusView.setRetryClickListener(v -> presenter.loadStores(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled after super.onDestroy; the null check covers a presenter that was
        // never created.
        if(presenter != null) presenter.cancelRequests();
    }
}
