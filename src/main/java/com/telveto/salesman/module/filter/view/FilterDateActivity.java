/*
 * Shows a full-screen date filter. It reads the FilterDateBean and the current FilterDate from
 * intent extras, ignoring either one if it has another type. It then clears the bean's custom flag
 * and shows its date list in a three-column grid. Picking a date calls the view model's
 * finishWithDate, and every close plays a fade and slide-down exit.
 */
package com.telveto.salesman.module.filter.view;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding2.RecyclerTitleBinding2;
import app.ui.filter.select.DateFilterViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 日期筛选
 */
public class FilterDateActivity extends BaseActivity {

    private FilterDateAdapter adapter;

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the exit animation applies to this close, whichever path
        // called finish.
        overridePendingTransition(R.anim.anim_activity_alpha, R.anim.anim_activity_out_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerTitleBinding2 binding = (RecyclerTitleBinding2) setContentBinding(R.layout.activity_filter_date);

        Serializable filterDataBean = getIntent().getSerializableExtra("filter_date_bean");
        FilterDateBean dateBean = null;
        // instanceof also rejects null, so a missing extra leaves dateBean null.
        if(filterDataBean instanceof FilterDateBean) {
            dateBean = (FilterDateBean) filterDataBean;
        }
        Serializable filterData = getIntent().getSerializableExtra("filter_date");
        FilterDate date = null;
        if(filterData instanceof FilterDate) {
            date = (FilterDate) filterData;
        }
        if (dateBean != null) {
            // The custom flag is cleared before the view model is built from the bean.
            dateBean.setCustom(false);
        }
        DateFilterViewModel viewModel = new DateFilterViewModel(this, dateBean, date);
        binding.setViewModel(viewModel);
        binding.titleBar.setTvLeftClickListener(view -> finish());
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ArrayList<FilterDate> dateList = null;
        if(dateBean != null) {
            dateList = dateBean.getDateList();
        }
        // The passed date itself is the initial selection, unlike DateFilterPopup, which asks the
        // bean for a default; with no bean the list is null.
        adapter = new FilterDateAdapter(dateList, date, viewModel::finishWithDate);
        binding.recyclerView.setAdapter(adapter);
    }
}
