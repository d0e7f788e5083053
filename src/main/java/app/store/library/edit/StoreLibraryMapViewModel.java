/*
 * Backs the map screen where a store's location is picked and the employee's own position is
 * recorded. Location results arriving on RxBus fill in the current-address text and the employee
 * coordinates in postStoreLibrary. Map drags, reported through the map status listener,
 * reverse-geocode the map centre into the store address and store coordinates. ObservableBoolean
 * fields drive the layout, and when adjustable is false, location results and reverse geocoding
 * are both skipped. The confirm button hands both store objects back to the caller, and the next
 * button opens the in-store info page.
 */
package app.store.library.edit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.location.LocationHelper;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.store.register.view.StoreFullInfoAddressActivity;
import com.telveto.salesman.ui.MessageDialog;

public class StoreLibraryMapViewModel implements BaiduMap.OnMapStatusChangeListener {

    /**
     * True while the map is moving or a geocode is pending. onNextClick does nothing while it is
     * set.
     */
    public ObservableBoolean mapLoading = new ObservableBoolean(true);
    public ObservableBoolean addressFailed = new ObservableBoolean();
    public ObservableField<String> addressText = new ObservableField<>();

    public ObservableBoolean locating = new ObservableBoolean(true);
    public ObservableField<String> currentAddressText = new ObservableField<>();
    public ObservableField<String> storeAddressText = new ObservableField<>();
    public ObservableBoolean hasLocation = new ObservableBoolean();
    public ObservableBoolean adjustable = new ObservableBoolean(true);
    public ObservableBoolean storeLocked = new ObservableBoolean(false);

    /**
     * While true, a failed location result also marks the centre address as failed.
     */
    private boolean autoLocate = true;
    /**
     * Starts as true, so map changes trigger no reverse geocode until setIgnoreNextChange(false)
     * is called. Nothing in this class resets it afterwards.
     */
    private boolean ignoreNextChange = true;
    /**
     * Incremented for each reverse-geocode request so that only the newest response is applied.
     */
    private int geoRequestId;
    private boolean fromStoreDetail;

    private StoreFullInfoAddressActivity activity;
    private StoreLibrary storeLibrary;
    private PostStoreLibrary postStoreLibrary;

    /**
     * Takes the locked state, whether a valid stored coordinate exists, and the address label from
     * storeLibrary, then subscribes at once. The activity must supply a lifecycle, because the
     * subscription ends on its DESTROY event.
     */
    public StoreLibraryMapViewModel(StoreFullInfoAddressActivity activity, StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary,
                                    boolean adjustable, boolean fromStoreDetail) {
        this.adjustable.set(adjustable);
        this.fromStoreDetail = fromStoreDetail;

        this.activity = activity;
        this.storeLibrary = storeLibrary;
        this.storeLocked.set(storeLibrary.isLocked());
        this.hasLocation.set(LocationHelper.isValidLatLng(storeLibrary.getStoreLatLng()));
        this.postStoreLibrary = postStoreLibrary;
        storeAddressText.set(FormatUtils.getString(R.string.library_store_address_format, storeLibrary.getComplementAddress()));
        subscribeLocation();
    }

    private void subscribeLocation() {
        // Results come on the main thread because they update bound fields, and delivery stops
        // when the activity is destroyed.
        RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .filter(LocationResult::isCode4102)
                .subscribe(locationResult -> {
                    // A non-adjustable screen ignores location results entirely, so locating stays
                    // true.
                    if (!adjustable.get()) return;
                    locating.set(false);
                    if (locationResult.isValidLocation()) {
                        BDLocation location = locationResult.location;
                        String address = location.getAddrStr();
                        // Drops one leading country prefix, so "中国北京市" becomes "北京市".
                        if (address.startsWith("中国")) {
                            address = address.replaceFirst("中国", "");
                        }
                        currentAddressText.set(address);
                        postStoreLibrary.setOfficialEmpLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                    } else {
                        // A failed fix stores (0, 0) for the employee instead of keeping an
                        // earlier value.
                        postStoreLibrary.setOfficialEmpLatLng(new LatLng(0, 0));
                        currentAddressText.set(FormatUtils.getString(R.string.library_load_current_address_fail));
                        if (autoLocate) {
                            addressText.set(FormatUtils.getString(R.string.library_loading_center_address_fail));
                            mapLoading.set(false);
                            addressFailed.set(true);
                        }
                    }
                }, throwable -> Logger.d("StoreLibraryMapViewModel->:%s", throwable.getMessage()));
    }

    public boolean isAutoLocate() {
        return autoLocate;
    }

    /**
     * Returns both objects as the activity result, including any coordinates written by location
     * or geocoding.
     */
    public void onConfirmClick(View view) {
        Intent data = new Intent();
        data.putExtra("store_library", storeLibrary);
        data.putExtra("store_post_library", postStoreLibrary);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public void onNextClick(View view) {
        // A locked store goes straight to the next page, skipping the loading and location checks.
        if (storeLocked.get()) {
            ActivityNavigator.openStoreFullInfoInStore(activity, storeLibrary, postStoreLibrary,
                    adjustable.get(), fromStoreDetail);
            return;
        }
        if (mapLoading.get()) return;
        // With a valid store coordinate, the user confirms before moving on. Otherwise the only
        // action offered is a location refresh.
        if (LocationHelper.isValidLatLng(postStoreLibrary.getStoreLatLng())) {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.library_get_location_prompt);
            dialog.setLeftButton(R.string.is_wait, (View.OnClickListener) null);
            dialog.setRightButton(R.string.sure, v -> {
                ActivityNavigator.openStoreFullInfoInStore(activity, storeLibrary, postStoreLibrary, adjustable.get(), fromStoreDetail);
            });
            dialog.show();
        } else {
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setTitle(R.string.library_get_location_failed_prompt);
            dialog.setRightButton(R.string.refresh, v -> {
                onRelocateClick(null);
            });
            dialog.show();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // The address is cleared as soon as dragging starts so the old address never shows for a
        // new centre.
        addressText.set("");
        mapLoading.set(true);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (activity != null) {
            activity.updateZoomButtons();
        }
        mapLoading.set(false);
        // Geocodes the new map centre only when changes are not being ignored and the screen is
        // adjustable.
        if (!ignoreNextChange && adjustable.get()) {
            reverseGeocode(mapStatus.target);
        }
    }

    public void setIgnoreNextChange(boolean ignoreNextChange) {
        this.ignoreNextChange = ignoreNextChange;
    }

    /**
     * Ignored on non-adjustable screens, so autoLocate keeps its value there.
     */
    public void setAutoLocate(boolean autoLocate) {
        if (adjustable.get()) {
            this.autoLocate = autoLocate;
        }
    }

    /**
     * Only storeLocked is recomputed. hasLocation and storeAddressText keep the values the
     * constructor set.
     */
    public void updateStore(StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary) {
        this.storeLibrary = storeLibrary;
        this.storeLocked.set(this.storeLibrary.isLocked());
        this.postStoreLibrary = postStoreLibrary;
    }

    public LatLng getStoreLatLng() {
        return storeLibrary.getStoreLatLng();
    }

    /**
     * Sets locating and turns autoLocate back on, so a failed result again marks the centre
     * address.
     */
    public void onRelocateClick(View view) {
        locating.set(true);
        autoLocate = true;
        LocationHelper.restartLocation(4102);
    }

    /**
     * Each call creates its own GeoCoder and destroys it in the callback. Example: two drags issue
     * requests 1 and 2. If request 1 answers after request 2 was issued, 1 != 2 and the answer is
     * dropped, leaving mapLoading set until request 2 answers.
     */
    private void reverseGeocode(LatLng latLng) {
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
                // A null result, an error code or an empty address all count as failure, which
                // stores (0, 0) as the store coordinate.
                if (reverseGeoCodeResult == null
                        || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                        || FormatUtils.isEmpty(reverseGeoCodeResult.getAddress())) {
                    addressFailed.set(true);
                    addressText.set(FormatUtils.getString(R.string.library_loading_center_address_fail));
                    postStoreLibrary.setStoreLatLng(new LatLng(0, 0));
                } else {
                    addressFailed.set(false);
                    addressText.set(reverseGeoCodeResult.getAddress());
                    postStoreLibrary.setStoreLatLng(reverseGeoCodeResult.getLocation());
                }
                mapLoading.set(false);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
}
