/*
 * Backs a problem-feedback form for one store and shows the store's five most recent feedback
 * entries. updateSubmittable enables submitting only when both the type and the detail are
 * non-empty. submitFeedback posts them with the store id behind a loading dialog and opens the
 * store-service screen on success.
 */
package app.store.visit.map;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.PostStoreVisit;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackActivity;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackAdapter;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreProblemFeedbackViewModel extends BaseObservable implements Stateful {

    public ObservableField<String> feedbackCountText = new ObservableField<>("0/100");

    public ObservableField<String> feedbackType = new ObservableField<>("");

    public ObservableField<String> feedbackDetail = new ObservableField<>("");

    public ObservableBoolean submittable = new ObservableBoolean(false);

    private StoreProblemFeedbackActivity activity;

    private List<StoreProblemFeedback> feedbackList = new ArrayList<>();

    private StoreLibrary store;
    private StoreVisitInfoDataBean visitInfo;

    private LoadingDialog dialog;

    public StoreProblemFeedbackViewModel(StoreProblemFeedbackActivity activity, StoreLibrary store, StoreVisitInfoDataBean visitInfo) {
        this.activity = activity;
        dialog = new LoadingDialog(activity);
        this.store = store;
        this.visitInfo = visitInfo;

        loadFeedbacks();
    }

    /**
     * Does nothing unless submittable is set. That flag changes only in updateSubmittable, so it
     * must be called after the fields are edited.
     */
    public void submitFeedback(View view) {
        if (submittable.get()) {
            PostStoreVisit postData = new PostStoreVisit();
            postData.setFeedbackType(feedbackType.get());
            postData.setFeedbackDetail(feedbackDetail.get());
            postData.setStoreId(store.getStoreId());

            Api.INSTANCE.getShareApi().commitFeedback(postData)
                    .compose(new UnwrapTransformer<>())
                    .doOnSubscribe(disposable -> dialog.show())
                    .doOnTerminate(() -> dialog.dismiss())
                    .subscribe(dataBean -> {
                                ToastUtils.showSuccess("问题反馈提交成功");

                                ActivityNavigator.openStoreService(activity, store, visitInfo);
                            },
                            new ErrorConsumer());
        }
    }

    public void updateSubmittable() {
        // Both fields are checked with FormatUtils.isEmpty, and either one empty disables
        // submitting.
        if (FormatUtils.isEmpty(feedbackDetail.get()) || FormatUtils.isEmpty(feedbackType.get())) {
            submittable.set(false);
        } else {
            submittable.set(true);
        }
    }

    public List<StoreProblemFeedback> getFeedbacks() {
        return feedbackList;
    }

    /**
     * Always requests page 1 with five entries and replaces the list rather than appending. The
     * activity's loading indicator is shown for the length of the request.
     */
    public void loadFeedbacks() {
        Api.INSTANCE.getUpdateApi().getFeedbackList(1, 5, store.getStoreId())
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> activity.showLoading())
                .doOnTerminate(() -> activity.hideLoading())
                .subscribe(storeProblemFeedbackHistoryDataBean -> {
                    List<StoreProblemFeedback> data = storeProblemFeedbackHistoryDataBean.getFeedbackList();
                    feedbackList.clear();
                    feedbackList.addAll(data);

                    notifyPropertyChanged(7);
                }, new ErrorConsumer(false));
    }

    @BindingAdapter("feedbacks")
    public static void bindFeedbacks(RecyclerView recyclerView, List<StoreProblemFeedback> feedbacks) {
        StoreProblemFeedbackAdapter adapter = (StoreProblemFeedbackAdapter) recyclerView.getAdapter();
        adapter.setFeedbacks(feedbacks);
    }

}
