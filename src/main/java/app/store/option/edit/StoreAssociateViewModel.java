/*
 * Lists full stores for a library id, page by page, and lets the user pick one to associate with
 * that library. loadStores fills storeCollections: refresh replaces the list and loadMore extends
 * it. onStoreClick reads a store's check and interrelate statuses and then offers editing, shows a
 * warning, or asks for confirmation. A confirmed choice goes through submitAssociate, which posts
 * the association and opens the home page store tab.
 */
package app.store.option.edit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.LoadingTransformer;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.ToastUtils;
import app.helper.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.SurveyStoreDataBean;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreAssociateViewModel extends BaseViewModel {
    private List<StoreCollection> storeCollections = new ArrayList<>();

    private Activity activity;
    private Disposable loadSubscription;
    private Disposable submitSubscription;
    private LoadingDialog loadingDialog;
    private Long libraryId;
    private Disposable extraSubscription;

    public StoreAssociateViewModel(Activity activity, Long libraryId) {
        this.activity = activity;
        this.libraryId = libraryId;
        refresh();
        init();
    }

    private void init() {
    }

    private void loadStores(boolean isRefresh) {
        // The offset is 0 on refresh and the count already held on loadMore, with a page size of
        // 20. For example, 20 stores held gives skip 20.
        int skip = isRefresh ? 0 : storeCollections.size();
        loadSubscription = Api.INSTANCE.getVisitApi()
                .listRecentFullStores(libraryId, skip, 20)
                .compose(new LoadingTransformer<>(this))
                .map(SurveyStoreDataBean::getFullStores)
                .subscribe(stores -> {
                    if (isRefresh) {
                        storeCollections.clear();
                    }
                    storeCollections.addAll(stores);
                    // This is true only when all 20 requested stores came back.
                    setRefreshing(stores.size() >= 20);
                    setFailed(storeCollections.isEmpty());
                    notifyPropertyChanged(20);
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

    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(loadSubscription, submitSubscription, extraSubscription);
    }

    public void onStoreClick(Store store) {
        // A store whose check failed is handled first and always returns here, so the status
        // checks below never see it.
        if (store.isCheckStatusFail()) {
            // 录入后审核失败
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setMessage("该门店信息已被驳回，请修改门店信息");
            messageDialog.setLeftButton(R.string.not_do_now, (View.OnClickListener) null);
            messageDialog.setRightButton(R.string.got_to_edit, v -> {
                ActivityNavigator.openStoreFullInfoOut(activity, libraryId, store.getStoreId(),store.getAccount(), false, false);
            });
            messageDialog.show();
            return;
        }

        // 仅处理已提交审核或审核通过的门店
        if (!store.isCheckStatusSubmit() && !store.isCheckStatusOk()) {
            return;
        }

        // Among submitted or passed stores, an interrelate state other than these four falls
        // through with no dialog or toast.
        if (store.isInterrelateStatusWait() || store.isInterrelateStatusSuccess()) {
            // 门店被关联成功，或者是在待复核中，这种情况我们是一律不让你关联了
            ToastUtils.showWarning("该门店已被关联，请重新选择");
        } else if (store.isInterrelateStatusUnSubmit() || store.isInterrelateStatusReject()) {
            // 这种情况弹窗
            String empName = TextUtils.isEmpty(store.getOfficialEmpName()) ? "无" : store.getOfficialEmpName();
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setMessage(String.format("确定关联该门店\n（门店所属销售代表：%s）", empName));
            messageDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
            messageDialog.setRightButton(R.string.sure, v -> {
                submitAssociate(store.getStoreId());
            });
            messageDialog.show();
        }
    }

    public void submitAssociate(Long appStoreId) {
        // The dialog is built once, reused, and made non-cancellable so the user cannot dismiss it
        // while the request runs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }
        // This sends the library id, then the chosen store id, with the action "submit". On
        // success the user leaves this list for the home page store tab.
        submitSubscription = Api.INSTANCE.getVisitApi()
                .interrelateStore(libraryId, appStoreId, "submit")
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(bean -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.submit_success);
                    ActivityNavigator.openHomepageStoreTab(activity);
                }, new ErrorConsumer());
    }
}
