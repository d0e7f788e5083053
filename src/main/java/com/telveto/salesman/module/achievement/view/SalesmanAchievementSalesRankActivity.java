/*
 * Shows a sales ranking for a period. Start and end times and an optional employee are read from
 * the intent and passed to a DepartmentRankViewModel, which is bound as the layout's presenter.
 * The recycler uses a RankAdapter in sales-rank mode, refreshes through the view model's loadRank,
 * and shows a header built from the view model's rankData. The view model is disposed on destroy.
 */
package com.telveto.salesman.module.achievement.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.achievement.viewmodel.AchievementRankHolder;
import app.achievement.viewmodel.DepartmentRankViewModel;
import app.databinding2.ImageLinearBinding;
import app.databinding2.PtrListBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class SalesmanAchievementSalesRankActivity extends BaseActivity {
    private DepartmentRankViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PtrListBinding binding = (PtrListBinding) setContentBinding(R.layout.activity_salesman_achievement_sales_rank);
        binding.titleBar.setIvLeftClickListener(view -> finish());

        // getStringExtra gives null for a missing extra, and the value is passed on as it is.
        String startTime = getIntent().getStringExtra("start_time");
        String endTime = getIntent().getStringExtra("end_time");
        Employee employee = getIntent().hasExtra("employee") ? (Employee) getIntent().getSerializableExtra("employee") : null;

        presenter = new DepartmentRankViewModel(employee, startTime, endTime);
        binding.setPresenter(presenter);

        // Must follow the presenter's creation, because the refresh listener and header are built
        // from it.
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
        RankAdapter adapter = new RankAdapter();
        // Must be set before rows are bound, since each row's view model copies the flag once when
        // it is created.
        adapter.setSalesRank(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(presenter::loadRank);
        // Inflated without a parent and not attached, so the recycler can take it as its header.
        ImageLinearBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_salesman_achievement_rank_header, null, false);
        // This screen passes false here, where the order ranking screen passes true.
        headerBinding.setModel(new AchievementRankHolder(presenter.rankData, false));
        recyclerView.setHeaderView(headerBinding.getRoot());
    }
}
