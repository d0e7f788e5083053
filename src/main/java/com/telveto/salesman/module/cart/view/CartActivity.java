/*
 * Cart management screen that binds the shared view model from CartViewModel.getCurrent() to the
 * activity_cart layout. The left title button goes back, the right one asks to clear the cart, and
 * the bottom button attaches the view model to this activity. The view model is detached again in
 * onDestroy. The goods list is given its own adapter and a vertical layout.
 */
package com.telveto.salesman.module.cart.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RecyclerTitleButtonBinding;
import app.cart.viewmodel.CartViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/**
  * @Description:    购物车管理
  */
public class CartActivity extends BaseActivity {
    private RecyclerTitleButtonBinding binding;
    private CartViewModel cartViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartViewModel = CartViewModel.getCurrent();
        // finish() ends the activity only after onCreate returns, so the steps below still run.
        if (cartViewModel == null) {
            finish();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);
        binding.setViewModel(cartViewModel);
        binding.titleBar.setIvLeftClickListener(view -> onBackPressed());
        binding.titleBar.setIvRightClickListener(view -> cartViewModel.confirmClear(this));

        binding.button.setOnClickListener(view -> cartViewModel.attach(this));
        setupList(binding.recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cartViewModel != null) {
            // Detaching here pairs with attach in the button handler, so the shared view model
            // does not keep this activity.
            cartViewModel.detach(this);
        }
    }

    private void setupList(RecyclerView recyclerView) {
        // No goods are passed here; this adapter stays empty until setGoods is called on it.
        CartGoodsAdapter cartGoodsAdapter = new CartGoodsAdapter();
        cartGoodsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(cartGoodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }
}
