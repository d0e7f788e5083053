/*
 * Shows the trace history of one bill. It builds a BillTraceViewModel from the intent's bill id
 * and after-sales id, binds it to the page, and gives the pull-to-refresh list a BillTraceAdapter
 * whose refresh calls loadTraces.
 */
package com.telveto.salesman.module.bill.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.GoodsListTitleBinding;
import app.bill.viewmodel.BillTraceViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class BillTraceActivity extends BaseActivity {

    private BillTraceViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ids default to -1 when the extra is missing.
        long billId = getIntent().getLongExtra("bill_id", -1L);
        long afsId = getIntent().getLongExtra("afs_id", -1L);

        // The view model must exist before setupRecyclerView, which binds its loadTraces as the
        // refresh listener.
        viewModel = new BillTraceViewModel(billId, afsId);

        GoodsListTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_trace);
        binding.setViewModel(viewModel);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        setupRecyclerView(binding.recyclerView);
    }

    private void setupRecyclerView(PtrLuffyRecyclerView recyclerView) {
        recyclerView.setAdapter(new BillTraceAdapter());
        recyclerView.setRefreshListener(viewModel::loadTraces);
    }
}
