/*
 * Screen fragment for today's pending store visits. It wires a StorePlanViewModel into its binding
 * and puts a StoreVisitWaitDoneAdapter, with its map header, into the recycler. The fragment's
 * pause and resume are forwarded to the adapter's map, and a recycled map holder is paused as
 * well, so location and compass updates stop whenever the map is not in use. The view model's
 * loading and hasPlan flags drive the refresh spinner and the empty-state text and image.
 * onDestroy disposes the view model's subscriptions.
 */
package com.telveto.salesman.module.store.visit.view;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import app.databinding2.PieChartBinding;
import app.store.visit.map.StorePlanViewModel;
import app.helper.ActivityNavigator;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;

public class WaitDoneFragment extends BaseFragment {

    private PieChartBinding binding;
    private StoreVisitWaitDoneAdapter waitDoneAdapter;
    private StorePlanViewModel viewModel;

    private void initViews() {
        binding.pieChart.setStrokeWidth(ScreenUtils.dp2px(6.0F));
        // The chart is drawn as a thick round-capped arc with 120 degrees left empty and a fan
        // animation.
        binding.pieChart.setEmptyAngle(120);
        binding.pieChart.setStrokeCap(Paint.Cap.ROUND);
        binding.pieChart.setUseFanAnimation(true);
        binding.titleBar.setIvRightClickListener(v -> ActivityNavigator.openStoreWaitDoneSearch(getActivity()));

        waitDoneAdapter = new StoreVisitWaitDoneAdapter();
        binding.recyclerView.setAdapter(waitDoneAdapter);
        // The recycler's own swipe refresh is turned off; pulling to refresh goes through
        // refreshLayout instead.
        binding.recyclerView.setSwipeRefreshEnable(false);
        binding.refreshLayout.setColorSchemeResources(R.color.c6);
        if (ViewUtils.isLollipop()) {
            // On Lollipop and later the divider is sized to the status bar height.
            binding.divider.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container, R.layout.fragment_wait_done);

        viewModel = new StorePlanViewModel();
        binding.setViewModel(viewModel);
        // initViews must run first, because bindListeners reaches the adapter's recycler and views
        // it sets up.
        initViews();
        bindListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.disposeSubscriptions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null checks cover lifecycle calls that arrive before onCreateView has built the adapter.
        if (waitDoneAdapter != null) {
            waitDoneAdapter.pauseMap();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitDoneAdapter != null) {
            waitDoneAdapter.resumeMap();
        }
    }

    private void bindListeners() {
        // Pauses the map holder when it is recycled, so its location client and compass stop once
        // the header scrolls out and is reused.
        binding.recyclerView.getRecyclerView().setRecyclerListener(holder -> {
            if (holder instanceof StoreVisitWaitDoneAdapter.MapViewHolder) {
                ((StoreVisitWaitDoneAdapter.MapViewHolder) holder).pause();
            }
        });

        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableBoolean) {
                    // Mirrors the view model's loading flag onto the refresh spinner, so refreshes
                    // started elsewhere show it too.
                    binding.refreshLayout.setRefreshing(((ObservableBoolean) sender).get());
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(viewModel::refresh);
        binding.statusView.setOnRetryClickListener(v -> viewModel.refresh());
        // The default empty state matches hasPlan being false until that flag changes.
        binding.statusView.setEmptyText(R.string.visit_today_plan_empty);
        binding.statusView.setEmptyImage(R.drawable.icon_status_empty);
        viewModel.hasPlan.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (sender instanceof ObservableBoolean) {
                    boolean hasPlan = ((ObservableBoolean) sender).get();
                    if (hasPlan) {
                        // When a plan exists but the list is empty, the message and image say the
                        // plan has no stores.
                        binding.statusView.setEmptyText(R.string.visit_today_plan_store_empty);
                        binding.statusView.setEmptyImage(R.drawable.icon_store_empty);
                    } else {
                        binding.statusView.setEmptyText(R.string.visit_today_plan_empty);
                        binding.statusView.setEmptyImage(R.drawable.icon_status_empty);
                    }
                }
            }
        });

        binding.container.setOnClickListener(v -> {
            // Taps do nothing until the view model has tag groups to show.
            if (viewModel.getTagGroups() == null || viewModel.getTagGroups().isEmpty()) {
                return;
            }
            ActivityNavigator.openWaitDoneCategory(getContext(), viewModel.getTagGroups(), viewModel.getTagGroupTitle());
        });
    }


}
