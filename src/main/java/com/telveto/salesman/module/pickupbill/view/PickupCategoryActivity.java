/*
 * Runs the pickup goods-picking screen for one store: a brand grid, a goods list grouped by
 * category and a recommended-goods list, all driven by one PickupCategoryViewModel built from the
 * intent's store. Pull-down and pull-up on the refresh layout step the category adapter to the
 * previous or next group, while the recommended list loads further pages itself when scrolled to
 * its end and enables pull-up only once no pages remain. Picked goods live in the view model's
 * static selectedGoods list, which is handed to the confirm screen and cleared only when the user
 * agrees to leave. The view model's subscriptions are released in onDestroy.
 */
package com.telveto.salesman.module.pickupbill.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ChatPageBinding;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.model.recommend.PickupCategoryViewModel;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.swipetoloadlayout.OnLoadMoreListener;
import com.telveto.salesman.ui.swipetoloadlayout.OnRefreshListener;

/**
 * <p>
 * Description:拣货货单导入界面
 *
 * </p>
 */
public class PickupCategoryActivity extends BaseActivity {

    private PickupCategoryViewModel viewModel;
    private ChatPageBinding binding;
    private AddToCartPopup recommendPopup;
    private Store store;

    /**
     * When selectedGoods holds anything, a confirmation dialog is shown instead of leaving; with
     * nothing picked the screen closes at once.
     */
    private void confirmExit() {
        if (!PickupCategoryViewModel.selectedGoods.isEmpty()) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setCancelable(false);
            dialog.setMessage(FormatUtils.getString(R.string.clear_cart_prompt_title, new Object[0]));
            dialog.setLeftButton(R.string.cancel, view -> dialog.dismiss());
            dialog.setRightButton(R.string.sure, view -> {
                // Calls the base class's back handling directly, skipping this class's
                // onBackPressed override, which would otherwise open the dialog again; the static
                // list is cleared only after the user confirms.
                PickupCategoryActivity.super.onBackPressed();
                PickupCategoryViewModel.selectedGoods.clear();
            });
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    public void scrollToCategory(int categoryId) {
        PickupCategoryAdapter categoryAdapter = (PickupCategoryAdapter) binding.listView.getAdapter();
        // getGroupPosition maps a category id to the adapter position of its group; an offset of 0
        // then places that group at the top of the list.
        int position = categoryAdapter.getGroupPosition(categoryId);

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.listView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Stops the pull-up loading indicator; finishRefresh below does the same for the pull-down
     * indicator.
     */
    public void finishLoadMore() {
        binding.refreshLayout.setLoadingMore(false);
    }

    public void finishRefresh() {
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Sends the system back action through the same confirmation as the avatar tap.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pickup_category);

        // Kept in a field because the scan and confirm buttons read it later, after onCreate has
        // returned.
        store = (Store) getIntent().getSerializableExtra("store");
        viewModel = new PickupCategoryViewModel(this,store);
        binding.setViewModel(viewModel);
        binding.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // The scanner is opened with this store's id.
        binding.rightBubble.setOnClickListener(view -> ActivityNavigator.openPickupScan(this, store.getStoreId()));
        // The confirm screen gets the static selectedGoods list itself, together with the store.
        binding.leftBubble.setOnClickListener(view -> ActivityNavigator.openConfirmPickupBill(PickupCategoryActivity.this,PickupCategoryViewModel.selectedGoods,store));
        setupGoodsList(binding.listView);
        setupCategoryList(binding.messageList);
        setupBrandList(binding.footerList);

        View headerView = LayoutInflater.from(this).inflate(R.layout.goods_header_view, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.goods_footer_view, null);
        // Pull-down moves the goods list to the previous category and pull-up to the next one,
        // through the adapter's moveToPrevious and moveToNext.
        binding.refreshLayout.setRefreshHeaderView(headerView);
        binding.refreshLayout.setLoadMoreFooterView(footerView);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((PickupCategoryAdapter) binding.listView.getAdapter()).moveToPrevious();
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((PickupCategoryAdapter) binding.listView.getAdapter()).moveToNext();

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Releases the view model's subscriptions; the null check covers the case where
            // onCreate never reached building it.
            viewModel.unsubscribeAll();
        }
    }

    private void setupGoodsList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        PickupCategoryAdapter adapter = new PickupCategoryAdapter(viewModel, this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Sets up the recommended-goods list shown in footerList, which pages itself when scrolled to
     * the end.
     */
    private void setupBrandList(RecyclerView recyclerView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        RecommendGoodsAdapter recommendGoodsAdapter = new RecommendGoodsAdapter();
        recyclerView.setAdapter(recommendGoodsAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // At rest on the last item: while hasMoreGoods is true, pull-up on the
                        // refresh layout is disabled and loadGoods(false) fetches the next page;
                        // once none remain, pull-up is enabled again so it can step to the next
                        // category. Example: with 20 items loaded and last visible index 19, which
                        // equals the count minus one, this branch runs.
                        if (layoutManager.findLastVisibleItemPosition() == recommendGoodsAdapter.getItemCount() - 1) {
                            if (viewModel.hasMoreGoods.get()) {
                                binding.refreshLayout.setLoadMoreEnabled(false);
                                viewModel.loadGoods(false);
                            } else {
                                binding.refreshLayout.setLoadMoreEnabled(true);
                            }
                        }
                        // Fresco image loading is paused while the list is dragged or flinging and
                        // resumed once it comes to rest, so image decoding does not compete with
                        // scrolling.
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

    /**
     * One popup is created on first use and reused for every later call, anchored to the
     * recommended-goods list.
     */
    public void showRecommendPopup(RecommendGoods goods) {
        if (recommendPopup == null) {
            recommendPopup = new AddToCartPopup(this);
        }
        recommendPopup.show(binding.footerList, goods);
    }

    private void setupCategoryList(RecyclerView recyclerView) {
        // The brand grid shows three cells per row; the adapter shares the view model's
        // brandMoreEnabled, brandCollapsed and selectedBrandIndex observables, and the view model
        // itself receives brand selections.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        PickupBrandAdapter adapter = new PickupBrandAdapter(viewModel.brandMoreEnabled, viewModel.brandCollapsed, viewModel, viewModel.getBrands(),viewModel.selectedBrandIndex);
        recyclerView.setAdapter(adapter);
    }
}
