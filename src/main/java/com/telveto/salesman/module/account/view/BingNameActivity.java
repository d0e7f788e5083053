/*
 * Shows the name-editing screen bound to a NameBindViewModel. The left title-bar icon goes back,
 * and the right action only shows a toast with the save string.
 */
package com.telveto.salesman.module.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.core.common.databinding.NameTitleBarBinding;
import app.helper.ToastUtils;
import app.core.common.module.account.viewmodel.NameBindViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class BingNameActivity extends BaseActivity {
    private NameTitleBarBinding binding;
    private NameBindViewModel presenter;

    private void initListeners() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        binding.titleBar.setTvRightClickListener(v -> {
            // Nothing is sent to the view model here; the toast is the tap's only effect.
            ToastUtils.showToast(R.string.save);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_bindname);
        presenter = new NameBindViewModel(this);
        binding.setViewModel(presenter);

        initListeners();
    }
}
