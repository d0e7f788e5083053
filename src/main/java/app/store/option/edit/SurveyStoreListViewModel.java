/*
 * Lists recent survey stores, page by page, around coordinates fixed at construction, with no
 * library code filter. It also submits an association for a chosen store. loadStores merges each
 * page into storeCollections: refresh replaces the list and loadMore appends to it.
 * submitAssociate posts the association through a progress transformer behind a non-cancellable
 * dialog and, on success, opens the new store detail screen.
 */
package app.store.option.edit;

import android.app.Activity;
import android.content.Context;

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

public class SurveyStoreListViewModel extends BaseViewModel {
    private List<StoreCollection> storeCollections = new ArrayList<>();


    private Activity activity;
    private long userId;
    private Disposable loadSubscription;
    private LoadingDialog loadingDialog;
    private Disposable submitSubscription;

    private double latitude;
    private double longitude;

    public SurveyStoreListViewModel(Activity activity, long userId, double latitude, double longitude) {
        this.activity = activity;
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        refresh();
    }

    private void loadStores(boolean isRefresh) {
        // Refresh uses offset 0 and loadMore uses the count held. For example, 60 stores held
        // means the next request asks for skip 60 and take 20.
        int skip = isRefresh ? 0 : storeCollections.size();
        loadSubscription = Api.INSTANCE.getVisitApi()
                .listRecentSurveyStores(null, longitude, this.latitude, skip, 20)
                .compose(new LoadingTransformer<>(this))
                .map(SurveyStoreDataBean::getSurveyStores)
                .subscribe(stores -> {
                    if (isRefresh) {
                        storeCollections.clear();
                    }
                    storeCollections.addAll(stores);
                    // This is true only when a full page of 20 comes back.
                    setRefreshing(stores.size() >= 20);
                    setFailed(storeCollections.isEmpty());
                    notifyPropertyChanged(3);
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
        // The dialog is created on the first submission, reused afterwards, and made
        // non-cancellable.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }
        submitSubscription = Api.INSTANCE.getVisitApi()
                .interrelateStore(appStoreId, userId, "submit")
                .compose(new ProgressTransformer<>(this))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(bean -> {
                    ToastUtils.showSuccess(R.string.match_submit_success);
                    ActivityNavigator.openNewStoreDetailClearTop((Context) activity, userId);
                }, new ErrorConsumer());
    }


    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(loadSubscription, submitSubscription);
    }
}
