/*
 * Shows a fixed list of store tags passed in the "store_category" extra, with the title bar text
 * taken from "store_category_title". Pull-to-refresh is turned off because the list comes only
 * from the intent, and the back arrow closes the screen.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;

import app.databinding2.ListTitleBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.ArrayList;

/**
 * 门店走访-未完成任务条件筛选
 */
public class StoreWaitDoneCategoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListTitleBinding binding = (ListTitleBinding) setContentBinding(R.layout.activity_store_wait_done_category);

        final ArrayList listData = (ArrayList) getIntent().getSerializableExtra("store_category");
        final String title = getIntent().getStringExtra("store_category_title");

        final StoreTagAdapter adapter = new StoreTagAdapter();

        binding.listView.setAdapter(adapter);
        binding.listView.setSwipeRefreshEnable(false);
        // The list is set as given by the caller, a raw ArrayList with no element type checked
        // here.
        adapter.setDataList(listData);

        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.titleBar.setTitleText(title);
    }
}
