/*
 * Shows the account screen by inflating a data-bound layout and attaching an AboutViewModel built
 * from the hosting activity. onCreateView does all the setup and returns the bound root view. When
 * the fragment is destroyed, any pending version request on that view model is cancelled.
 */
package com.telveto.salesman.module.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.account.viewmodel.AboutViewModel;
import app.databinding2.ModelOnlyBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseFragment;

public class AccountFragment extends BaseFragment {

    private ModelOnlyBinding binding;
    private AboutViewModel viewModel;

    private void initBinding(LayoutInflater inflater, ViewGroup container) {
        // The host activity must be a BaseActivity, or this cast throws.
        viewModel = new AboutViewModel((BaseActivity) getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        binding.setViewModel(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is still null if onCreateView never ran.
        if (viewModel != null) {
            viewModel.cancelVersionRequest();
        }
    }
}
