/*
 * Lets the user enter a phone number for a store account. The survey store id from the launching
 * intent seeds a PhoneAccountViewModel bound to the layout. Tapping the divider hands the typed
 * text to checkPhone, and the view model is disposed when the screen is destroyed.
 */
package com.telveto.salesman.module.store.register.view;

import android.os.Bundle;

import app.databinding2.SearchEditBinding;
import app.store.library.edit.PhoneAccountViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/**
 * create store account
 */
public class CreateStoreAccountActivity extends BaseActivity {

    private PhoneAccountViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchEditBinding binding = setContentBinding(R.layout.activity_create_store_account);
        binding.titleBar.setIvLeftClickListener(v -> finish());

        // Falls back to 0 when the launching intent carries no survey store id.
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0);
        presenter = new PhoneAccountViewModel(this, surveyStoreId);
        binding.setViewModel(presenter);
        binding.divider.setOnClickListener(v -> {
            String phone = binding.searchEdit.getText().toString();
            presenter.checkPhone(phone);
        });
        binding.searchEdit.requestFocus();
    }

    @Override
    protected void onDestroy() {
        if (null != presenter)
            presenter.dispose();
        super.onDestroy();
    }
}
