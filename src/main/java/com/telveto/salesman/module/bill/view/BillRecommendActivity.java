/*
 * Hosts the goods recommendation page for a store. It reads the store library, visit info and push
 * status from the intent, initialises a BillRecommendViewModel with them, and wires that view
 * model into the binding, the filter view and four lists: a category list, a paged goods list, a
 * three-column brand grid and a footer list. The goods list loads further pages when scrolling
 * stops on its last row, and it pauses Fresco image loading while the list moves. The public
 * scroll, reset, popup and keyword methods act on the same binding from outside the setup code.
 */
package com.telveto.salesman.module.bill.view;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BrandFilterBinding;
import app.bill.viewmodel.BillRecommendViewModel;
import app.helper.ActivityNavigator;
import app.helper.ScreenUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

public class BillRecommendActivity extends BaseActivity {

  private BrandFilterBinding binding;
  private BillRecommendViewModel viewModel;
  private GoodsAddToCartPopup goodsPopup;
  private int pushStatus;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_recommend);
    // The popup widths are set later on the main thread, after the content view is in place; both
    // popups get the screen width minus the pixels for 85dp, e.g. a 1080 px screen with 255 px for
    // 85dp gives 825 px.
    binding.getRoot().post(new Runnable() {
      @Override
      public void run() {
        int rightWidth = ScreenUtils.dpToPx(85f);
        int totalWidth = ScreenUtils.getDisplayMetrics().widthPixels;
        binding.filterView.setBrandPopupWidth(totalWidth - rightWidth);
        binding.filterView.setSeriesPopupWidth(totalWidth - rightWidth);
      }
    });

    StoreLibrary library = (StoreLibrary) getIntent().getSerializableExtra("store_library");
    StoreVisitInfoDataBean visitInfo = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
    // Push status defaults to 0 when the extra is missing and is passed both to the view model and
    // to the push confirmation page.
    pushStatus = getIntent().getIntExtra("bill_push_status", 0);
    viewModel = new BillRecommendViewModel();
    viewModel.init(this, library, visitInfo, pushStatus);
    binding.setViewModel(viewModel);
    binding.filterView.setUpdateDataListener(viewModel);
    binding.closeImage.setOnClickListener(v -> onBackPressed());
    // The store library is captured by the listener and read only when the bubble is tapped.
    binding.secondBubbleImage.setOnClickListener((v) -> ActivityNavigator.openNewStoreDetail(BillRecommendActivity.this, library.getStoreId()));
    binding.firstBubbleImage.setOnClickListener((v -> {
      ActivityNavigator.openConfirmPush(BillRecommendActivity.this, library, visitInfo, true, pushStatus);
    }));

    setupCategoryList(binding.seriesRecyclerView);
    setupGoodsList(binding.filterRecyclerView);
    setupRecommendGrid(binding.brandRecyclerView);
    setupFooterList(binding.modelRecyclerView);
  }

  @Override
  protected void onDestroy() {
    if(viewModel != null){
      viewModel.onRefresh();
    }
    super.onDestroy();
  }

  private void setupGoodsList(RecyclerView recyclerView) {
    final LinearLayoutManager manager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(manager);
    // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip a
    // full relayout on item updates.
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    final RecommendGoodsAdapter adapter = new RecommendGoodsAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Paging is triggered only when scrolling reaches the idle state, so a fling past the end
        // loads once it settles rather than on every scroll event.
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            // load the next page once the last item is reached
            if (manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
              && viewModel.hasMore.get()) {
              viewModel.loadGoods(false);
            }
            // Images load only while the list is idle and are paused during drag or fling; the
            // isPaused checks avoid repeating a call that has already taken effect.
            if (Fresco.getImagePipeline().isPaused()) {
              Fresco.getImagePipeline().resume();
            }
            break;
          case RecyclerView.SCROLL_STATE_DRAGGING:
          case RecyclerView.SCROLL_STATE_SETTLING:
            if (!Fresco.getImagePipeline().isPaused()) {
              Fresco.getImagePipeline().pause();
            }
            break;
        }
      }
    });
  }

  private void setupCategoryList(RecyclerView recyclerView) {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setHasFixedSize(true);
    // The cast relies on RecyclerView's default animator being a DefaultItemAnimator; turning off
    // change animations stops category rows from cross-fading when they are rebound in place.
    DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
    animator.setSupportsChangeAnimations(false);

    recyclerView.setAdapter(new CategoryAdapter(viewModel));
  }

  private void setupRecommendGrid(RecyclerView recommendView) {
    RecyclerView.Adapter adapter = new BrandAdapter(viewModel);
    // Stable ids are set before setAdapter because RecyclerView rejects the change once the
    // adapter has observers.
    adapter.setHasStableIds(true);

    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    recommendView.setLayoutManager(layoutManager);
    recommendView.setAdapter(adapter);
  }

  private void setupFooterList(RecyclerView recyclerView) {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    RecyclerView.Adapter adapter = new CategoryAdapter2(viewModel);
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);
  }

  public void scrollGoodsTo(int position) {
    RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) binding.filterRecyclerView.getAdapter();
    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.filterRecyclerView.getLayoutManager();
    // An offset of 0 puts the target goods row at the top edge of the list.
    layoutManager.scrollToPositionWithOffset(position, 0);
  }

  public void scrollCategoryTo(int position) {
    CategoryAdapter adapter = (CategoryAdapter) binding.seriesRecyclerView.getAdapter();
    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.seriesRecyclerView.getLayoutManager();
    // The given position is first converted through the category adapter's getFlatIndex before
    // scrolling.
    layoutManager.scrollToPositionWithOffset(adapter.getFlatIndex(position), 0);
  }

  public void resetAppBarOffset() {
    // Brings the app bar back to offset 0 through its behavior; nothing changes when the layout
    // params carry another behavior or the offset is already 0.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
    CoordinatorLayout.Behavior behavior = params.getBehavior();
    if (behavior instanceof AppBarLayout.Behavior) {
      AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
      int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
      if (topAndBottomOffset != 0) {
        appBarLayoutBehavior.setTopAndBottomOffset(0);
      }
    }
  }

  public void showRecommendGoods(RecommendGoods goods) {
    // The popup is created on first use and reused for later goods.
    if (goodsPopup == null) {
      goodsPopup = new GoodsAddToCartPopup(this);
    }
    goodsPopup.show(binding.filterRecyclerView, goods);
  }

  public void setSearchKeyword(final String title) {
    binding.filterView.setSelectedBrand(title);
  }
}
