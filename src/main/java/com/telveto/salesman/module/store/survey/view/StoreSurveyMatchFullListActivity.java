/*
 * Lists store collections matched to one survey store through a StoreAssociateViewModel keyed by
 * survey_store_id (-1 when absent). Pull-to-refresh and the status retry call refresh, and
 * reaching the end calls loadMore. Tapping a store passes it to onStoreClick. Tapping a collection
 * opens the new-store detail with the survey id and that collection's store id, and the underlined
 * offerRight link opens the account QR-code screen for the survey id.
 */
package com.telveto.salesman.module.store.survey.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StatusRecyclerBinding;
import app.store.option.edit.StoreAssociateViewModel;
import app.helper.ActivityNavigator;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.ItemClickListener;

public class StoreSurveyMatchFullListActivity extends BaseActivity {

    private StatusRecyclerBinding binding;
    private StoreAssociateViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_store_match_full_list);
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", -1);
        presenter = new StoreAssociateViewModel(this, surveyStoreId);
        binding.setViewModel(presenter);

        bindListeners();
    }

    @SuppressWarnings("ConstantConditions")
    private void bindListeners(){
        // Reads the same extra as onCreate, with the same -1 default. The collection and link
        // lambdas below capture this value.
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", -1);
        StoreSurveyMatchAdapter adapter = new StoreSurveyMatchAdapter();
        // The casts give each lambda the listener interface the adapter's setters expect.
        adapter.setStoreClickListener((StoreSurveyMatchAdapter.StoreClickListener) collection -> {
            if (presenter != null) {
                presenter.onStoreClick(collection);
            }
        });
        adapter.setCollectionClickListener((ItemClickListener<StoreCollection>) collection -> ActivityNavigator.openNewStoreDetailWithSurvey(this, surveyStoreId, collection.getStoreId()));

        binding.titleBar.setIvLeftClickListener(view -> onBackPressed());
        binding.luffyRecyclerView.setAdapter(adapter);
        binding.statusView.setRetryListener(v -> presenter.refresh());
        binding.luffyRecyclerView.setRefreshListener(() -> presenter.refresh());
        binding.luffyRecyclerView.setLoadMoreListener(() -> presenter.loadMore());

        // setFlags replaces the paint's flags instead of adding to them, so the text keeps only
        // underlining and anti-aliasing.
        binding.offerRight.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        binding.offerRight.setOnClickListener(v -> ActivityNavigator.openCreateAccountQRCode((Context) this, surveyStoreId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model's subscriptions when the screen is destroyed, covering list
        // loads started by refresh or loadMore.
        if(presenter != null) {
            presenter.disposeSubscriptions();
        }
    }
}
