/*
 * Prompt screen in the store account flow. The back icon closes it, and the next icon opens the
 * full store info screen with the ids and account from the launching intent, both flags false.
 */
package com.telveto.salesman.module.store.register.view;

import android.os.Bundle;

import app.databinding2.ViewTitleBarBinding;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class CreateStoreAccountTimePromptActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewTitleBarBinding binding = setContentBinding(R.layout.activity_create_store_account_time_prompt);
        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.nextStepIcon.setOnClickListener(v -> {
            // The extras are read at click time, not in onCreate; missing ids become 0.
            long storeId = getIntent().getLongExtra("store_id", 0);
            long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0);
            String accountId = getIntent().getStringExtra("account");

            ActivityNavigator.openStoreFullInfoOut(this, surveyStoreId, storeId, accountId, false, false);
        });
    }
}
