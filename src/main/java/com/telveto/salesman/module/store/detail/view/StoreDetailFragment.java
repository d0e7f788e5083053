/*
 * Shows the detail page of the store pager. onCreateView builds a StoreDetailViewModel for the
 * hosting activity, binds it and feeds it the FragmentStoreDetailBean from the arguments.
 * setDetailBean pushes later data straight to that view model and is dropped while no view has
 * been created. onDestroy disposes the view model.
 */
package com.telveto.salesman.module.store.detail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding2.SimpleViewModelBinding;
import app.store.detail.viewmodel.StoreDetailViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.FragmentStoreDetailBean;

public class StoreDetailFragment extends BaseFragment {

    private StoreDetailViewModel presenter;
    private SimpleViewModelBinding binding;

    public void setDetailBean(FragmentStoreDetailBean bean) {
        if (presenter != null) {
            presenter.setBean(bean);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false);
        presenter = new StoreDetailViewModel(getBaseActivity());
        binding.setViewModel(presenter);
        // Arguments must be set before the view is created, as StoreDetailPagerAdapter does under
        // this same key.
        FragmentStoreDetailBean bean = (FragmentStoreDetailBean) getArguments().getSerializable("fragment_store_detail_bean");
        presenter.setBean(bean);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
