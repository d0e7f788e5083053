/*
 * Shows the coupons that can be pushed to a store. onCreate inflates the layout, reads the store,
 * visit and coupon list from the intent, and builds and binds the view model with them. It then
 * sets up the back button and the list. The list's adapter writes its running selection total into
 * the view model's pushCount.
 */
package com.telveto.salesman.module.storeservice.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RecyclerTitleBinding4;
import store.viewmodel.CouponPushViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.coupon.Coupon;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

import java.util.ArrayList;

public class CouponListActivity extends BaseActivity {
    private CouponPushViewModel viewModel;
    private RecyclerTitleBinding4 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_list);
        StoreLibrary storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        StoreVisitInfoDataBean visitInfo = (StoreVisitInfoDataBean) getIntent()
                .getSerializableExtra("store_visit_info");
        ArrayList<Coupon> couponList = (ArrayList<Coupon>) getIntent().getSerializableExtra("couponList");
        // The view model must exist before setupRecycler, which reads its pushCount.
        viewModel = new CouponPushViewModel(this,  storeLibrary, visitInfo,couponList);
        binding.setViewModel(viewModel);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        setupRecycler(binding.recyclerView);
    }


    private void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        CouponAdapter adapter = new CouponAdapter(viewModel.pushCount);
        // Stable ids must be set before the adapter is attached, because RecyclerView rejects this
        // change once the adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

}
