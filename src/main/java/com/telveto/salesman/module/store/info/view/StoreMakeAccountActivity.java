/*
 * Account creation screen for a store. It takes the Store from the "store" extra, or a new empty
 * Store when none is given, and hands it to a StoreAccountPresenter bound to the layout. The login
 * button submits the account and password text to the presenter. Tapping the error text, or
 * pressing done or enter in the account field, asks the presenter to send a captcha for the typed
 * account. focusPasswordIfAccountFilled moves focus to the password field only when the account
 * field is non-empty.
 */
package com.telveto.salesman.module.store.info.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding2.LoginFormBinding;
import store.presenter.StoreAccountPresenter;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;

import java.io.Serializable;

public class StoreMakeAccountActivity extends BaseActivity {

    private StoreAccountPresenter presenter;
    private LoginFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_make_account);

        Serializable serializable = getIntent().getSerializableExtra("store");
        Store store = null;
        if (serializable == null) {
            store = new Store();
        } else {
            store = (Store) serializable;
        }

        presenter = new StoreAccountPresenter(this, store);
        binding.setViewModel(presenter);

        setupListeners();
    }

    private void setupListeners() {
        // Focus starts in the account field, the one whose done or enter key sends the captcha.
        binding.etAccount.requestFocus();
        binding.titleBar.setIvLeftClickListener(view -> finish());
        binding.btnLogin.setOnClickListener(view -> {
            presenter.submitAccount(
                    binding.etAccount.getEditableText().toString(),
                    binding.etPassword.getEditableText().toString());
        });
        binding.tvError.setOnClickListener(view -> sendCaptchaFromInput());
        binding.etAccount.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Soft keyboards report IME_ACTION_DONE with a null event, while hardware keys report
            // ENTER as separate down and up events. Sending only on null or ACTION_DOWN gives one
            // captcha per press, and returning true consumes both events.
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendCaptchaFromInput();
                }
                return true;
            }

            return false;
        });
    }

    private void sendCaptchaFromInput() {
        String account = binding.etAccount.getEditableText().toString();
        presenter.sendCaptcha(account);
    }

    public void focusPasswordIfAccountFilled() {
        if (!FormatUtils.isEmpty(binding.etAccount.getEditableText().toString())) {
            binding.etPassword.requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
