/*
 * Screen listing nearby survey stores that match a store name taken from the intent, loaded and
 * paged by NearbySurveyStoreViewModel. Tapping a row asks the view model to check the survey for
 * that store. An underlined empty-state text opens survey info for the same store name instead.
 */
package com.telveto.salesman.module.store.survey.view;

import android.graphics.Paint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StatusListBinding2;
import app.store.option.edit.NearbySurveyStoreViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter;

public class StoreSurveyMatchListActivity extends BaseActivity {
    private StatusListBinding2 binding;
    private NearbySurveyStoreViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_store_match_list);
        // May be null if the extra is absent; the view model receives it as is.
        String storeName = getIntent().getStringExtra("store_name");
        presenter = new NearbySurveyStoreViewModel(this, storeName);
        binding.setModel(presenter);
        setupViews();
    }

    private void setupViews() {
        getIntent().getStringExtra("store_name");
        StoreCollectionAdapter adapter = new StoreCollectionAdapter(false);
        adapter.setItemClickListener(collection -> {
            // Only the store id is handed over; what follows the check is decided by the view
            // model.
            presenter.checkStoreSurvey(collection.getStoreId());
        });
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.listView.setAdapter(adapter);
        binding.statusView.setOnRetryClickListener(v -> presenter.refresh());
        binding.listView.setRefreshListener(() -> presenter.refresh());
        binding.listView.setLoadMoreListener(() -> presenter.loadMore());

        // Underline plus anti-aliasing makes the empty-state text look like a link.
        binding.emptyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG |Paint. ANTI_ALIAS_FLAG);
        binding.emptyText.setOnClickListener(v -> {
            // The store name is read from the intent again at click time.
            ActivityNavigator.openSurveyInfoByStoreName(this, getIntent().getStringExtra("store_name"));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.disposeSubscriptions();
        }
    }
}
