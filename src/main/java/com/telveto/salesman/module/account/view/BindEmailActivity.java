/*
 * Binds a new e-mail address in two steps. The confirm button checks the typed address and asks
 * the view model to send a captcha; the title bar's right button then submits the captcha with
 * that address. The email field links the two steps and is set by validateEmail.
 */
package com.telveto.salesman.module.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TwoInputFormBinding;
import app.helper.FormatUtils;
import app.account.viewmodel.EmailBindViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindEmailActivity extends BaseActivity {
    private TwoInputFormBinding binding;
    private EmailBindViewModel presenter;
    private String email;

    private void bindListeners() {
        binding.titleBar.setTvLeftClickListener(v -> onBackPressed());

        // Uses the address read by the last validateEmail call, whether or not it passed; before
        // any call it is null.
        binding.titleBar.setTvRightClickListener(v -> {
            String emailCaptcha = binding.firstEdit.getText().toString().trim();
            presenter.bindNewEmail(emailCaptcha, email);
        });

        binding.confirmButton.setOnClickListener(v -> {
            if (validateEmail()) {
                presenter.requestEmailCaptcha(email);
            }
        });
    }

    public boolean validateEmail() {
        email = binding.secondEdit.getText().toString().trim();
        if (FormatUtils.isEmpty(email)) {
            binding.hintText.setText(R.string.email_not_empty);
            return false;
        } else {
            Pattern pemail = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            Matcher mc = pemail.matcher(email);
            if (!mc.matches()) {
                binding.hintText.setText(R.string.email_illega);
                return false;
            } else {
                binding.hintText.setText("");
                return true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bindemail);
        presenter = new EmailBindViewModel(this);
        binding.setViewModel(presenter);
        bindListeners();
    }
}
