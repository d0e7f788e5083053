/*
 * Shows account settings bound to an AccountInfoViewModel and wires the title-bar actions. Phone
 * and e-mail values that come back from other screens are written into the bound view model in
 * onActivityResult, and outside release builds a container is forced visible.
 */
package com.telveto.salesman.module.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TitleBarBinding;
import app.helper.ActivityNavigator;
import b.f.a.h.app.AppInitializer;
import app.account.viewmodel.AccountInfoViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class AccountSettingsActivity extends BaseActivity {
    private TitleBarBinding binding;
    private AccountInfoViewModel presenter;

    private void initListeners() {
        binding.titleText.setIvLeftClickListener(v -> finish());

        // In release builds the container keeps the visibility set by the layout.
        if (!AppInitializer.isRelease()) {
            binding.container.setVisibility(View.VISIBLE);
        }

        binding.titleBarName.setOnClickListener(v -> ActivityNavigator.openPrivacyPolicy(this));
        // The name line opens the name screen.
        findViewById(R.id.tv_name).setOnClickListener(v -> startActivity(new Intent(this, BingNameActivity.class)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1025 carries a phone number under "phone_number" and 1026 an e-mail under
        // "email_number"; data is read only when the result is RESULT_OK.
        if (requestCode == 1025
                && resultCode == Activity.RESULT_OK) {
            String mobile = data.getStringExtra("phone_number");
            binding.getViewModel().mobile.set(mobile);
        }
        if (requestCode == 1026
                && resultCode == Activity.RESULT_OK) {
            String email = data.getStringExtra("email_number");
            binding.getViewModel().email.set(email);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slides this screen in from the right while the previous one leaves to the left.
        overridePendingTransition(R.anim.anim_activity_in_from_right, R.anim.anim_activity_out_to_left);
        super.onCreate(savedInstanceState);
        // The view model is created before the layout so that it can be bound at once, and
        // initListeners runs last because it uses the bound views.
        presenter = new AccountInfoViewModel(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_accountsettings);
        binding.setViewModel(presenter);
        initListeners();
    }

}
