/*
 * Screen that lists goods for one store, which it receives as the "store_id" intent extra (0 when
 * missing). `initData` inflates the layout, creates the view model and starts the first load. The
 * query comes from "keyword" when present, otherwise "brand", otherwise a plain load. `setupViews`
 * then attaches the adapter and links refresh, load-more, cart, back and search to the view model.
 * The add-to-cart popup is created on first use and reused after that.
 */
package com.telveto.salesman.module.goods.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ProductListTitleBinding;
import app.ui.filter.goods.GoodsListViewModel;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

/**
 * @description: 商品列表
 */
public class GoodsListActivity extends BaseActivity {

    private GoodsListViewModel viewModel;
    private ProductListTitleBinding binding;
    private AddToCartPopup addToCartPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // `initData` must run first, because it creates the `binding` this call reads.
        setupViews(binding.recyclerView, binding.titleBar);
    }

    private void initData() {
        String code = getIntent().getStringExtra("keyword");
        String brand = getIntent().getStringExtra("brand");
        Long storeId = getIntent().getLongExtra("store_id",0L);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list);
        viewModel = new GoodsListViewModel(this, storeId);
        binding.setViewModel(viewModel);
        // "keyword" takes priority over "brand": it runs a code search, a brand runs a name
        // search, and with neither the full list is loaded; the query is also shown in the search
        // box.
        if (!FormatUtils.isEmpty(code)) {
            viewModel.searchByCode(code);
            binding.titleBar.setSearchText(code);
        } else if (!FormatUtils.isEmpty(brand)) {
            viewModel.searchByName(brand);
            binding.titleBar.setSearchText(brand);
        } else {
            viewModel.loadGoods(true);
        }
    }

    public void showAddToCartPopup(Goods goods) {
        // One popup per activity, built on first request; since `show` ignores calls while the
        // popup is open, a second tap cannot replace the goods on display.
        if (addToCartPopup == null) {
            addToCartPopup = new AddToCartPopup(this);
        }
        addToCartPopup.show(binding.recyclerView, goods);
    }

    private void setupViews(PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
        recyclerView.setAdapter(new GoodsAdapter());
        // Pull-to-refresh calls `loadGoods(true)` and scrolling to the end calls
        // `loadGoods(false)`, the same true flag used for the first load.
        recyclerView.setRefreshListener(() -> {
            viewModel.loadGoods(true);
        });
        recyclerView.setLuffyLoadMoreListener(() -> {
            viewModel.loadGoods(false);
        });
        titleBar.setIvRightClickListener(v -> {
            ActivityNavigator.openCart(this);
        });
        titleBar.setIvLeftClickListener(v -> {
            onBackPressed();
        });
        titleBar.setOnSearchSubmitListener(s -> {
            // Text typed in the title bar is always searched as a code, whatever started the
            // screen.
            viewModel.searchByCode(s);
        });
    }
}
