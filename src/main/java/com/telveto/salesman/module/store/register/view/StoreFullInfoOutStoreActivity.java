/*
 * Shows a store form bound to a StoreFormViewModel built from intent extras, and submits it when
 * infoLayout is tapped. The tap checks the store name, area and address fields, then passes the
 * name and address text to checkAndSubmit. The screen also sizes the footer from the screen width,
 * lists the view model's collectedOptions through a StoreOptionGroupAdapter, and recolours two
 * labels as the name and address inputs change. Activity results for request codes 1284, 1282 and
 * 2049 are passed on to the view model only when the result is RESULT_OK.
 */
package com.telveto.salesman.module.store.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.DetailFormBinding;
import app.store.library.edit.StoreFormViewModel;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;

public class StoreFullInfoOutStoreActivity extends BaseActivity {

    private DetailFormBinding binding;
    private StoreFormViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (DetailFormBinding) setContentBinding(R.layout.activity_store_full_info_out_store);
        // Missing extras fall back to their defaults: both ids become 0 and both flags become
        // true. account is null when absent, because getStringExtra returns null for a missing
        // key.
        long storeId = getIntent().getLongExtra("store_id", 0L);
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0L);
        boolean editable = getIntent().getBooleanExtra("editable", true);
        boolean fromDistribution = getIntent().getBooleanExtra("from_store_detail", true);
        String account = getIntent().getStringExtra("account");
        presenter = new StoreFormViewModel(this, storeId, surveyStoreId, account, editable, fromDistribution);

        binding.setModel(presenter);

        bindListeners();
        setupRecyclerView();
        bindTextWatchers();
    }

    private void bindListeners(){
        binding.titleBar.setIvLeftClickListener(v -> finish());
        binding.infoLayout.setOnClickListener(v -> {
            // While loading.get() is true, taps are dropped, so a tap during loading does not start
            // another checkAndSubmit.
            if (presenter.loading.get()) {
                return;
            }

            // The && chain stops at the first field that fails, so one tap shows at most one
            // validation toast. Passing isInpit false makes every field here required.
            boolean isLegal = validateField(binding.remarkInput, R.string.store_name, "", false)
                    && validateField(binding.labelThird, R.string.area, "", false)
                    && validateField(binding.phoneInput, R.string.detail_address, "", false);

            if (isLegal && presenter != null) {
                String storeName = binding.remarkInput.getText().toString();
                String address = binding.phoneInput.getText().toString();
                presenter.checkAndSubmit(storeName, address);
            }
        });
    }

    @SuppressWarnings("ConstantConditions")
    private void setupRecyclerView() {
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics();
        int width = metrics.widthPixels;
        int padding = ScreenUtils.dp2px(15);
        // Each item is half the width left after two side paddings and a 5dp gap. The footer
        // height keeps a 170:95 ratio and adds one padding. For example, with width 1080,
        // dp2px(15)=45 and dp2px(5)=15: itemWidth is (1080-90-15)/2 = 487.5, and the height is
        // (int)(487.5*95/170) + 45 = 272 + 45 = 317.
        float itemWidth = (width - padding * 2 - ScreenUtils.dp2px(5)) / 2f;
        binding.footerLayout.getLayoutParams().height = (int) (itemWidth * 95 / 170f) + padding;

        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        StoreOptionGroupAdapter adapter = new StoreOptionGroupAdapter(presenter.collectedOptions, new ObservableBoolean(true), false, true);
        adapter.setHasStableIds(true);

        binding.itemList.setNestedScrollingEnabled(false);
        binding.itemList.setAdapter(adapter);
        // The address input wraps onto new lines instead of scrolling sideways, showing up to five
        // lines.
        binding.phoneInput.setHorizontallyScrolling(false);
        binding.phoneInput.setMaxLines(5);
    }

    private void bindTextWatchers(){
        // Typing in the name input recolours labelFourth, and typing in the address input
        // recolours labelSecond.
        binding.remarkInput.addTextChangedListener(new TextHintWatcher(binding.labelFourth, ""));
        binding.phoneInput.addTextChangedListener(new TextHintWatcher(binding.labelSecond, ""));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard test runs once per gesture. The event still
        // always reaches super, so the touched view handles it as usual.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (ViewUtils.isTouchOutside(view, ev)) {
                ViewUtils.hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The checks run in a fixed order: required, then equal to sameContent, then unsafe
     * characters. The first failure shows one toast and returns false. The required check is
     * skipped when isInpit is true or hintRes is 0, and the sameContent check needs a non-empty
     * sameContent and a non-zero hintRes. Each toast message joins a prefix string with the
     * field's label string.
     */
    private boolean validateField(TextView textView, int hintRes, String sameContent, boolean isInpit) {
        String content = textView.getText().toString();

        // 是否必填
        if (FormatUtils.isEmpty(content) && !isInpit && hintRes != 0) {
            ToastUtils.showInfo(FormatUtils.getString(R.string.library_please_enter) + FormatUtils.getString(hintRes));
            return false;
        }

        // 是否与某个字段相同
        if (FormatUtils.isNotEmpty(sameContent) && content.equals(sameContent) && hintRes != 0) {
            ToastUtils.showError(FormatUtils.getString(R.string.library_recollection) + FormatUtils.getString(hintRes));
            return false;
        }

        // 是否有非法字符
        if (FormatUtils.hasUnsafeChars(content)) {
            ToastUtils.showError(R.string.is_enter_emoji);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Each request code is tested on its own, so exactly one
        // branch matches a given code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1284) {
                if (presenter != null) {
                    presenter.compressHeadPhoto(requestCode);
                }
            }

            if (requestCode == 1282) {
                if (presenter != null) {
                    presenter.addTakenPhoto();

                }
            }

            if (requestCode == 2049) {
                // Both extras are cast without a null check, so setStoreData may receive null for
                // either one if the returning screen left it out.
                if (presenter != null && data != null) {
                    StoreLibrary storeLibrary = (StoreLibrary) data.getSerializableExtra("store_library");
                    PostStoreLibrary postStore = (PostStoreLibrary) data.getSerializableExtra("store_post_library");
                    presenter.setStoreData(storeLibrary, postStore);
                }
            }
        }
    }

    /**
     * Recolours one label on every keystroke. The label turns c7 and a toast is shown when the
     * text has unsafe characters or equals sameContent; otherwise it turns c5. Unsafe characters
     * are checked first, and the toast repeats on each change for as long as the text stays
     * invalid.
     */
    private class TextHintWatcher implements TextWatcher {

        private TextView tvContent;
        private String sameContent;

        TextHintWatcher(TextView tvContent, String sameContent) {
            this.tvContent = tvContent;
            this.sameContent = sameContent;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A null sequence is treated as empty, so the checks below never dereference null.
            String text = s == null ? "" : s.toString();
            String errorText = null;
            if (FormatUtils.hasUnsafeChars(text)) {
                errorText = FormatUtils.getString(R.string.is_enter_emoji);
            } else if (!FormatUtils.isEmpty(sameContent) && text.equals(sameContent)) {
                errorText = FormatUtils.getString(R.string.library_fail_retry);
            }

            if (errorText == null) {
                tvContent.setTextColor(ViewUtils.getColorById(R.color.c5));
            } else {
                tvContent.setTextColor(ViewUtils.getColorById(R.color.c7));
                ToastUtils.showError(errorText);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
