/*
 * Backs the map step of the store-library flow. It tracks the device location from RxBus
 * LocationResult events, reverse-geocodes the map centre after the user pans and writes both
 * coordinates into the outgoing payload. The hosting fragment drives it through the BaiduMap
 * status callbacks, setIgnoreMapMove, setAutoLocate and updateStore. When a CountHolder event with
 * count 2 arrives, it either forwards the payload at once or asks the user first, depending on the
 * editable, locked and mapLoading flags. When the editable flag is false, the ignoreMapMove and
 * autoLocate setters are ignored.
 */
package app.store.library.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.CountHolder;
import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.StoreLibraryParams;
import app.location.LocationHelper;
import com.orhanobut.logger.Logger;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.store.collection.view.StoreLibraryMapFragment;
import com.telveto.salesman.ui.MessageDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @description 地图数据绑定 ViewModel
 */

public class StoreLibraryMapViewModel implements BaiduMap.OnMapStatusChangeListener {

    private BaseActivity host;
    private StoreLibraryMapFragment collectionView;
    private StoreLibrary library;
    private PostStoreLibrary postLibrary;
    private MapCallback callback;
    /**
     * While true, a failed location fix also marks the centre address as failed and stops the map
     * spinner.
     */
    private boolean autoLocate = true;

    /**
     * True from construction until the map first settles. A CountHolder event that arrives while
     * it is true is ignored in editable mode.
     */
    public ObservableBoolean mapLoading = new ObservableBoolean(true);
    public ObservableBoolean addressFailed = new ObservableBoolean();
    public ObservableField<String> centerAddress = new ObservableField<>();

    public ObservableBoolean locating = new ObservableBoolean(true);
    public ObservableField<String> currentAddress = new ObservableField<>();
    public ObservableField<String> storeAddress = new ObservableField<>();

    public ObservableBoolean editable = StoreLibraryViewModel.getEditableFlag();
    public ObservableBoolean locked = new ObservableBoolean(false);
    public ObservableBoolean hasLatLng = new ObservableBoolean();

    /**
     * Starts true so that map moves do not reverse-geocode until the fragment clears it.
     * updateStore sets it back to true in editable mode.
     */
    private boolean ignoreMapMove = true;

    /**
     * Sequence number for reverse-geocode requests. Only the response whose id still equals this
     * value is applied.
     */
    private int geoRequestId;

    public StoreLibraryMapViewModel(BaseActivity host,StoreLibraryMapFragment collectionView, StoreLibrary library, PostStoreLibrary postLibrary) {
        this.host = host;
        this.library = library;
        locked.set(library.isLocked());
        hasLatLng.set(LocationHelper.isValidLatLng(library.getStoreLatLng()));
        this.postLibrary = postLibrary;
        storeAddress.set(FormatUtils.getString(R.string.library_store_address_format, library.getComplementAddress()));
        this.collectionView = collectionView;
        subscribeEvents();
    }

    private void subscribeEvents() {
        RxBus.getInstance().toObservable(CountHolder.class)
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .filter(countHolder -> countHolder.count == 2)
                .subscribe(countHolder -> {
                    // A read-only or locked store is forwarded immediately with the current
                    // payload, and no dialogs are shown.
                    if (!editable.get() || locked.get()) {
                        RxBus.getInstance().post(new StoreLibraryParams(library, postLibrary, 2));
                    } else if (!mapLoading.get()) {
                        // With a valid store coordinate, the user confirms before forwarding.
                        // Otherwise a failure dialog offers a refresh that runs onRelocateClick.
                        if (LocationHelper.isValidLatLng(postLibrary.getStoreLatLng())) {
                            MessageDialog messageDialog = new MessageDialog(host);
                            messageDialog.setTitle(R.string.library_get_location_prompt);
                            messageDialog.setLeftButton(R.string.is_wait, null);
                            messageDialog.setRightButton(R.string.sure, v -> {
                                RxBus.getInstance().post(new StoreLibraryParams(library, postLibrary, 2));
                            });
                            messageDialog.show();
                        } else {
                            MessageDialog messageDialog = new MessageDialog(host);
                            messageDialog.setTitle(R.string.library_get_location_failed_prompt);
                            messageDialog.setRightButton(R.string.refresh, this::onRelocateClick);
                            messageDialog.show();
                        }
                    }
                }, throwable -> Logger.e("StoreLibraryMapViewModel:->%s", throwable.getMessage()));
        // Results are moved to the main thread and filtered by isCode4102 before they touch the
        // observable fields.
        RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(host.lifecycle(), ActivityEvent.DESTROY))
                .filter(LocationResult::isCode4102)
                .subscribe(locationResult -> {
                    // In editable mode the address label and the device coordinate are both
                    // updated. An invalid fix stores 0,0 as the coordinate.
                    if (editable.get()) {
                        locating.set(false);
                        if (locationResult.isValidLocation()) {
                            BDLocation bdLocation = locationResult.location;
                            String originAddress = bdLocation.getAddrStr();
                            String country = "中国";
                            // Strips the country prefix once from the start of the address. For
                            // example, an address starting with "中国" followed by a city name keeps
                            // only the part after it.
                            if (originAddress.startsWith(country)) {
                                originAddress = originAddress.replaceFirst(country, "");
                            }
                            currentAddress.set(originAddress);
                            postLibrary.setOfficialEmpLatLng(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                        } else {
                            postLibrary.setOfficialEmpLatLng(new LatLng(0, 0));
                            currentAddress.set(FormatUtils.getString(R.string.library_load_current_address_fail));
                            if (autoLocate) {
                                centerAddress.set(FormatUtils.getString(R.string.library_loading_center_address_fail));
                                mapLoading.set(false);
                                addressFailed.set(true);
                            }
                        }
                    } else {
                        // In read-only mode only the coordinate is recorded, using 0,0 when the
                        // fix is invalid, and no labels change.
                        LatLng loc = locationResult.isValidLocation() ? new LatLng(locationResult.location.getLatitude(), locationResult.location.getLongitude()) : new LatLng(0, 0);
                        postLibrary.setOfficialEmpLatLng(loc);
                    }
                }, throwable -> Logger.e("StoreLibraryMapViewModel->:%s", throwable.getMessage()));
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /**
     * Clears the centre label and shows loading as soon as a drag or zoom begins, then tells the
     * callback.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        centerAddress.set("");
        mapLoading.set(true);
        if (callback != null) {
            callback.onMapMoveStart();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    /**
     * The callback always receives the new centre, but a reverse geocode runs only when moves are
     * not being ignored and the screen is editable.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (collectionView != null) {
            collectionView.updateZoomButtons();
        }
        mapLoading.set(false);
        if (!ignoreMapMove && editable.get()) {
            onCenterChanged(mapStatus.target);
        }
        if (callback != null) {
            callback.onCenterChanged(mapStatus.target);
        }
    }

    /**
     * Swaps in another store and payload without clearing the centre address or the device
     * location already shown.
     */
    public void updateStore(StoreLibrary library, PostStoreLibrary postLibrary) {
        this.library = library;
        locked.set(library.isLocked());
        this.postLibrary = postLibrary;
        hasLatLng.set(LocationHelper.isValidLatLng(library.getStoreLatLng()));
        storeAddress.set(FormatUtils.getString(R.string.library_store_address_format, library.getComplementAddress()));
        if (editable.get()) {
            this.ignoreMapMove = true;
        }
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    public void setAutoLocate(boolean autoLocate) {
        if (editable.get()) {
            this.autoLocate = autoLocate;
        }
    }

    public void setIgnoreMapMove(boolean ignoreMapMove) {
        if (editable.get()) {
            this.ignoreMapMove = ignoreMapMove;
        }
    }

    public LatLng getStoreLatLng() {
        return library.getStoreLatLng();
    }

    /**
     * Resets autoLocate and restarts location with code 4102. The new fix arrives through the
     * LocationResult subscription.
     */
    public void onRelocateClick(View v) {
        locating.set(true);
        autoLocate = true;
        LocationHelper.restartLocation(4102);
    }

    /**
     * Each call builds its own GeoCoder, which is destroyed in its callback. For example, pans to
     * A and then B give ids 1 and 2. If A's answer arrives after B's request, geoRequestId is
     * already 2, so A's answer is dropped and mapLoading stays true until B's answer lands.
     */
    private void onCenterChanged(LatLng target) {
        mapLoading.set(true);
        final int requestId = ++geoRequestId;
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                if (requestId != geoRequestId) {
                    return;
                }
                // Success needs a non-null result, NO_ERROR and a non-empty address. The store
                // coordinate then comes from the result's location rather than the requested
                // target.
                if (reverseGeoCodeResult != null
                        && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR
                        && !FormatUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                    addressFailed.set(false);
                    centerAddress.set(reverseGeoCodeResult.getAddress());
                    postLibrary.setStoreLatLng(reverseGeoCodeResult.getLocation());
                } else {
                    // On failure the store coordinate is reset to 0,0, so the CountHolder handler
                    // later treats it as having no valid location.
                    addressFailed.set(true);
                    centerAddress.set(FormatUtils.getString(R.string.library_loading_center_address_fail));
                    postLibrary.setStoreLatLng(new LatLng(0, 0));
                }
                mapLoading.set(false);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
    }

    public void setCallback(MapCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the fragment react to map moves. onMapMoveStart fires when a move begins, and
     * onCenterChanged fires with every settled centre, even when geocoding is skipped.
     */
    public interface MapCallback {

        void onCenterChanged(LatLng latLng);

        void onMapMoveStart();
    }
}
