/*
 * Form screen for completing a store's details. It builds a StoreApprovePresenter for the store id
 * passed in the intent, binds it to the layout, and wires four text inputs, a submit button and a
 * keyboard-aware layout listener. Each keystroke in the inputs is checked with
 * FormatUtils.hasUnsafeChars and triggers a warning toast. Submit checks the fields again for
 * emptiness and those characters before passing the texts to the presenter. Photo results from
 * other activities are forwarded to the presenter to record a path and compress.
 */
package com.telveto.salesman.module.store.info.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding2.FormPageBinding;
import store.presenter.StoreApprovePresenter;
import app.helper.ImageUtils;
import app.helper.ScreenUtils;
import app.helper.FormatUtils;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class PerfectStoreInfoActivity extends BaseActivity {


    private StoreApprovePresenter presenter;
    private FormPageBinding binding;

    /**
     * Shared by all four edit fields. It only warns and leaves the text unchanged, so rejected
     * characters are caught again by validateField on submit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (FormatUtils.hasUnsafeChars(s)) {
                ToastUtils.showError(R.string.is_enter_emoji);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_store_info);

        // A missing "store_id" extra yields 0, which is passed to the presenter as is.
        presenter = new StoreApprovePresenter(this, getIntent().getLongExtra("store_id", 0));
        binding.setViewModel(presenter);

        configureInputs();
        bindListeners();
        configureKeyboardListener();
    }

    private void bindListeners() {
        binding.titleBar.setIvLeftClickListener(view -> finish());
        binding.titleEdit.addTextChangedListener(textWatcher);
        binding.contactsEdit.addTextChangedListener(textWatcher);
        binding.telEdit.addTextChangedListener(textWatcher);
        binding.addressEdit.addTextChangedListener(textWatcher);
        binding.submitButton.setOnClickListener(v -> {
            // The && chain stops at the first failing field, so at most one toast is shown,
            // checked in the order title, contacts, tel, hint text, address; hintText is validated
            // but its text is not sent to onSubmit.
            boolean isValid = validateField(binding.titleEdit)
                    && validateField(binding.contactsEdit)
                    && validateField(binding.telEdit)
                    && validateField(binding.hintText)
                    && validateField(binding.addressEdit);

            if (isValid && presenter != null) {
                String title = binding.titleEdit.getText().toString();
                String contacts = binding.contactsEdit.getText().toString();
                String tel = binding.telEdit.getText().toString();
                String address = binding.addressEdit.getText().toString();
                presenter.onSubmit(title, contacts, tel, address);
            }
        });
    }

    // Hides the submit button while the soft keyboard is shown and restores it afterwards
    private void configureKeyboardListener() {
        // The threshold is one third of screen height. Smaller layout changes, e.g. under 640 px
        // on a 1920 px screen, are treated as ordinary relayouts rather than the keyboard opening
        // or closing.
        final int screenHeight = ScreenUtils.getMetrics().heightPixels / 3;
        binding.scrollView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A bottom edge that shrinks by more than the threshold counts as the keyboard
            // appearing. Zero values are skipped, as on the first layout pass.
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > screenHeight) {
                int keyBoardHeight = binding.formLayout.getBottom() - bottom;
                if (keyBoardHeight > 0 && binding.submitButton.getVisibility() == View.VISIBLE) {
                    binding.submitButton.setVisibility(View.GONE);
                }
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > screenHeight) {
                int keyBoardHeight = binding.formLayout.getBottom() - oldBottom;
                if (keyBoardHeight > 0 && binding.submitButton.getVisibility() == View.GONE) {
                    binding.submitButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void configureInputs() {
        binding.titleEdit.setHorizontallyScrolling(false);
        binding.contactsEdit.setHorizontallyScrolling(false);
        binding.telEdit.setHorizontallyScrolling(false);
        binding.addressEdit.setHorizontallyScrolling(false);

        binding.titleEdit.setMaxLines(5);
        binding.contactsEdit.setMaxLines(2);
        binding.telEdit.setMaxLines(2);
        binding.addressEdit.setMaxLines(5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && presenter != null) {
            // For request code 1281 the result intent's URI is resolved to a local file path
            // first. Any other code skips that step and reaches compressPhoto with its request
            // code only.
            if (requestCode == 1281) {
                String localImagePath = ImageUtils.getPathFromUri(this, data.getData());
                presenter.setPhotoPath(localImagePath);
            }

            presenter.compressPhoto(requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Returns false on the first problem and shows one toast. An empty field shows its own hint as
     * the message, so every validated field needs a hint set.
     */
    private boolean validateField(TextView editText) {
        String content = editText.getText().toString();
        if (FormatUtils.isEmpty(content)) {
            ToastUtils.showInfo(editText.getHint().toString());
            return false;
        } else if (FormatUtils.hasUnsafeChars(content)) {
            ToastUtils.showError(R.string.is_enter_emoji);
            return false;
        }
        return true;
    }
}
