/*
 * Shows a store's bill list, with a header of filter and summary texts above the rows. onCreate
 * chooses one of two view model constructors, depending on whether the launching intent carries a
 * bill type. It then wires the list, the header and the status view to that view model. Results
 * from the date, goods and store picker screens are routed by request code into the view model's
 * filter methods, and its subscriptions are released in onDestroy.
 */
package com.telveto.salesman.module.store.bill.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.databinding2.SingleTextBinding5;
import app.databinding2.StatusListBinding6;
import app.ui.filter.select.BillFilterViewModel;
import app.bill.ui.BillListViewModel;
import app.helper.ScreenUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

public class StoreBillListActivity extends BaseActivity {

    private StatusListBinding6 binding;
    private BillListViewModel presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results with no data, and results arriving before the presenter
        // exists are all ignored.
        if(resultCode == Activity.RESULT_OK && data != null && presenter != null) {
            // 2305: date filter, 2307: goods selection, 2306: store selection
            if(requestCode == 2305) {
                // A result without the extra passes null to filterByDate.
                FilterDate filterDate = data.hasExtra("filter_date") ?
                        (FilterDate) data.getSerializableExtra("filter_date") : null;
                presenter.filterByDate(filterDate);
            }
            else if(requestCode == 2307) {
                // A missing id reads as 0 and a missing name as null; the same holds for the store
                // branch.
                long goodId = data.getLongExtra("good_id", 0);
                String goodName = data.getStringExtra("good_name");
                presenter.filterByGoods(goodId, goodName);
            }
            else if(requestCode == 2306) {
                long storeId = data.getLongExtra("store_id", 0);
                String storeName = data.getStringExtra("store_name");
                presenter.filterByStore(storeId, storeName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (StatusListBinding6)setContentBinding(R.layout.activity_store_bill_list);

        // Stays BILL_NORMAL on the filter-date path, so the return-bill title only appears when
        // the intent's bill type resolves to BILL_PICK_UP.
        BillTypeEnum billType = BillTypeEnum.BILL_NORMAL;
        if(getIntent().hasExtra("bill_type")) {
            // The store is optional; without it, null goes to the view model.
            Store store = getIntent().hasExtra("store")?
                    (Store)getIntent().getSerializableExtra("store") : null;
            billType = BillTypeEnum.fromType(getIntent().getStringExtra("bill_type"));
            presenter = new BillListViewModel(this, store, billType);
        }
        else {
            // The instanceof checks turn a missing or differently typed extra into null instead of
            // a ClassCastException.
            FilterDateBean filterDateBean =
                    getIntent().getSerializableExtra("filter_date_bean") instanceof FilterDateBean ?
                            (FilterDateBean)getIntent().getSerializableExtra("filter_date_bean") : null;
            FilterDate selectedFilterDate =
                    getIntent().getSerializableExtra("selected_filter_date") instanceof FilterDate ?
                            (FilterDate)getIntent().getSerializableExtra("selected_filter_date") : null;
            presenter = new BillListViewModel(this, filterDateBean, selectedFilterDate);
        }

        binding.setViewModel(presenter);
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.titleBar.setTitleText(billType == BillTypeEnum.BILL_PICK_UP ? R.string.work_return_bill : R.string.work_bill);
        // Must run after the presenter is assigned, because initList reads the presenter's fields
        // and registers callbacks on it.
        initList(binding.listView);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are dropped before the activity is torn down; the null check covers a
        // presenter that was never created.
        if(presenter != null) presenter.unsubscribeAll();
        super.onDestroy();
    }

    private void initList(LuffyRecyclerView listView) {
        listView.setAdapter(new BillListAdapter());

        SingleTextBinding5 headerBinding = DataBindingUtil.inflate(LayoutInflater
                .from(this), R.layout.header_filter_bill, null, false);
        // The header's model takes the presenter's own field objects, so the header and the list
        // read the same state.
        BillFilterViewModel filterModel = new BillFilterViewModel(this, presenter.displayStat);
        filterModel.setStoreFilter(presenter.filterTimeEnabled, presenter.dateText,
                presenter.storeText, presenter.goodsText);
        filterModel.setDateTexts(presenter.billCountText, presenter.billAmountText, presenter.nonWaterAmountText);
        headerBinding.setViewModel(filterModel);
        headerBinding.rv.setOnClickListener(v -> presenter.openFilter());
        listView.setHeaderView(headerBinding.getRoot());
        listView.setLoadMoreListener(() -> presenter.loadNextPage());
        listView.setRefreshListener(presenter::refresh);
        // Padding is only set when displayStat turns true and is never cleared when it turns
        // false, so once applied it stays for the activity's life.
        presenter.displayStat.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(presenter.displayStat.get()) {
                    // leave room for the header above the status view
                    binding.statusView.setPadding(0, ScreenUtils.dpToPx(120.0F), 0, 0);
                }
            }
        });
        // Retry reuses the same refresh path as pull-to-refresh.
        binding.statusView.setRetryClickListener(v -> presenter.refresh());
    }
}
