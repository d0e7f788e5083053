/*
 * Shows the confirm-push screen for the goods held in the static ScanMatchViewModel.cartGoods
 * field, together with the store library, visit info, from-cart flag and push status taken from
 * the intent. The RecommendPushViewModel built from these is bound as the layout's presenter. Its
 * observable count, empty, discount and total texts are handed to ConfirmPushAdapter so the list
 * rows follow them. The title bar's right text clears the cart through the view model.
 */
package com.telveto.salesman.module.bill.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ListWithTotalsBinding;
import app.bill.viewmodel.RecommendPushViewModel;
import app.helper.FormatUtils;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

/**
 * 确认推单
 *
 */
public class CorfirmPushActivity extends BaseActivity {

  private ListWithTotalsBinding binding;
  private RecommendPushViewModel viewModel;

  /**
   * Asks the view model to rebuild its items; does nothing when onCreate has not created the view
   * model yet.
   */
  public void releasePresenter() {
    if(viewModel != null) {
      viewModel.rebuildItems();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_push);
    StoreLibrary storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
    StoreVisitInfoDataBean visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
    boolean isFromCart = getIntent().getBooleanExtra("is_from_cart", false);
    int pushStatus = getIntent().getIntExtra("bill_push_status", 0);
    // The view model must be created before setupList, which reads its observable fields.
    viewModel = new RecommendPushViewModel(ScanMatchViewModel.cartGoods, this, storeLibrary, visitInfo, isFromCart, pushStatus);
    binding.setPresenter(viewModel);
    setupList(binding.recyclerView);
    binding.titleBar.setRightText(FormatUtils.getString(R.string.clear));
    binding.titleBar.setTvRightClickListener((v) -> viewModel.onClearCartClick());
    binding.titleBar.setTvRightEnable(true);
    binding.titleBar.setIvLeftClickListener(view -> onBackPressed());
  }

  private void setupList(RecyclerView recyclerView) {
    final LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(manager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    final RecyclerView.Adapter adapter = new ConfirmPushAdapter(
      viewModel.goodsCountText,
      viewModel.empty,
      viewModel.discountPriceText,
      viewModel.originTotalText,
      this);
    // Stable ids are set before setAdapter because RecyclerView rejects the change once the
    // adapter has observers.
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);
  }
}
