/*
 * Shows the QR code page for a store account. The back icon closes it, and the left icon opens the
 * create-account screen for the survey store id from the launching intent, which is 0 when absent.
 */
package com.telveto.salesman.module.store.register.view;

import android.content.Context;
import android.os.Bundle;

import app.databinding2.TitleBarIconBinding;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class CreateStoreAccountQRCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarIconBinding binding = setContentBinding(R.layout.activity_create_store_account_qr_code);
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0);

        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.leftIconView.setOnClickListener(v -> ActivityNavigator.openCreateAccount((Context) this, surveyStoreId));
    }
}
