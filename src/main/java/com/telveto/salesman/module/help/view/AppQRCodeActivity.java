/*
 * Shows the app QR code screen, binding a ToggleState built from the is_sales_qr_code extra, which
 * counts as false when missing. Without that flag the title bar and the status bar take color c7,
 * and the left title icon closes the screen.
 */
package com.telveto.salesman.module.help.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ImageTitleBinding;
import app.helper.ViewUtils;
import app.ui.menu.ToggleState;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class AppQRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_app_qr_code);

        boolean isSalesQRCode = getIntent().getBooleanExtra("is_sales_qr_code", false);

        binding.setModel(new ToggleState(isSalesQRCode));

        if (!isSalesQRCode) {

            binding.titleBar.setTitleBarBackground(new ColorDrawable(ViewUtils.getColorById(R.color.c7)));

            // setStatusBarColor exists only from Lollipop on, so older versions get only the
            // recolored title bar.
            if (ViewUtils.isLollipop()) {
                getWindow().setStatusBarColor(ViewUtils.getColorById(R.color.c7));
            }

        }

        binding.titleBar.setIvLeftClickListener(v -> finish());
    }

}
