/*
 * Entry screen for achievements. Users with the all-store privilege get a pull-to-refresh, paged
 * list of employees. Other users are sent straight to the detail screen with no employee, and this
 * activity closes. The EmployeeListViewModel drives the list, receives row taps, refresh and
 * load-more, and is disposed on destroy.
 */
package com.telveto.salesman.module.achievement.view;

import android.os.Bundle;

import app.account.viewmodel.LoginViewModel;
import app.achievement.viewmodel.EmployeeListViewModel;
import app.databinding2.PtrRecyclerBinding;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class SalesmanAchievementListActivity extends BaseActivity {
    private EmployeeListViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // users without the all-store privilege only see their own achievement
        if (!LoginViewModel.getCurrentUser().isHasAllStorePrivilege()) {
            ActivityNavigator.openAchievementDetail(this, null);
            finish();
            // Returning here skips the layout and presenter setup, so presenter stays null and
            // onDestroy's null check is needed.
            return;
        }

        PtrRecyclerBinding binding = (PtrRecyclerBinding) setContentBinding(R.layout.activity_salesman_achievement_list);
        presenter = new EmployeeListViewModel(this);
        binding.setViewModel(presenter);
        binding.titleBar.setIvLeftClickListener(view -> finish());
        // Must run after the presenter exists, since the listeners below are bound to it.
        setupRecycler(binding.recyclerView);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    private void setupRecycler(PtrLuffyRecyclerView recyclerView) {
        EmployeeAdapter adapter = new EmployeeAdapter();
        // The presenter is the row click listener, so a tap on an employee goes to the view model.
        adapter.setClickListener(presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(presenter::refresh);
        recyclerView.setLuffyLoadMoreListener(presenter::loadMore);
    }
}
