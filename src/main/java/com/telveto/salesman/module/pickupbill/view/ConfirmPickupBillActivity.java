/*
 * Shows the pickup list handed over by the previous screen for confirmation, with a title-bar
 * action that empties it. The intent supplies the list and the store, which go into a
 * PickupBillViewModel bound to the layout. The list adapter is then given that view model's
 * emptyState and countText observables, so removals and quantity edits made inside the adapter
 * write into the same objects the view model holds.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RecyclerTitleBinding3;
import app.helper.FormatUtils;
import app.model.recommend.PickupBillViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;

import java.util.ArrayList;

/**
 * <p>
 * Description:确认提货单界面
 *
 * </p>
 */
public class ConfirmPickupBillActivity extends BaseActivity {

    private RecyclerTitleBinding3 binding;
    private PickupBillViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_pickup_bill);
        // Both extras come back as Serializable and are cast directly; a missing extra yields
        // null, which is passed on to the view model unchanged.
        ArrayList list = (ArrayList) getIntent().getSerializableExtra("pickuplist");
        Store store = (Store) getIntent().getSerializableExtra("store");
        viewModel = new PickupBillViewModel(this, list,store);
        binding.setModel(viewModel);

        // Must run after the view model is assigned, because the adapter is built from the view
        // model's emptyState and countText fields.
        initRecyclerView(binding.recyclerView);
        binding.titleBar.setRightText(FormatUtils.getString(R.string.clear, new Object[0]));
        // The right-hand title text acts as a clear-all button that empties the cart through the
        // view model.
        binding.titleBar.setTvRightClickListener(view -> viewModel.clearCart());
        binding.titleBar.setTvRightEnable(true);

        binding.titleBar.setIvLeftClickListener(view -> onBackPressed());
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new PickupConfirmGoodsAdapter(viewModel.emptyState, viewModel.countText));
    }
}
