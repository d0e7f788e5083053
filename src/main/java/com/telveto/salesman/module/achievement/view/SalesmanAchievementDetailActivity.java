/*
 * Shows one employee's achievement detail. The employee comes from the intent's "employee" extra,
 * or is null when the extra is absent, and an EmployeeAchievementViewModel built from it is bound
 * to the layout. Pull-to-refresh calls the view model's reload, the back button finishes the
 * activity, and the four pie charts get the same stroke width and a base colour. The view model is
 * disposed when the activity is destroyed.
 */
package com.telveto.salesman.module.achievement.view;

import android.os.Bundle;

import app.achievement.viewmodel.EmployeeAchievementViewModel;
import app.databinding2.PieChartBinding2;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.achievement.Employee;

public class SalesmanAchievementDetailActivity extends BaseActivity {
    private PieChartBinding2 binding;
    private EmployeeAchievementViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (PieChartBinding2) setContentBinding(R.layout.activity_salesman_achievement_detail);
        // Null when the intent carries no "employee" extra. The view model is built with it either
        // way.
        Employee employee = getIntent().hasExtra("employee") ? (Employee) getIntent().getSerializableExtra("employee") : null;
        presenter = new EmployeeAchievementViewModel(this, employee);
        binding.setViewModel(presenter);
        binding.backButton.setOnClickListener(v -> finish());
        binding.refreshLayout.setColorSchemeResources(R.color.c6);
        // The method reference is bound to this presenter, so it must already exist at this point.
        binding.refreshLayout.setOnRefreshListener(presenter::reload);

        initProgressViews();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    private void initProgressViews() {
        // Every chart gets a 20dp stroke.
        binding.pieChartThree.setStrokeWidth(ScreenUtils.dpToPx(20.0F));
        binding.pieChartThree.setNormalColor(R.color.pie_progress_default);

        binding.pieChartTwo.setStrokeWidth(ScreenUtils.dpToPx(20.0F));
        binding.pieChartTwo.setNormalColor(R.color.pie_progress_default);

        binding.pieChartOne.setStrokeWidth(ScreenUtils.dpToPx(20.0F));
        // pieChartOne uses c1 as its base colour, while the other three share
        // pie_progress_default.
        binding.pieChartOne.setNormalColor(R.color.c1);

        binding.pieChartFour.setStrokeWidth(ScreenUtils.dpToPx(20.0F));
        binding.pieChartFour.setNormalColor(R.color.pie_progress_default);
    }
}
