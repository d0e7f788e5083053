/*
 * Asks for a store name and warns when it is empty. Otherwise it stores the name in preferences
 * under "create_store_name" and opens the survey match list with it.
 */
package com.telveto.salesman.module.store.register.view;

import android.os.Bundle;

import app.databinding2.SearchTitleBarBinding;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.Preferences;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class CreateStoreAccountNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchTitleBarBinding binding = setContentBinding(R.layout.activity_create_store_account_name);
        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.divider.setOnClickListener(v -> {
            String name = binding.searchEdit.getText().toString();
            // An empty name only shows a warning toast; nothing is saved and the screen stays
            // open.
            if (FormatUtils.isEmpty(name))
                ToastUtils.showWarning(R.string.work_enter_store_name);
            else {
                //save store name
                Preferences.getInstance().put("create_store_name", name, true);

                ActivityNavigator.openSurveyMatchList(this, name);
            }
        });
        binding.searchEdit.requestFocus();
    }
}
