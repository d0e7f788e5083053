/*
 * Shows the feedback history page of the store pager. onCreateView binds a new
 * StoreProblemFeedbackViewModel, attaches a StoreProblemFeedbackAdapter in a vertical list and
 * passes the view model the list stored under "feedback_list". setFeedbackList forwards later
 * lists and does nothing before the view exists.
 */
package com.telveto.salesman.module.store.detail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RecyclerBinding3;
import app.store.detail.viewmodel.StoreProblemFeedbackViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreFeedbackFragment extends BaseFragment {

    private StoreProblemFeedbackViewModel presenter;
    private RecyclerBinding3 binding;

    public void setFeedbackList(List<StoreProblemFeedback> list) {
        if (presenter != null) {
            presenter.setProblemFeedbacks(list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, container, false);
        presenter = new StoreProblemFeedbackViewModel();
        binding.setViewModel(presenter);

        RecyclerView.Adapter<?> adapter = new StoreProblemFeedbackAdapter();
        // Stable ids are turned on before setAdapter, because RecyclerView refuses the change once
        // observers are registered.
        adapter.setHasStableIds(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The stored value must be an ArrayList at runtime or this cast throws; a missing key
        // gives null, which is passed on as is.
        @SuppressWarnings("unchecked")
        ArrayList<StoreProblemFeedback> list = (ArrayList<StoreProblemFeedback>)
                getArguments().getSerializable("feedback_list");
        presenter.setProblemFeedbacks(list);
        return binding.getRoot();
    }
}
