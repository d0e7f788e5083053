/*
 * Screen listing survey stores near a given location that can be linked to a store, loaded and
 * paged by SurveyStoreListViewModel. The store id and coordinates come from the intent. Tapping a
 * row checks the survey recheck status and link status, then shows an edit prompt, shows a
 * warning, or submits the link right away.
 */
package com.telveto.salesman.module.store.survey.view;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StatusListWithTitleBinding;
import app.store.option.edit.SurveyStoreListViewModel;
import app.helper.ActivityNavigator;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter;
import com.telveto.salesman.ui.MessageDialog;

public class StoreSurveyMatchSelectListActivity extends BaseActivity {
    private SurveyStoreListViewModel presenter;
    private StatusListWithTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_store_match_select_list);
        // Missing extras default to 0 for the id and both coordinates.
        long storeId = getIntent().getLongExtra("store_id", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        presenter = new SurveyStoreListViewModel(this, storeId, latitude, longitude);
        binding.setViewModel(presenter);
        setupViews();
    }

    private void setupViews() {
        // The same store_id extra is read again and used as the second id in the edit navigation.
        long surveyStoreId = getIntent().getLongExtra("store_id", 0);
        StoreCollectionAdapter adapter = new StoreCollectionAdapter(false);
        adapter.setItemClickListener(collection -> {
            // A rejected recheck blocks linking and offers to edit the survey info.
            if (collection.isSurveyRecheckStatusReject()) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.setMessage("该门店信息已被驳回，请修改门店信息");
                dialog.setLeftButton(R.string.not_do_now, (View.OnClickListener) null);
                // The tapped store's id comes first and the intent's id second, with the last flag
                // false.
                dialog.setRightButton(R.string.got_to_edit, v -> ActivityNavigator.openSurveyInfo(this, Long.valueOf(collection.getStoreId()), Long.valueOf(surveyStoreId), collection.getAccount(), true, false));
                dialog.show();
                return;
            }
            // Only stores whose recheck is pending or passed can be linked; any other status makes
            // the tap do nothing.
            if (collection.isSurveyRecheckStatusWait() || collection.isSurveyRecheckStatusSuccess()) {
                if (collection.isInterrelateStatusWait() || collection.isInterrelateStatusSuccess()) {
                    ToastUtils.showWarning("该门店已被关联，请重新选择");
                    return;
                }
                if (collection.isInterrelateStatusUnSubmit() || collection.isInterrelateStatusReject()) {
                    // Unlike the confirmation-dialog flow, the link is submitted at once with no
                    // dialog.
                    presenter.submitAssociate(collection.getStoreId());
                }
            }
        });

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.recyclerView.setAdapter(adapter);
        // Retry, pull-to-refresh and load-more all delegate to the view model.
        binding.statusView.setOnRetryClickListener(v -> presenter.refresh());
        binding.recyclerView.setRefreshListener(() -> presenter.refresh());
        binding.recyclerView.setLoadMoreListener(() -> presenter.loadMore());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.disposeSubscriptions();
        }
    }
}
