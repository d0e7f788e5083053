/*
 * Collects a captcha for a store account. The store id and phone number from the launching intent
 * build an AccountBindViewModel bound to the layout. Tapping the divider passes the typed captcha
 * to onCaptchaSubmit, and the view model is disposed on destroy.
 */
package com.telveto.salesman.module.store.register.view;

import android.os.Bundle;

import app.databinding2.SearchBarBinding2;
import app.store.library.edit.AccountBindViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class CreateStoreAccountCaptchaActivity extends BaseActivity {

    private AccountBindViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchBarBinding2 binding = setContentBinding(R.layout.activity_create_store_account_captcha);
        // A missing store id becomes 0 and a missing phone extra leaves phone null. Both are
        // handed to the view model as read.
        long storeId = getIntent().getLongExtra("store_id", 0);
        String phone = getIntent().getStringExtra("account");

        presenter = new AccountBindViewModel(this, storeId, phone);
        binding.setViewModel(presenter);
        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.divider.setOnClickListener(v -> {
            String captcha = binding.searchEditText.getText().toString();
            presenter.onCaptchaSubmit(captcha);
        });
        binding.searchEditText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        if (null != presenter)
            presenter.dispose();
        super.onDestroy();
    }
}
