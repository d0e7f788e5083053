/*
 * Shows the signed-in user's mobile number. Tapping the primary text copies that number to the
 * clipboard, then opens the school web screen with it.
 */
package com.telveto.salesman.module.work.view;

import android.os.Bundle;

import app.account.viewmodel.LoginViewModel;
import app.databinding2.TitleStatsBinding;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class KXSchoolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleStatsBinding binding =
            (TitleStatsBinding) setContentBinding(R.layout.activity_kx_school);

        binding.titleBar.setIvLeftClickListener(v -> finish());
        // Read once in onCreate and captured by the click lambda, so the copied and passed value
        // is the one shown when the screen was built.
        final String mobile = LoginViewModel.getCurrentUser().getMobile();
        binding.secondaryText.setText(mobile);
        binding.primaryText.setOnClickListener(v -> {
            ViewUtils.copyToClipboard(mobile);
            ActivityNavigator.openKXSchoolWeb(this, mobile);
        });
    }
}
