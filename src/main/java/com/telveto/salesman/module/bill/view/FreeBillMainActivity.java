/*
 * Lists a store's bills of one type with pull-to-refresh and paging. The store id, name and bill
 * type come from the intent, and a BillListViewModel configured with them drives the list. A
 * filter header bound to a DateRangeViewModel shows the date range and totals held in that view
 * model's fields. The three top images close the page, open the date picker, and open bill search
 * for the same store and type; tapping the header also opens the date picker.
 */
package com.telveto.salesman.module.bill.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.PtrRecyclerImagesBinding;
import app.databinding2.ThreeLabelBinding;
import app.bill.viewmodel.BillListViewModel;
import app.bill.viewmodel.DateRangeViewModel;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.module.store.bill.view.BillListAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class FreeBillMainActivity extends BaseActivity {

  private PtrRecyclerImagesBinding binding;
  private BillListViewModel viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_free_bill_main);
    long storeId = getIntent().getLongExtra("store_id", -1);
    String storeName = getIntent().getStringExtra("store_name");
    String typeName = getIntent().getStringExtra("bill_type");
    // Without a bill_type extra the page lists free bills; otherwise the string is resolved
    // through BillTypeEnum.fromType.
    BillTypeEnum type = typeName == null ? BillTypeEnum.BILL_FREE : BillTypeEnum.fromType(typeName);
    viewModel = new BillListViewModel(this, binding.recyclerView);
    viewModel.configureTitle(storeId, storeName, type);
    binding.setViewModel(viewModel);

    binding.imageViewFirst.setOnClickListener(v -> finish());
    binding.imageViewSecond.setOnClickListener(v -> viewModel.showDatePicker());
    binding.imageViewThird.setOnClickListener(v -> ActivityNavigator.openBillSearch(this, storeId, storeName, type));

    setupList(binding.recyclerView, storeId, type);
  }

  private void setupList(PtrLuffyRecyclerView recyclerView, long storeId, BillTypeEnum type) {
    recyclerView.setAdapter(new BillListAdapter());
    // Pick-up bills get their own empty layout; every other type shows the not_bill prompt
    // instead.
    if (BillTypeEnum.BILL_PICK_UP == type) {
      recyclerView.setEmptyViewId(R.layout.view_bill_main_pickup_empty);
    } else {
      recyclerView.setEmptyViewPrompt(R.string.not_bill);
    }
    recyclerView.setRefreshListener(() -> viewModel.loadBills(true));
    recyclerView.setLuffyLoadMoreListener(() -> viewModel.loadBills(false));

    // The header is inflated with no parent because the list attaches it as its header view.
    ThreeLabelBinding headerBinding =
      DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_bill_main_filter, null, false);
    headerBinding.setViewModel(
      new DateRangeViewModel(
        viewModel.startDate,
        viewModel.endDate,
        viewModel.billListInfo,
        viewModel.nonWaterSalesAmountText,
        type == BillTypeEnum.BILL_NORMAL,
        type == BillTypeEnum.BILL_NORMAL
      )
    );
    headerBinding.getRoot().setOnClickListener(v -> viewModel.showDatePicker());
    ViewUtils.setDrawableTint(headerBinding.labelThree, 0, R.color.c3);
    ViewUtils.setDrawableTint(headerBinding.labelOne, 0, R.color.c3);
    recyclerView.setHeaderView(headerBinding.getRoot());
  }

}
