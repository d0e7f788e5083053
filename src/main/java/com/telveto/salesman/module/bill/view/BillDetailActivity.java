/*
 * Shows one bill's detail as a refreshable list. It reads the bill id and after-sales id from the
 * launching intent, builds a BillCancelViewModel from them and binds it to the page layout. The
 * list gets a header bound to a BillInfoViewModel over the view model's bill, and a
 * BillDetailAdapter that shares the view model's cancelable flag. Pull-to-refresh and the status
 * view's retry both call loadBill. The view model must exist before setupHeaderList runs, because
 * the header and adapter read its fields.
 */
package com.telveto.salesman.module.bill.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ListPageBinding2;
import app.databinding2.ViewModelBinding;
import app.bill.viewmodel.BillCancelViewModel;
import app.bill.viewmodel.BillInfoViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

public class BillDetailActivity extends BaseActivity {

    private BillCancelViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBinding();
    }

    private void setupBinding() {
        // A missing bill id falls back to 0 and a missing after-sales id to -1.
        long billId = getIntent().getLongExtra("bill_id", 0);
        long afsId = getIntent().getLongExtra("afs_id", -1);
        viewModel = new BillCancelViewModel(this, billId, afsId);
        ListPageBinding2 binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_detail);
        binding.setViewModel(viewModel);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        setupHeaderList(binding.recyclerView);

        binding.statusView.setRetryListener(v -> viewModel.loadBill());
    }

    private void setupHeaderList(LuffyRecyclerView recyclerView) {
        ViewModelBinding headerBinding
                = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_bill_detail_header, recyclerView, false);
        headerBinding.setViewModel(new BillInfoViewModel(viewModel.bill));

        BillDetailAdapter adapter = new BillDetailAdapter(viewModel.cancelable);
        recyclerView.setAdapter(adapter);
        recyclerView.setHeaderView(headerBinding.getRoot());
        recyclerView.setRefreshListener(viewModel::loadBill);
    }
}
