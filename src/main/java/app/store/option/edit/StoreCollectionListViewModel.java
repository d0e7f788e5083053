/*
 * Lists full stores fetched for a store id, page by page, and submits an association between that
 * id and a chosen store. loadStores cancels any page request still running, then merges the new
 * page into storeCollections: refresh replaces the list and loadMore appends to it.
 * submitAssociate shows a non-cancellable dialog, posts the association through a progress
 * transformer, and opens the store survey detail on success.
 */
package app.store.option.edit;

import android.app.Activity;

import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.LoadingTransformer;
import app.net.api.ProgressTransformer;
import app.helper.ActivityNavigator;
import app.helper.ToastUtils;
import app.helper.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.SurveyStoreDataBean;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionListViewModel extends BaseViewModel {
    private List<StoreCollection> storeCollections = new ArrayList<>();


    private Activity activity;
    private long storeId;
    private Disposable loadSubscription;
    private LoadingDialog loadingDialog;
    private Disposable submitSubscription;

    public StoreCollectionListViewModel(Activity activity, long storeId) {
        this.activity = activity;
        this.storeId = storeId;
        refresh();
    }

    private void loadStores(boolean isRefresh) {
        int skip = isRefresh ? 0 : storeCollections.size();
        // Disposing the running request first means an older page cannot land after a newer
        // refresh and get mixed into the list.
        RxUtils.dispose(loadSubscription);
        loadSubscription = Api.INSTANCE.getVisitApi()
                .listRecentFullStores(storeId, skip, 20)
                .compose(new LoadingTransformer<>(this))
                .map(SurveyStoreDataBean::getFullStores)
                .subscribe(stores -> {
                    if (isRefresh) {
                        storeCollections.clear();
                    }
                    storeCollections.addAll(stores);
                    // This is true only for a full page, so 20 stores gives true and 19 gives
                    // false.
                    setRefreshing(stores.size() >= 20);
                    setFailed(storeCollections.isEmpty());
                    notifyPropertyChanged(20 * 2 + 16);
                }, new ErrorConsumer());
    }

    public List<StoreCollection> getStoreCollections() {
        return storeCollections;
    }

    public void loadMore() {
        loadStores(false);
    }

    public void refresh() {
        loadStores(true);
    }

    public void submitAssociate(Long appStoreId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }
        submitSubscription = Api.INSTANCE.getVisitApi()
                .interrelateStore(storeId, appStoreId, "submit")
                .compose(new ProgressTransformer<>(this))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doFinally(() -> loadingDialog.dismiss())
                .subscribe(bean -> {
                    ToastUtils.showSuccess(R.string.match_submit_success);
                    ActivityNavigator.openStoreSurveyDetail(activity,storeId);
                }, new ErrorConsumer());
    }

    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(loadSubscription, submitSubscription);
    }
}
