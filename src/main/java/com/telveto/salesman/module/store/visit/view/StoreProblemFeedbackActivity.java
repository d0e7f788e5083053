/*
 * Form for sending problem feedback during a store visit: the user picks one of four types with
 * checkboxes and types a text, and StoreProblemFeedbackViewModel holds feedbackType and
 * feedbackCountText and decides whether the form can be submitted. onCreate reads the store and
 * visit-info extras, binds the view model, then sets up the list and listeners. The four
 * checkboxes act like a radio group: onClick first unchecks the others, then sets feedbackType
 * from getFeedbackType, or to "" when the tapped box ends unchecked. A text watcher rejects unsafe
 * characters by restoring the previous text, and pull-to-refresh calls loadFeedbacks.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.SettingsFormBinding;
import app.store.visit.map.StoreProblemFeedbackViewModel;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;

/**
 * 问题反馈
 */
public class StoreProblemFeedbackActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Text as it was just before the latest edit, captured in beforeTextChanged so onTextChanged
     * can put it back.
     */
    private String lastText = "";
    private SettingsFormBinding binding;
    private StoreProblemFeedbackViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_problem_feedback);
        StoreLibrary storeData = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        StoreVisitInfoDataBean visitInfoData = (StoreVisitInfoDataBean) getIntent().getSerializableExtra("store_visit_info");
        presenter = new StoreProblemFeedbackViewModel(this, storeData, visitInfoData);
        binding.refreshLayout.setColorSchemeColors(ViewUtils.getColorById(R.color.c6));
        binding.setViewModel(presenter);

        initRecyclerView(binding.recyclerView);

        initListeners();
    }

    private void initListeners() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        binding.refreshLayout.setOnRefreshListener(presenter::loadFeedbacks);

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copy taken before setText below, because setText notifies this watcher again and
                // its beforeTextChanged overwrites lastText with the rejected text; the copy keeps
                // the caret length right.
                String lastText2 = lastText.toString();
                // If "ab" becomes a string that hasUnsafeChars rejects, a toast is shown, the
                // field goes back to "ab" and the caret is placed at 2.
                if (FormatUtils.hasUnsafeChars(s.toString())) {
                    ToastUtils.showToast(FormatUtils.getString(R.string.illegal_input));
                    binding.inputText.setText(lastText);
                    binding.inputText.setSelection(lastText2.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter text is rebuilt from the current length after every edit, e.g. 12
                // characters gives problem_input_limit formatted with 12, and submittability is
                // re-checked so clearing the text is reflected too.
                int len = s.toString().length();
                presenter.feedbackCountText.set(FormatUtils.getString(R.string.problem_input_limit, len));
                if (len > 0) {
                    presenter.updateSubmittable();
                }
                presenter.updateSubmittable();
            }
        });
    }

    /**
     * squint is the clicked view id; the three other boxes are unchecked so at most one type stays
     * selected (btn0 leaves checkBoxFirst alone, btn1 checkBoxSecond, and so on). Any other id
     * changes nothing.
     */
    public void updateCheckedState(int squint){
        switch (squint){
            case R.id.btn0:
                binding.checkBoxSecond.setChecked(false);
                binding.checkBoxThird.setChecked(false);
                binding.checkBoxFourth.setChecked(false);
                break;
            case R.id.btn1:
                binding.checkBoxFirst.setChecked(false);
                binding.checkBoxThird.setChecked(false);
                binding.checkBoxFourth.setChecked(false);
                break;
            case R.id.btn2:
                binding.checkBoxFirst.setChecked(false);
                binding.checkBoxSecond.setChecked(false);
                binding.checkBoxFourth.setChecked(false);
                break;
            case R.id.btn3:
                binding.checkBoxFirst.setChecked(false);
                binding.checkBoxSecond.setChecked(false);
                binding.checkBoxThird.setChecked(false);
                break;
        }
    }

    public void showLoading() {
        binding.refreshLayout.setRefreshing(true);
    }

    public void hideLoading() {
        binding.refreshLayout.setRefreshing(false);
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list scrolls with its parent layout rather than on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        final RecyclerView.Adapter<?> adapter = new StoreProblemFeedbackAdapter();
        // RecyclerView only allows stable ids to be switched on before an adapter has observers,
        // so this must come before setAdapter.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Assumes every registered view is a CheckBox; the other boxes are cleared first, then the
        // tapped box's own checked state picks the type. Tapping an already checked box unchecks
        // it and sets feedbackType to "", leaving no type selected.
        final CheckBox checkBox = (CheckBox) v;
        updateCheckedState(v.getId());
        switch (v.getId()){
            case R.id.btn0:
                if (checkBox.isChecked()) {
                    presenter.feedbackType.set(getFeedbackType(0));
                    presenter.updateSubmittable();
                } else {
                    presenter.feedbackType.set("");
                    presenter.updateSubmittable();
                }
                break;
            case R.id.btn1:
                if (checkBox.isChecked()) {
                    presenter.feedbackType.set(getFeedbackType(1));
                    presenter.updateSubmittable();
                } else {
                    presenter.feedbackType.set("");
                    presenter.updateSubmittable();
                }
                break;
            case R.id.btn2:
                if (checkBox.isChecked()) {
                    presenter.feedbackType.set(getFeedbackType(2));
                    presenter.updateSubmittable();
                } else {
                    presenter.feedbackType.set("");
                    presenter.updateSubmittable();
                }
                break;
            case R.id.btn3:
                if (checkBox.isChecked()) {
                    presenter.feedbackType.set(getFeedbackType(3));
                    presenter.updateSubmittable();
                } else {
                    presenter.feedbackType.set("");
                    presenter.updateSubmittable();
                }
                break;
        }
    }

    /**
     * Maps the box index 0 to 3 onto the feedback type codes; any other index yields "".
     */
    public String getFeedbackType(int type){
        switch (type){
            case 0:
                return "complaint";
            case 1:
                return "competitor";
            case 2:
                return "suggest";
            case 3:
                return "other";
        }
        return "";
    }
}
