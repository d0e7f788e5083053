/*
 * Edits a survey store's name, address and area through a StoreInfoViewModel built from intent
 * extras, and shows its collected option groups in a list. A tap on headerContainer does nothing
 * unless the view model is idle. It then checks the name and address inputs, requires a non-empty
 * areaText, and calls save with the name and address text. Activity results are handled only on
 * RESULT_OK: request code 1284 goes to handleHeadPhoto, 1282 to handlePhotoResult, and 2049 either
 * updates the post store or, with no data, closes the screen.
 */
package com.telveto.salesman.module.store.survey.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.ScrollableListBinding;
import app.store.option.edit.StoreInfoViewModel;
import app.helper.FormatUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.module.store.collection.view.StoreOptionGroupAdapter;

public class StoreSurveyInfoActivity extends BaseActivity {

    private ScrollableListBinding binding;
    private StoreInfoViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ScrollableListBinding) setContentBinding(R.layout.activity_survey_store_info);
        // Both ids default to -1 and both flags to false when the extras are missing. name is null
        // when store_name is absent.
        long collectionId = getIntent().getLongExtra("store_id", -1);
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", -1);
        String name = getIntent().getStringExtra("store_name");
        boolean isFromCollectionCommit = getIntent().getBooleanExtra("from_store_detail", false);
        boolean isFromEditSurvey = getIntent().getBooleanExtra("edit_survey", false);
        presenter = new StoreInfoViewModel(this, collectionId, surveyStoreId, name, isFromCollectionCommit, isFromEditSurvey);
        binding.setViewModel(presenter);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        setupViews();
        bindListeners();
    }

    private void bindListeners(){
        binding.statusView.setRetryListener(v -> presenter.loadStoreData());

        binding.headerContainer.setOnClickListener(v -> {
            // Nothing is validated or saved while the store data is loading or failed to load.
            if (!presenter.isIdle()) {
                return;
            }
            // The name and address checks stop at the first failure. The area check runs
            // regardless, so an empty name and an empty area together show two toasts.
            boolean isLegal = validateField(binding.inputField, R.string.store_name)
                    && validateField(binding.searchInput, R.string.detail_address);
            if (FormatUtils.isEmpty(presenter.areaText.get())) {
                ToastUtils.showToast(R.string.area_hint);
                isLegal = false;
            }

            if (isLegal && presenter != null) {
                String storeName = binding.inputField.getText().toString();
                String address = binding.searchInput.getText().toString();
                presenter.save(storeName, address);
            }
        });
    }



    @SuppressWarnings("ConstantConditions")
    private void setupViews() {
        int width = ScreenUtils.getDisplayMetrics().widthPixels;
        int padding = ScreenUtils.dp2px(15);
        // Uses the same sizing as the other form: half of the width left after two side paddings
        // and a 5dp gap, at a 170:95 ratio, plus one padding.
        float itemWidth = (width - padding * 2 - ScreenUtils.dp2px(5)) / 2f;
        binding.footerContainer.getLayoutParams().height = (int) (itemWidth * 95 / 170f) + padding;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        StoreOptionGroupAdapter adapter = new StoreOptionGroupAdapter(presenter.collectedOptions, new ObservableBoolean(true), false, true);
        adapter.setHasStableIds(true);

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
        // The address input wraps onto new lines, showing up to five lines.
        binding.searchInput.setHorizontallyScrolling(false);
        binding.searchInput.setMaxLines(5);
    }

    /**
     * Fails with a "please enter" toast when the text is empty and hintRes is non-zero. It then
     * fails with an error toast when the text has unsafe characters. Only text that passes both
     * checks returns true.
     */
    private boolean validateField(TextView textView, int hintRes) {
        String content = textView.getText().toString();

        // 是否必填
        if (FormatUtils.isEmpty(content) && hintRes != 0) {
            ToastUtils.showInfo(FormatUtils.getString(R.string.library_please_enter) + FormatUtils.getString(hintRes));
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
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1284) {
                if(presenter != null) {
                    presenter.handleHeadPhoto(requestCode);
                }
            }
            if (requestCode == 1282) {
                if(presenter != null) {
                    presenter.handlePhotoResult();
                }
            }
            if(requestCode == 2049) {
                // For request code 2049, a RESULT_OK with no data closes this screen. With data, a
                // missing store_post_library extra leaves the view model unchanged.
                if(data == null) {
                    finish();
                } else {
                    PostStoreLibrary postStore = (PostStoreLibrary) data.getSerializableExtra("store_post_library");
                    if(postStore != null) {
                        presenter.setPostStore(postStore);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
