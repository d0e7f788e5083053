/*
 * Shows bill search results for one store, keyword and bill type, all taken from the intent. It
 * uses a BillListViewModel filtered by setStoreFilter and a date-range header with both flags off.
 * The keyword can change in two ways after launch: a result returned to onActivityResult or a new
 * intent delivered to onNewIntent. Both run performSearch, which updates the search box, the empty
 * prompt and the view model's query. Tapping the search box or its close icon reopens the search
 * entry with or without the current keyword, and the clear icon opens the scan search.
 */
package com.telveto.salesman.module.bill.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.databinding2.SearchListBinding3;
import app.databinding2.ThreeLabelBinding;
import app.bill.viewmodel.BillListViewModel;
import app.bill.viewmodel.DateRangeViewModel;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.module.store.bill.view.BillListAdapter;

public class FreeBillMainSearchActivity extends BaseActivity {

  private SearchListBinding3 binding;
  private BillListViewModel viewModel;
  private String keyword;

  private void initViews() {
    keyword = getIntent().getStringExtra("result");
    String hint = getIntent().getStringExtra("hint_string");
    long storeId = getIntent().getLongExtra("store_id", -1L);
    BillTypeEnum billType = BillTypeEnum.fromType(getIntent().getStringExtra("bill_type"));
    binding = DataBindingUtil.setContentView(this, R.layout.activity_free_bill_main_search);
    viewModel = new BillListViewModel(this, binding.recyclerView);
    viewModel.setStoreFilter(storeId, keyword, billType);
    binding.setViewModel(viewModel);
    binding.recyclerView.setEmptyViewIcon(R.drawable.icon_search_result_empty);
    // The empty prompt embeds the keyword, so performSearch rebuilds it whenever the keyword
    // changes.
    binding.recyclerView.setEmptyViewPrompt(FormatUtils.getString(R.string.search_bill_not_found, keyword));
    binding.recyclerView.setAdapter(new BillListAdapter());
    binding.recyclerView.setRefreshListener(() -> viewModel.loadBills(true));
    binding.recyclerView.setLuffyLoadMoreListener(() -> viewModel.loadBills(false));

    ThreeLabelBinding headerBinding =
      DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_bill_main_filter, null, false);
    headerBinding.setViewModel(
      new DateRangeViewModel(
        viewModel.startDate,
        viewModel.endDate,
        viewModel.billListInfo,
        viewModel.nonWaterSalesAmountText,
        false,
        false
      )
    );
    headerBinding.getRoot().setOnClickListener(v -> viewModel.showDatePicker());
    binding.recyclerView.setHeaderView(headerBinding.getRoot());
    binding.filterIcon.setOnClickListener(v -> onBackPressed());
    binding.searchView.setSearchText(keyword);

    binding.searchView.getIvClose().setOnClickListener(v -> {
      // Below API 21 the search entry opens without the search view; from 21 on the search view is
      // passed along for the shared-element transition that Lollipop introduced.
      if (Build.VERSION.SDK_INT < 21) {
        // Close passes a null keyword so the search entry starts empty, while tapping the box
        // passes the current keyword.
        ActivityNavigator.openFreeBillMainSearchWithKeywords(FreeBillMainSearchActivity.this, storeId, hint, null, billType);
      } else {
        ActivityNavigator.openFreeBillMainSearchWithTransition(FreeBillMainSearchActivity.this, binding.searchView, storeId, hint, null, billType);
      }

    });
    binding.searchView.setOnClickListener(v -> {
      if (Build.VERSION.SDK_INT < 21) {
        ActivityNavigator.openFreeBillMainSearchWithKeywords(FreeBillMainSearchActivity.this, storeId, hint, keyword, billType);
      } else {
        ActivityNavigator.openFreeBillMainSearchWithTransition(FreeBillMainSearchActivity.this, binding.searchView, storeId, hint, keyword, billType);
      }

    });
    binding.clearIcon.setOnClickListener(view -> ActivityNavigator.openFreeBillScanSearch(FreeBillMainSearchActivity.this, storeId, hint, billType, true));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result that arrives while the view model is unset is ignored.
    if (viewModel == null) {
      return;
    }
    // Only request code 1793 with RESULT_OK is handled; the returned result extra replaces the
    // current keyword.
    if (requestCode == 1793 && resultCode == RESULT_OK) {
      keyword = data.getStringExtra("result");
      performSearch(keyword);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls, including the one below, return the new intent's
    // extras.
    setIntent(intent);
    if (intent != null) {
      keyword = getIntent().getStringExtra("result");
      performSearch(keyword);
    }
  }

  private void performSearch(final String searchKeyword) {
    // The previous empty view is hidden before its prompt is replaced with one naming the new
    // keyword.
    binding.recyclerView.hideEmptyView();
    binding.searchView.setSearchText(searchKeyword);
    binding.recyclerView.setEmptyViewPrompt(FormatUtils.getString(R.string.search_bill_not_found, searchKeyword));
    viewModel.onStoreNameChanged(searchKeyword);
  }
}
