/*
 * Binds a new mobile number in two steps. The captcha button checks the typed number and requests
 * a captcha for it; the confirm button then sends the typed captcha with that number to the view
 * model. The phone field, set by validatePhone, links the two steps.
 */
package com.telveto.salesman.module.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.ChangePhoneBaseBinding;
import app.helper.FormatUtils;
import app.account.viewmodel.MobileBindViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivity extends BaseActivity {
    private ChangePhoneBaseBinding binding;
    private String phone;
    private MobileBindViewModel presenter;

    private void bindListeners() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.captchaButton.setOnClickListener(v -> {
            if (validatePhone()) {
                presenter.requestMobileCaptcha(phone);
            }
        });
        binding.confirmButton.setOnClickListener(v -> {
            String mobileCaptcha = binding.captchaInput.getText().toString().trim();
            // phone holds whatever the last validatePhone call read, valid or not, and is null if
            // the captcha button was never tapped.
            presenter.bindNewMobile(mobileCaptcha, phone);
        });
    }


    public boolean validatePhone() {
        phone = binding.phoneInput.getText().toString().trim();
        if (FormatUtils.isEmpty(phone)) {
            binding.validationMessage.setText(R.string.phone_not_empty);
            return false;
        } else {
            // Accepts exactly 11 digits: 13 and any digit, 15 and any digit but 4, or 18 and 0 or
            // 5 to 9, then eight more digits; for example 15012345678 passes and 15412345678
            // fails.
            Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$");
            Matcher m = p.matcher(phone);
            if (!m.matches()) {
                binding.validationMessage.setText(R.string.phone_illega);
                return false;
            } else {
                binding.validationMessage.setText("");
                return true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bindphone);
        presenter = new MobileBindViewModel(this);
        binding.setViewModel(presenter);
        bindListeners();
    }


}
