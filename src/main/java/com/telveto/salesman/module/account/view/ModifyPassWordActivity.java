/*
 * Changes the password: the confirm button validates three inputs and, only when they pass, hands
 * the new and old passwords to ChangePasswordViewModel. The view model also gets the
 * "weakpassword" intent flag, which is false when absent.
 */
package com.telveto.salesman.module.account.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.FormEditBinding;
import app.helper.FormatUtils;
import app.account.viewmodel.ChangePasswordViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

import java.util.regex.Pattern;

public class ModifyPassWordActivity extends BaseActivity {
    //至少8位，不含空白，需包含数字、大写和小写字母
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("(?=^.{8,}$)(?=^\\S+$)(?=.*\\d)(?=.*[A-Z])(?=.*[a-z]).*$");
    private FormEditBinding binding;
    /**
     * Hold the last pair that passed validateInput, and changePassword reads them right after.
     */
    private String newPassword;
    private String oldPassword;
    private ChangePasswordViewModel presenter;

    private void bindListeners() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.confirmButton.setOnClickListener(v -> {
            if (validateInput()) {
                // The new password goes first, then the old one.
                presenter.changePassword(newPassword, oldPassword);
            }
        });
    }


    /**
     * Checks run in order and stop at the first failure: new empty, old empty, mismatch, then strength.
     * phoneInput holds the new password, nameInput the repeat, and addressInput the old one.
     * Values are trimmed, and the fields are stored only on success.
     */
    public boolean validateInput() {
        String newPwd = binding.phoneInput.getText().toString().trim();
        String doublePwd = binding.nameInput.getText().toString().trim();
        String oldPwd = binding.addressInput.getText().toString().trim();
        if (FormatUtils.isEmpty(newPwd)) {
            binding.hintText.setText(R.string.new_password_noempty);
            return false;
        } else if (FormatUtils.isEmpty(oldPwd)) {
            binding.hintText.setText(R.string.old_password_noempty);
            return false;
        } else if (!newPwd.equals(doublePwd)) {
            // Both values are already trimmed, so "Abcdefg1 " and "Abcdefg1" count as the same.
            binding.hintText.setText(R.string.double_password_no_same);
            return false;
        } else if (!PASSWORD_PATTERN.matcher(newPwd).matches()) {
            // Reached only when both fields match; for example "Abcdefg1" passes, "abcdefg1" fails
            // for lack of an uppercase letter, and "Abc 1234" fails on the inner space.
            binding.hintText.setText(R.string.new_password_weak);
            return false;
        } else {
            binding.hintText.setText("");
            newPassword = newPwd;
            oldPassword = oldPwd;
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChangePasswordViewModel(this, getIntent().getBooleanExtra("weakpassword", false));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_modifypassword);
        binding.setModel(presenter);
        bindListeners();
    }


}
