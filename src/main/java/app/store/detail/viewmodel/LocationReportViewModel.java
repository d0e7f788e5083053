/*
 * Reports a store's location to the server from the center of a map. The map callbacks keep the
 * latest settled center in latLng and switch ready off while the map moves and on again once it
 * settles. reportLocation sends latitude, longitude and storeId through the report API and shows a
 * loading dialog while the request runs. On success it shows a toast and posts LoadingEvent(true)
 * on the RxBus, which StoreDetailViewModel2 handles by reloading its store.
 */
package app.store.detail.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.orhanobut.logger.Logger;
import app.store.library.viewmodel.StoreLibraryMapViewModel;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.LoadingEvent;

import com.baidu.mapapi.model.LatLng;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报门店定位
 */
public class LocationReportViewModel extends BaseObservable implements StoreLibraryMapViewModel.MapCallback {

    /**
     * The last settled map center, set only by onCenterChanged; reportLocation reads both of its
     * fields, so at least one center callback must arrive before a report.
     */
    private LatLng latLng;
    public ObservableBoolean ready = new ObservableBoolean(false);
    private long storeId = -1;
    public ObservableBoolean reportEnabled = new ObservableBoolean(true);
    private LoadingDialog loadingDialog;

    /**
     * The dialog and its message are built once here, and every report reuses the same dialog.
     */
    public LocationReportViewModel(long storeId, Activity context) {
        this.storeId = storeId;
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("上报中...");
        this.loadingDialog = loadingDialog;

    }

    public void reportLocation(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", latLng.latitude);
        map.put("longitude", latLng.longitude);
        map.put("storeId", storeId);
        // doOnSubscribe and doOnTerminate tie the dialog and ready to the request's life;
        // terminate runs on both success and error, so the dialog closes either way.
        Api.INSTANCE.getReportApi()
                .updateCoordinate(map)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> {
                    loadingDialog.show();
                    // ready is false while the map moves or a request runs, and true once the
                    // center settles or a request ends.
                    ready.set(false);
                })
                .doOnTerminate(() -> {
                    loadingDialog.dismiss();
                    ready.set(true);
                })
                .subscribe(dataBean -> {
                            ToastUtils.showWarning("上报成功");
                            // This event makes StoreDetailViewModel2's LoadingEvent subscriber
                            // call loadStoreDetail, so an open detail screen shows the new
                            // coordinates.
                            RxBus.getInstance().post(new LoadingEvent(true));
                        },
                        new ErrorConsumer());
        Logger.d("--->纬度:%s经度:%s", latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapMoveStart() {
        ready.set(false);
    }

    @Override
    public void onCenterChanged(LatLng latLng) {
        ready.set(true);
        this.latLng = latLng;
    }
}
