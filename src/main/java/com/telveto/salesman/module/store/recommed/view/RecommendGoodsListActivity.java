/*
 * Searchable list of recommended goods for one store. The keyword comes from the "result" extra
 * and the store id from "store_id", and both go to a GoodsListViewModel bound to the layout. The
 * list refreshes and pages through the view model, the title bar search submits new keywords to
 * it, and the scan icon opens the scanner for this store. When a new intent brings the activity
 * back, its keyword replaces the search text and a fresh search runs.
 */
package com.telveto.salesman.module.store.recommed.view;

import android.content.Intent;
import android.os.Bundle;

import app.databinding2.ListWithTitleBinding;
import app.store.recommend.viewmodel.GoodsListViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class RecommendGoodsListActivity extends BaseActivity {

    private GoodsListViewModel viewModel;
    private ListWithTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ListWithTitleBinding) setContentBinding(R.layout.activity_recommend_goods_list);

        // The keyword stays empty when the intent has no "result" extra.
        String keyword = "";
        if (getIntent().hasExtra("result")) {
            keyword = getIntent().getStringExtra("result");
        }
        long storeId = getIntent().getLongExtra("store_id", 0);

        binding.titleBar.setSearchText(keyword);
        viewModel = new GoodsListViewModel(this, keyword, storeId);
        binding.setViewModel(viewModel);
        setupViews();
    }

    private void setupViews() {
        binding.titleBar.setIvLeftClickListener(view -> finish());
        binding.titleBar.setIvRight(R.drawable.sl_title_scan_c0_24dp);
        binding.titleBar.setIvRightClickListener(view -> ActivityNavigator.openScanForRecommend(this, viewModel.getStoreId()));

        binding.recyclerView.setAdapter(new RecommendGoodsAdapter());
        // loadGoods(true) handles pull to refresh and loadGoods(false) loads the next page.
        binding.recyclerView.setRefreshListener(() -> viewModel.loadGoods(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> viewModel.loadGoods(false));
        binding.recyclerView.setEmptyViewPrompt(R.string.search_no_found);
        binding.titleBar.setOnSearchSubmitListener(viewModel::search);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the getIntent calls below read the new extras instead of the launch
        // intent.
        setIntent(intent);

        String keyword = getIntent().hasExtra("result")
                ? getIntent().getStringExtra("result")
                : "";
        binding.titleBar.setSearchText(keyword);

        // onCreate normally has built the view model already; this branch builds one from the new
        // intent only if it has not.
        if (viewModel == null) {
            viewModel = new GoodsListViewModel(this, keyword, getIntent().getLongExtra("store_id", 0));
            binding.setViewModel(viewModel);
        }
        viewModel.search(keyword);
    }
}
