/*
 * Lists survey stores near the device for one library code, page by page, and reloads the list
 * when the location bus delivers a fix it accepts. The constructor subscribes to location results
 * first, seeds the coordinates from the last known location, and then loads the first page.
 * loadStores feeds the shared storeCollections list: refresh clears it and loadMore appends to it.
 * If the first page is empty, the user is sent to the by-store-name survey screen and this
 * activity closes. checkStoreSurvey fetches one store's survey state and then shows a toast, shows
 * a rejection dialog that leads to editing, or opens match submission.
 */
package app.store.option.edit;

import android.app.Activity;
import android.view.View;

import com.orhanobut.logger.Logger;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.LoadingTransformer;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.LocationResult;
import app.helper.ToastUtils;
import app.helper.RxBus;
import app.helper.rx.RxSchedulers;
import app.helper.rx.RxUtils;
import app.location.LocationHelper;

import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreLibraryDataBean;
import com.telveto.salesman.model.bean.store.SurveyStoreDataBean;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近普查门店列表
 */
public class NearbySurveyStoreViewModel extends BaseViewModel {
    private List<StoreCollection> storeCollections = new ArrayList<>();

    private Activity activity;
    private Disposable loadSubscription;
    /**
     * Both coordinates stay 0 until a last location or a valid location result arrives, and a
     * value at or below 0 makes the location subscription accept any result.
     */
    private double latitude;
    private double longitude;
    private Disposable locationSubscription;
    private Disposable librarySubscription;
    private LoadingDialog loadingDialog;
    private String libraryCode;

    public NearbySurveyStoreViewModel(Activity activity, String libraryCode) {
        this.activity = activity;
        this.libraryCode = libraryCode;
        // The subscription starts before the first request, so a location result that arrives
        // while that request runs triggers a reload of its own.
        subscribeLocation();
        BDLocation lastLocation = LocationHelper.getLastLocation();
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }
        refresh();
    }

    private void subscribeLocation() {
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxSchedulers.applyMainThread())
                .subscribe(result -> {
                    // A result is taken when isCode4099 holds, or at any time while either
                    // coordinate is still at or below 0. Once both are positive, other results are
                    // ignored. An invalid result still reloads, using the coordinates already
                    // held.
                    if (result.isCode4099() || latitude <= 0 || longitude <= 0) {
                        if (result.isValidLocation()) {
                            latitude = result.location.getLatitude();
                            longitude = result.location.getLongitude();
                        }
                        // 定位结果更新后重新请求列表
                        loadStores(true);
                    }
                }, error -> Logger.e("locationDisposable:%s", error));
    }

    private void loadStores(boolean isRefresh) {
        // Refresh starts at offset 0, and loadMore continues from the current count. For example,
        // with 40 stores held, loadMore asks for skip 40 and take 20.
        int skip = isRefresh ? 0 : storeCollections.size();
        loadSubscription = Api.INSTANCE.getVisitApi()
                .listRecentSurveyStores(libraryCode, longitude, latitude, skip, 20)
                .compose(new LoadingTransformer<>(this))
                .map(SurveyStoreDataBean::getSurveyStores)
                .subscribe(stores -> {
                    if (isRefresh) {
                        // Only a refreshed first page is checked for emptiness. An empty later
                        // page just leaves the list as it is.
                        if (stores.isEmpty()) {
                            // 附近没有普查门店
                            ActivityNavigator.openSurveyInfoByStoreName(activity, libraryCode);
                            activity.finish();
                            return;
                        }
                        storeCollections.clear();
                    }
                    storeCollections.addAll(stores);
                    // This passes true only when the page came back full: 20 stores gives true and
                    // 13 gives false.
                    setRefreshing(stores.size() >= 20);
                    // Failure is marked only when nothing is held after the page is merged.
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

    public void checkStoreSurvey(Long appStoreId) {
        // The dialog is created once on first use, reused by later calls, and cannot be cancelled
        // by the user.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }
        librarySubscription = Api.INSTANCE.getVisitApi()
                .getStoreSurvey(appStoreId)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .map(StoreLibraryDataBean::getStore)
                .subscribe(store -> {
                    loadingDialog.dismiss();
                    // The branches are checked in order. An interrelated store (waiting or
                    // successful) only gets a toast. A rejected recheck offers editing. A waiting
                    // or passed recheck opens match submission, passing whether it passed. Any
                    // other state does nothing.
                    if (store.isInterrelateStatusWait() || store.isInterrelateStatusSuccess()) {
                        ToastUtils.showSuccess("该门店已完成普查并开通账号，如需调整请前往门店详情页");
                    } else if (store.isSurveyRecheckStatusReject()) {
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setMessage("该门店普查已被驳回，请先修\n改普查信息");
                        messageDialog.setLeftButton(R.string.not_do_now, (View.OnClickListener) null);
                        messageDialog.setRightButton(R.string.got_to_edit, v -> {
                            ActivityNavigator.openSurveyInfo(activity, store.getStoreId(), null, libraryCode, false, false);
                        });
                        messageDialog.show();
                    } else if (store.isSurveyRecheckStatusWait() || store.isSurveyRecheckStatusSuccess()) {
                        ActivityNavigator.openSurveyMatchSubmit(activity, store.getStoreId(), store.isSurveyRecheckStatusSuccess());
                    }
                }, new ErrorConsumer());

    }

    @Override
    public void disposeSubscriptions() {
        // The location bus subscription stays live until this runs.
        RxUtils.dispose(loadSubscription, locationSubscription, librarySubscription);
    }
}
