/*
 * Shows the created account id and password passed in the launching intent. The divider moves on
 * to the time prompt screen with the survey store id, store id and account id.
 */
package com.telveto.salesman.module.store.register.view;

import android.os.Bundle;

import app.databinding2.DividerTextBinding;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class CreateStoreAccountResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DividerTextBinding binding = setContentBinding(R.layout.activity_create_store_account_result);
        String accountId = getIntent().getStringExtra("account");
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0);
        long storeId = getIntent().getLongExtra("store_id", 0);
        binding.leftText.setText(accountId);
        binding.rightText.setText(getIntent().getStringExtra("password"));
        binding.dividerView.setOnClickListener(v -> ActivityNavigator.openCreateAccountTimePrompt(this, surveyStoreId, storeId, accountId));
    }

    /**
     * The body is empty and super is not called, so the system back action does not close this
     * screen; the divider is the way forward.
     */
    @Override
    public void onBackPressed() {
        //remove back
    }
}
