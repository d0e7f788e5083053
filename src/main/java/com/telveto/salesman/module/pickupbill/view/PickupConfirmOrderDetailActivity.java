/*
 * Shows the goods of a pickup order as a list on a details screen. The "pickuplist" intent extra
 * is passed to a RecommendGoodsViewModel bound to the layout, and the list gets a vertical layout
 * and a PickupConfirmDetailGoodsAdapter, which has no rows until setData is given data. The title
 * bar's left icon acts as back.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.RecyclerTitleBinding5;
import app.model.recommend.RecommendGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.ArrayList;

/**
 * <p>
 * Description:拣货订单详情查看页
 *
 * </p>
 */
public class PickupConfirmOrderDetailActivity extends BaseActivity {
    private RecyclerTitleBinding5 binding;
    private RecommendGoodsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList list = (ArrayList) getIntent().getSerializableExtra("pickuplist");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pickup_confirmorder_detail);
        viewModel = new RecommendGoodsViewModel(list);
        binding.setViewModel(viewModel);
        binding.titleBar.setIvLeftClickListener(view -> onBackPressed());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(new PickupConfirmDetailGoodsAdapter());
    }
}
