/*
 * Store signing screen: the "store_library" and "store_visit_info" extras are read as Store and
 * SurveyVisit and handed to StoreSignViewModel, which the layout binds to. The back arrow goes
 * through onBackPressed, and onDestroy stops the view model's locating if it was created.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.SimpleTitleBinding;
import app.store.visit.map.StoreSignViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.SurveyVisit;

/**
 * 门店签约
 */
public class StoreSignActivity extends BaseActivity {

    private SimpleTitleBinding binding;
    private StoreSignViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put a Store and a SurveyVisit under these keys; another Serializable
        // type makes the cast throw ClassCastException.
        Store storeData = (Store) getIntent().getSerializableExtra("store_library");
        SurveyVisit signInInfo = (SurveyVisit) getIntent().getSerializableExtra("store_visit_info");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_sign);
        presenter = new StoreSignViewModel(this, storeData, signInInfo);
        binding.setViewModel(presenter);

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stopLocating();
        }
    }
}
