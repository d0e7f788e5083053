/*
 * Pages through a store's problem-feedback history 20 entries at a time. A refresh cancels any
 * running request, loads page 1 and replaces the list. A next-page call requests the page after
 * the entries already held and appends to the list. After each load, loadingMore is set only when
 * a full page came back, and the list property is notified so bindFeedbacks can pass the list to
 * the adapter.
 */
package app.store.visit.map;

import androidx.databinding.BindingAdapter;

import app.net.api.Api;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreProblemFeedbackHistoryViewModel extends BaseListViewModel implements Stateful {

    private List<StoreProblemFeedback> feedbacks = new ArrayList<>();

    private long storeId = -1;

    private Disposable disposable;

    public StoreProblemFeedbackHistoryViewModel(long storeId) {
        this.storeId = storeId;

        fetchPage(true);
    }

    /**
     * Disposes only the request started last.
     */
    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public List<StoreProblemFeedback> getFeedbacks() {
        return feedbacks;
    }

    public void loadNextPage() {
        fetchPage(false);
    }

    public void refresh() {
        fetchPage(true);
    }

    /**
     * The page number comes from the count already held, e.g. 40 entries asks for page 3, and 45
     * also asks for page 3 because of integer division.
     */
    public void fetchPage(boolean refresh) {
        if (refresh && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        int currentPage = 0;
        if (refresh) {
            ++currentPage;
        } else {
            currentPage += (1 + feedbacks.size() / 20);
        }

        disposable = Api.INSTANCE.getUpdateApi().getFeedbackList(currentPage, 20, storeId)
                .compose(loadingTransformer())
                .subscribe(feedbackHistoryDataBean -> {
                    // 加载完成后更新数据
                    List<StoreProblemFeedback> data = feedbackHistoryDataBean.getFeedbackList();
                    if (refresh) {
                        feedbacks.clear();
                    }
                    feedbacks.addAll(data);

                    // 数据加载完成后，刷新加载更多
                    loadingMore.set(data.size() == 20);
                    notifyPropertyChanged(16);
                }, throwable -> {
                    // 出错时不做处理
                });
    }

    @BindingAdapter("feedbacks")
    public static void bindFeedbacks(PtrLuffyRecyclerView recyclerView, List<StoreProblemFeedback> feedbacks) {
        StoreProblemFeedbackAdapter adapter = (StoreProblemFeedbackAdapter) recyclerView.getAdapter();
        adapter.setFeedbacks(feedbacks);
    }

}
