/*
 * Screen listing store collections that a survey store can be linked to, loaded and paged by
 * StoreCollectionListViewModel. The survey store id from the intent keys both the view model and
 * the edit navigation. Tapping a row runs through the store's check status and link status to
 * choose an edit prompt, a warning or a confirmation dialog. Confirming that dialog asks the view
 * model to submit the link.
 */
package com.telveto.salesman.module.store.survey.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding2.StatusRecyclerBinding2;
import app.store.option.edit.StoreCollectionListViewModel;
import app.helper.ActivityNavigator;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter;
import com.telveto.salesman.ui.MessageDialog;

public class StoreSurveyMatchFullSelectListActivity extends BaseActivity {
    private StoreCollectionListViewModel presenter;
    private StatusRecyclerBinding2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_store_match_full_select_list);
        // A missing extra yields 0, which is passed on as the survey store id.
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0);
        presenter = new StoreCollectionListViewModel(this, surveyStoreId);
        binding.setViewModel(presenter);
        setupViews();
    }

    private void setupViews() {
        long surveyStoreId = getIntent().getLongExtra("survey_store_id", 0);
        StoreCollectionAdapter adapter = new StoreCollectionAdapter(false);
        adapter.setItemClickListener(collection -> {
            // A rejected store cannot be linked; the dialog offers to open its survey info for
            // editing with both trailing flags true, or to do nothing.
            if (collection.isCheckStatusFail()) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.setMessage("该门店信息已被驳回，请修改门店信息");
                dialog.setLeftButton(R.string.not_do_now, (View.OnClickListener) null);
                dialog.setRightButton(R.string.got_to_edit, v -> ActivityNavigator.openSurveyInfo(this, surveyStoreId, collection.getStoreId(), collection.getAccount(), true, true));
                dialog.show();
                return;
            }
            // Only submitted or approved stores move on to the link checks; any other check status
            // makes the tap do nothing.
            if (collection.isCheckStatusSubmit() || collection.isCheckStatusOk()) {
                // A store whose link is pending or done is refused with a warning.
                if (collection.isInterrelateStatusWait() || collection.isInterrelateStatusSuccess()) {
                    ToastUtils.showWarning("该门店已被关联，请重新选择");
                    return;
                }
                if (collection.isInterrelateStatusUnSubmit() || collection.isInterrelateStatusReject()) {
                    // An empty official employee name is shown as the placeholder "无" in the
                    // confirmation text.
                    String name = TextUtils.isEmpty(collection.getOfficialEmpName()) ? "无" : collection.getOfficialEmpName();
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.setMessage(String.format("确定关联该门店\n（门店所属销售代表：%s）", name));
                    dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
                    // The link request is sent only after the user confirms, using the tapped
                    // store's id.
                    dialog.setRightButton(R.string.sure, v -> presenter.submitAssociate(collection.getStoreId()));
                    dialog.show();
                }
            }
        });

        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.recyclerView.setAdapter(adapter);
        // Retry, pull-to-refresh and load-more are all routed to the view model, which owns paging
        // state.
        binding.statusView.setOnRetryClickListener(v -> presenter.refresh());
        binding.recyclerView.setRefreshListener(() -> presenter.refresh());
        binding.recyclerView.setLoadMoreListener(() -> presenter.loadMore());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view model's subscriptions; the null check covers an onCreate that ended
        // before the presenter was assigned.
        if (presenter != null) {
            presenter.disposeSubscriptions();
        }
    }
}
