/*
 * Shows the workbench entrances in a three-column grid backed by WorkbenchViewModel.
 * Pull-to-refresh, the status view's retry and every resume all call loadEntrances. initView
 * inflates the layout, binds the view model and installs a WorkbenchAdapter with spacing
 * decoration.
 */
package com.telveto.salesman.module.work.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding2.StatusListBinding5;
import app.helper.ScreenUtils;
import app.main.WorkbenchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.ui.luffy.SpaceItemDecoration;

public class WorkbenchFragment extends BaseFragment {

    private StatusListBinding5 binding;

    private WorkbenchViewModel presenter;

    private void initView(LayoutInflater inflater, ViewGroup container) {
        binding = (StatusListBinding5) inflateBinding(inflater, container, R.layout.fragment_work);

        presenter = new WorkbenchViewModel();
        binding.setViewModel(presenter);

        WorkbenchAdapter adapter = new WorkbenchAdapter();
        // Stable ids rely on WorkbenchAdapter.getItemId, which returns the position.
        adapter.setHasStableIds(true);

        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
        // Three columns match the third-of-width cell size computed in WorkbenchAdapter's holder.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setColorSchemeResources(R.color.c6);
        binding.refreshLayout.setOnRefreshListener(() -> presenter.loadEntrances());

        binding.statusView.setRetryListener(view -> presenter.loadEntrances());
    }

    public void refresh() {
        // presenter exists only after onCreateView has run, so an earlier call is ignored.
        if(presenter != null)
            presenter.loadEntrances();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        // On API levels above 19 the footer is made as tall as the status bar.
        if (Build.VERSION.SDK_INT > 19)
            binding.footerView.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Entrances are reloaded each time the fragment resumes, not only when it is first shown.
        refresh();
    }
}
