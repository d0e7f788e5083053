/*
 * Searches goods by keyword for a store and lists the results. The keyword and store id come from
 * the intent's "result" and "store_id" extras; they prefill the title bar's search box and build a
 * GoodsSearchViewModel that does the loading. Pull-to-refresh calls loadGoods(true), load-more
 * calls loadGoods(false), and submitting the search box runs search. When the activity receives a
 * new intent, the new keyword is searched through the existing view model.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.content.Intent;
import android.os.Bundle;

import app.databinding2.TitleBarListBinding;
import app.helper.ActivityNavigator;
import app.model.recommend.GoodsSearchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/**
 * <p>
 * Description:  商品列表查询页
 *
 * </p>
 */
public class PickupSearchGoodsListActivity extends BaseActivity {

    private TitleBarListBinding binding;
    private GoodsSearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (TitleBarListBinding) setContentBinding(R.layout.activity_pickup_goods_list);
        // Defaults to an empty keyword when there is no "result" extra; the store id defaults to
        // 0.
        String result = "";
        if (getIntent().hasExtra("result")){
            result = getIntent().getStringExtra("result");
        }
        long store_id = getIntent().getLongExtra("store_id",0);


        binding.titleBar.setSearchText(result);
        viewModel = new GoodsSearchViewModel(this, result, store_id);
        binding.setViewModel(viewModel);
        initViews();
    }

    private void initViews() {
        binding.titleBar.setIvLeftClickListener(view -> finish());
        binding.titleBar.setIvRight(R.drawable.sl_title_scan_c0_24dp);
        // The scanner here is opened with the view model's category id.
        binding.titleBar.setIvRightClickListener(view -> ActivityNavigator.openPickupScan(this,viewModel.getCategoryId()));
        binding.recyclerView.setAdapter(new PickupGoodsAdapter());
        binding.recyclerView.setRefreshListener(() -> viewModel.loadGoods(true));
        binding.recyclerView.setLuffyLoadMoreListener(() -> viewModel.loadGoods(false));
        binding.recyclerView.setEmptyViewPrompt(R.string.search_no_found);

        binding.titleBar.setOnSearchSubmitListener(viewModel::search);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that the getIntent calls below read the new extras rather than
        // those the activity started with.
        setIntent(intent);

        String result = "";
        if (getIntent().hasExtra("result")){
            result = getIntent().getStringExtra("result");
        }
        long store_id = getIntent().getLongExtra("store_id",0);

        binding.titleBar.setSearchText(result);
        // The view model is kept from creation, so a new store_id only takes effect when no view
        // model exists yet.
        if (viewModel == null) {
            viewModel = new GoodsSearchViewModel(this,result, store_id);
            binding.setViewModel(viewModel);
        }
        viewModel.search(result);
    }
}
