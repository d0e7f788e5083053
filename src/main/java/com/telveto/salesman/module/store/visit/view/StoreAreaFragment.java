/*
 * Builds the area route list screen: it creates one StoreCollectionRouteViewModel and shares its
 * observables with the route adapter and with a sort and filter header placed above the list.
 * Tapping a route opens that route's store list with the view model's filter date bean and
 * selected date. Pull-to-refresh and the status view's retry both reload the filter dates, while
 * load-more fetches more routes. setFilterDate forwards a date to the view model, and onDestroy
 * cancels the view model's pending requests.
 */
package com.telveto.salesman.module.store.visit.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StatusListBinding;
import app.databinding2.SingleTextBinding6;
import app.store.visit.map.StoreSortViewModel;
import app.store.visit.map.StoreCollectionRouteViewModel;
import app.helper.ActivityNavigator;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.other.FilterDate;

/** 门店区域列表页 */

public class StoreAreaFragment extends BaseFragment {

    private StatusListBinding binding;
    private StoreCollectionRouteViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_area, container, false);
        viewModel = new StoreCollectionRouteViewModel();
        binding.setViewModel(viewModel);

        if (Build.VERSION.SDK_INT > 19) {
            // API 19以上处理状态栏占位高度
            binding.view.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getActivity());
        }

        binding.image.setOnClickListener(v -> ActivityNavigator.openStoreCollectionSearch(getActivity()));

        // displayStat and hideVisitFinishRatio become the adapter's checkable and loadingState
        // arguments. The click lambda reads the filter date bean and selected date when a route is
        // tapped, not when the adapter is built, so later date changes are used.
        StoreRouteAreaAdapter adapter = new StoreRouteAreaAdapter(viewModel.displayStat, viewModel.hideVisitFinishRatio,
                route -> ActivityNavigator.openAreaNormalList(getContext(), route.getTitle(), route.getRouteId(),
                        viewModel.getFilterDateBean(), viewModel.getSelectedDate()));
        binding.listView.setAdapter(adapter);

        SingleTextBinding6 headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_store_area, null, false);
        headerBinding.setViewModel(new StoreSortViewModel(viewModel.dateTitle, viewModel.timeFilterEnabled, viewModel.areaFilter));
        binding.listView.setHeaderView(headerBinding.getRoot());
        // The cast needs the header's context to be an Activity; the header was inflated from the
        // fragment's own context.
        headerBinding.valueText.setOnClickListener(v -> viewModel.openFilter((Activity) v.getContext()));

        binding.listView.setRefreshListener(viewModel::loadFilterDates);
        // Load-more passes false to loadRoutes, while refresh and retry go back to loading the
        // filter dates first.
        binding.listView.setLoadMoreListener(() -> viewModel.loadRoutes(false));
        binding.statusView.setOnRetryListener(v-> viewModel.loadFilterDates());
        return binding.getRoot();
    }

    /**
     * viewModel is assigned only in onCreateView, so the null check covers a fragment destroyed
     * without ever creating its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.cancelRequest();
        }
    }

    /**
     * Does nothing when called before onCreateView has created the view model, so a date set that
     * early is dropped rather than kept for later.
     */
    public void setFilterDate(FilterDate dateBean) {
        if (viewModel != null) {
            viewModel.selectDate(dateBean);
        }
    }

}
