/*
 * Shows a rule screen by creating a StoreKeywordViewModel from a string intent extra and binding
 * it to the layout. The title bar's left icon goes back.
 */
package com.telveto.salesman.module.ralvovia.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TitleTextBinding;
import app.ralvovia.viewmodel.StoreKeywordViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class RalvoViaRuleActivity extends BaseActivity {
    private StoreKeywordViewModel viewModel;
    private TitleTextBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ralvovia_rule);
        String keycode = getIntent().getStringExtra("");
        // getStringExtra returns null when the extra is absent, and that value is passed to the
        // view model as it is.
        viewModel = new StoreKeywordViewModel(keycode);
        binding.setViewModel(viewModel);
        binding.titleBar.setIvLeftClickListener((View v) -> {
            onBackPressed();
        });
    }
}
