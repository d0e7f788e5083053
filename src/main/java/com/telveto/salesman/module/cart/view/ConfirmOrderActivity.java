/*
 * Order confirmation screen that builds a BillConfirmViewModel from intent extras and binds it to
 * the activity_confirm_order layout. A pick-up bill uses the pick-up list and store; any other
 * bill uses the cart goods list. Pull-to-refresh reloads addresses, the submit button sends the
 * order with the search field's text, and showRefreshing and hideRefreshing let other code drive
 * the refresh indicator.
 */
package com.telveto.salesman.module.cart.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TitleSwipeRefreshBinding;
import app.cart.viewmodel.BillConfirmViewModel;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
  * @Description:    确认订单信息
  */
public class ConfirmOrderActivity extends BaseActivity {
    private TitleSwipeRefreshBinding binding;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order);
        Serializable serializableExtra = getIntent().getSerializableExtra("cart_goods_list");
        // A missing extra becomes an empty list; the raw List cast is unchecked.
        List list = serializableExtra == null ? Collections.emptyList() : (List) serializableExtra;
        String bill_type = getIntent().getStringExtra("bill_type");
        BillConfirmViewModel billConfirmViewModel;
        // Only the exact value "bill_pick_up" takes this branch, where cart_goods_list is ignored;
        // null or any other value uses the cart list.
        if (bill_type != null && bill_type.equals("bill_pick_up")) {
            Store store = (Store) getIntent().getSerializableExtra("store");
            ArrayList mPickList = (ArrayList) getIntent().getSerializableExtra("pickup_list");
            billConfirmViewModel = new BillConfirmViewModel(this, mPickList, store);
        } else {
            billConfirmViewModel = new BillConfirmViewModel(this, list);
        }
        binding.setViewModel(billConfirmViewModel);

        binding.titleBar.setIvLeftClickListener(view -> finish());
        binding.swipeRefresh.setColorSchemeResources(R.color.c6);

        // The reload method is chosen once from isFreeOrder at creation; a later change of the
        // flag does not switch it.
        binding.swipeRefresh.setOnRefreshListener(billConfirmViewModel.isFreeOrder.get()
                ? billConfirmViewModel::loadAddresses : billConfirmViewModel::loadCartAddresses);

        ViewUtils.setDrawableTint(binding.tvThird, 0, R.color.c2);
        ViewUtils.setDrawableTint(binding.tvSecond, 0, R.color.c2);
        // The first label is tinted c6 and the other two c2.
        ViewUtils.setDrawableTint(binding.tvFirst, 0, R.color.c6);

        // The search text is read when the button is tapped, not when the screen is created.
        binding.btnSubmit.setOnClickListener(view -> billConfirmViewModel.submitOrder(view, binding.etSearch.getText().toString()));

        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only key events with the Enter key are consumed, after hiding the keyboard; a null
            // event (a plain IME action) returns false and keeps default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                ViewUtils.hideKeyboard(v);
                return true;
            }
            return false;
        });
    }

    public void showRefreshing() {
        binding.swipeRefresh.setRefreshing(true);
    }

    public void hideRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }
}
