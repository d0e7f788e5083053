/*
 * Form screen for a store's contact name and phone, with a list of collected options. onCreate
 * reads the store data from the intent and builds a StoreLibraryEditViewModel. Each field is
 * checked live as the user types. The confirm row validates both fields before submit, and back
 * passes the raw text to confirmAndFinish. Touches outside the focused field hide the keyboard,
 * and the focused field scrolls into view when the keyboard opens.
 */
package com.telveto.salesman.module.store.register.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.FormScrollBinding;
import app.store.library.edit.StoreLibraryEditViewModel;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;

/**
 * 门店录入-完善信息-门店内信息
 */
public class StoreFullInfoInStoreActivity extends BaseActivity {
    private FormScrollBinding binding;
    private StoreLibraryEditViewModel presenter;
    /**
     * Read from the intent in onCreate before bindListeners, which takes its error-check values.
     */
    private StoreLibrary storeLibrary;

    private void bindListeners() {
        // Each field's watcher recolours a different label: contacts drives tvConfirm and tel
        // drives tvReset.
        binding.etKeyword.addTextChangedListener(new ErrorCheckWatcher(binding.tvConfirm, storeLibrary.getErrorCheckContacts()));
        binding.etSearch.addTextChangedListener(new ErrorCheckWatcher(binding.tvReset, storeLibrary.getErrorCheckTel()));
        binding.llCategory.setOnClickListener(v -> {
            // Contacts are checked first, and && stops at its failure, so only one toast shows.
            // With an empty oldText the same-as-old check never applies here.
            boolean pass = validateInput(binding.etKeyword, R.string.contacts, "", false)
                    && validateInput(binding.etSearch, R.string.tel, "", false);
            if (pass && presenter != null) {
                String contacts = binding.etKeyword.getText().toString();
                String tel = binding.etSearch.getText().toString();
                presenter.submit(contacts, tel);
            }
        });
        binding.llFilter.setOnClickListener(v -> onBackPressed());
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        // If the bottom edge rises by more than a third of the screen height, it is treated as the
        // keyboard opening. On a 2400 px screen the limit is 800, so a bottom moving from 2400 to
        // 1500 scrolls the focused field into view.
        int contentHeight = ScreenUtils.getDisplayMetrics().heightPixels / 3;
        binding.scrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int softKey = oldBottom - bottom;
            if (softKey > contentHeight) {// 软键盘弹出
                //获取焦点是输入框才行
                View focusView = getCurrentFocus();
                if (null != focusView && focusView instanceof EditText)
                    binding.scrollView.smoothScrollTo(0, focusView.getTop());
            }
        });
    }

    private void initViews() {

        int screenWidth = ScreenUtils.getDisplayMetrics().widthPixels;
        int margin = ScreenUtils.dp(15);
        int diff = ScreenUtils.dp(5);
        // Takes half the width left after two 15dp margins and a 5dp gap, then applies a 170:95
        // aspect and adds one margin. For example, 1080 px at 3x gives a width of 487.5 and a
        // height of 272 + 45 = 317 px.
        float width = (screenWidth - margin * 2 - diff) / 2.0F;
        binding.llPrice.getLayoutParams().height = (int) (width * 95.0F / 170.0F) + margin;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        StoreOptionGroupAdapter optionGroupAdapter = new StoreOptionGroupAdapter(presenter.collectedOptions, new ObservableBoolean(true), true, false);
        optionGroupAdapter.setHasStableIds(true);
        // Nested scrolling is off, so the list scrolls with the enclosing scroll view rather than
        // on its own.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(optionGroupAdapter);

        int contentHeight = ScreenUtils.getDisplayMetrics().heightPixels / 3;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on afterwards, so
        // the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Hide the keyboard when touching outside the focused view
            View v = getCurrentFocus();
            if (ViewUtils.isTouchOutside(v, ev))
                ViewUtils.hideKeyboard(v);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: 1283 goes to handlePhotoResult and 1282 goes to
        // onPhotoTaken.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1283) {
                if (presenter != null)
                    presenter.handlePhotoResult(requestCode);
            }
            if (requestCode == 1282) {
                if (presenter != null)
                    presenter.onPhotoTaken();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //maybe empty input
        String contacts = binding.etKeyword.getText().toString();
        String tel = binding.etSearch.getText().toString();
        if (null != presenter)
            presenter.confirmAndFinish(contacts, tel);
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setContentBinding(R.layout.activity_store_full_info_in_store);
        storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        PostStoreLibrary postStoreLibrary = (PostStoreLibrary) getIntent().getSerializableExtra("store_post_library");
        boolean editable = getIntent().getBooleanExtra("editable", true);
        boolean fromStoreDetail = getIntent().getBooleanExtra("from_store_detail", false);
        presenter = new StoreLibraryEditViewModel(this, storeLibrary, postStoreLibrary, editable, fromStoreDetail);
        binding.setViewModel(presenter);
        // initViews needs the view model's collectedOptions and bindListeners needs storeLibrary,
        // so both run after these assignments.
        initViews();
        bindListeners();
    }

    /**
     * Runs three checks in order and stops at the first failure with a toast. First, empty input
     * fails unless hideTitle is set or title is 0. Next, input equal to a non-empty oldText fails
     * when title is non-zero. Last, input with unsafe characters fails.
     */
    private boolean validateInput(TextView etView, int title, String oldText, boolean hideTitle) {
        String input = etView.getText().toString();
        if (FormatUtils.isEmpty(input) && !hideTitle && title != 0) {
            String prefix = FormatUtils.getString(R.string.library_please_enter);
            ToastUtils.showInfo(prefix + FormatUtils.getString(title));
            return false;
        }
        if (FormatUtils.isNotEmpty(oldText) && input.equals(oldText) && title != 0) {
            String prefix = FormatUtils.getString(R.string.library_recollection);
            ToastUtils.showError(prefix + FormatUtils.getString(title));
            return false;
        }
        if (FormatUtils.hasUnsafeChars(input)) {
            ToastUtils.showError(R.string.is_enter_emoji);
            return false;
        }
        return true;
    }

    /**
     * Checks a field on every change and colours the given label: c5 when the text is acceptable,
     * c7 plus an error toast when it has unsafe characters or equals the non-empty original value.
     * The toast therefore repeats on each keystroke while the error lasts.
     */
    private class ErrorCheckWatcher implements TextWatcher {
        private TextView textView;
        private String originalValue;

        ErrorCheckWatcher(TextView textView, String originalValue) {
            this.textView = textView;
            this.originalValue = originalValue;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = s == null ? "" : s.toString();
            String errorMessage = null;
            if (FormatUtils.hasUnsafeChars(value)) {
                errorMessage = FormatUtils.getString(R.string.is_enter_emoji);
            } else if (!FormatUtils.isEmpty(originalValue) && value.equals(originalValue)) {
                errorMessage = FormatUtils.getString(R.string.library_fail_retry);
            }
            if (errorMessage == null) {
                textView.setTextColor(ViewUtils.getColorById(R.color.c5));
            } else {
                textView.setTextColor(ViewUtils.getColorById(R.color.c7));
                ToastUtils.showError(errorMessage);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
