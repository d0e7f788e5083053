/*
 * Result page shown after a survey store match is submitted. It offers two ways out: the store tab
 * on the home page, or the full match list for the survey store id passed in the intent. The
 * prompt text depends on whether the survey succeeded.
 */
package com.telveto.salesman.module.store.survey.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.TitleThreeTextBinding;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class StoreSurveyMatchSubmitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleThreeTextBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_store_match_submit);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.textViewFirst.setOnClickListener(v -> ActivityNavigator.openHomepageStoreTab(this));
        // The id is read when the text is clicked and defaults to -1 if absent.
        binding.textViewSecond.setOnClickListener(v -> ActivityNavigator.openStoreSurveyMatchFullList(this, getIntent().getLongExtra("survey_store_id", -1)));

        boolean surveySuccess = getIntent().getBooleanExtra("survey_success", false);
        // A missing survey_success extra counts as false, so the submit prompt is shown.
        binding.textViewThird.setText(surveySuccess ? R.string.store_survey_success_promot : R.string.store_survey_submit_promot);
    }
}
