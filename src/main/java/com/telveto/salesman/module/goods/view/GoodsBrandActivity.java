/*
 * Screen for picking a brand within one store, which it receives as the serialized "store" intent
 * extra. Without that extra it shows an error and closes, leaving the view model null, so
 * `onDestroy` checks for null. Otherwise it wires the title bar to back, cart and goods search,
 * and attaches a brand adapter with the store id. It then connects pull-to-refresh to
 * `loadBrands`, adds a header decoration over the view model's brand list and links the index bar
 * to the list's layout manager.
 */
package com.telveto.salesman.module.goods.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.IndexListBinding;
import app.ui.filter.goods.BrandFilterViewModel;
import app.helper.ActivityNavigator;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

/**
 * @description: 商品品牌选择
 */
public class GoodsBrandActivity extends BaseActivity {

    private BrandFilterViewModel viewModel;
    private IndexListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            // Releases the view model on destroy; it is skipped when `initView` exited early and
            // never created one.
            viewModel.logout();
        }
        super.onDestroy();
    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_brand);
        Store store = null;
        if (getIntent() != null && getIntent().hasExtra("store")) {
            store = (Store) getIntent().getSerializableExtra("store");
        }
        if (store == null) {
            // A missing or null store ends the activity before any view model or list setup runs.
            ToastUtils.showError(R.string.visit_store_error);
            finish();
            return;
        }

        viewModel = new BrandFilterViewModel(this, (Store) getIntent().getSerializableExtra("store"));
        binding.setViewModel(viewModel);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.titleBar.setIvRightClickListener(v -> ActivityNavigator.openCart(this));

        // Copied into a final local so the search lambda can capture it; a submitted query opens
        // goods search limited to this store's id.
        final Store finalStore = store;
        binding.titleBar.setOnSearchSubmitListener(s -> ActivityNavigator.openGoodsListSearch(this, s, finalStore.getStoreId()));

        binding.listView.setAdapter(new BrandAdapter(store.getStoreId()));

        setupRecyclerView(binding.listView);
    }

    @Override
    public void onBackPressed() {
        // The view model may handle the back press itself; the activity finishes only when
        // `confirmExit` returns false.
        if (viewModel.confirmExit()) return;
        finish();
    }

    private void setupRecyclerView(PtrLuffyRecyclerView recyclerView) {
        recyclerView.setRefreshListener(() -> viewModel.loadBrands());

        // The decoration is given the view model's brand list as its data source for headers.
        recyclerView.addItemDecoration(new BrandItemDecoration(this, viewModel.getBrandList()));
        binding.indexBar.setIndexEnabled(true);
        binding.indexBar.attachLayoutManager(recyclerView.getDefaultLayoutManager());
    }
}
