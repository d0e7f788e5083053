/*
 * Map screen for viewing and confirming a store's location on a Baidu map. onCreate builds a
 * StoreLibraryMapViewModel from the intent extras. initMap then configures the map, draws the
 * saved store marker and requests a location fix. observeLocation handles the matching result by
 * showing the user's position and framing the camera. The view model is the map's status change
 * listener, so every camera move reaches it, and leaving through the back key goes through its
 * onConfirmClick.
 */
package com.telveto.salesman.module.store.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.orhanobut.logger.Logger;
import app.databinding2.MapCardsBinding;
import app.store.library.edit.StoreLibraryMapViewModel;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import app.location.LocationHelper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.trello.rxlifecycle2.RxLifecycle;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;

/**
 * 门店录入-完善信息-地址选择
 */
public class StoreFullInfoAddressActivity extends BaseActivity {
    /**
     * Created in onCreate before initMap, because initMap registers it as the map status listener
     * and observeLocation reads its store position and auto-locate flag.
     */
    private StoreLibraryMapViewModel presenter;
    private MapCardsBinding binding;
    /**
     * Taken from the map view in initMap. bindListeners and observeLocation both use it, so they
     * must run after initMap.
     */
    private BaiduMap baiduMap;

    /**
     * Subscribes to location results posted on RxBus, delivered on the main thread and dropped
     * once the activity is destroyed. Only results passing isCode4102 are handled, which matches
     * the code this screen passes to restartLocation. Errors are only logged.
     */
    private void observeLocation() {
        RxBus.getInstance()
                .toObservable(LocationResult.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .filter(LocationResult::isCode4102)
                .subscribe(locationResult -> {
                    BDLocation location = locationResult.location;
                    LatLng storeLatLng = presenter.getStoreLatLng();
                    boolean isFullLoadStoreLatLng = LocationHelper.isValidLatLng(storeLatLng);
                    if (LocationHelper.isValidLocation(location)) {
                        // A valid fix tints the icons and title with the normal colours; an
                        // invalid one uses c7 for both in the else branch.
                        updateTheme(R.color.c6, R.color.c5);
                        MyLocationData locationData = new MyLocationData.Builder()
                                .accuracy(30.f)
                                .latitude(location.getLatitude())
                                .longitude(location.getLongitude())
                                .build();
                        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
                        baiduMap.setMyLocationConfiguration(config);
                        baiduMap.setMyLocationData(locationData);
                        LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // This is the first framing after auto-locate was requested. The flag is
                        // cleared, so later results take the simpler branch below.
                        if (presenter.isAutoLocate()) {
                            presenter.setIgnoreNextChange(false);
                            presenter.setAutoLocate(false);
                            if (!isFullLoadStoreLatLng) {
                                storeLatLng = myLatLng;
                            }
                            // Without a saved store position the camera centres on the user at
                            // maximum zoom. With one, the zoom comes from fitting both points
                            // below.
                            float zoom = baiduMap.getMaxZoomLevel();
                            if (isFullLoadStoreLatLng) {
                                LatLngBounds latLngBounds = new LatLngBounds.Builder().include(storeLatLng).include(myLatLng).build();
                                int offsetByY = 0;
                                if (presenter.adjustable.get()) {
                                    offsetByY = ScreenUtils.dp(30);
                                }
                                // Fits both points into half the map view's width and half its
                                // height, with 30dp less height when adjustable is set. For
                                // example, a 1080x1600 px view at 3x density gives 540 by 710 px.
                                MapStatusUpdate bounds = MapStatusUpdateFactory.newLatLngBounds(latLngBounds, binding.mapView.getWidth() / 2, binding.mapView.getHeight() / 2 - offsetByY);
                                baiduMap.setMapStatus(bounds);
                                // The zoom chosen by the bounds fit is kept, then the camera
                                // animates to centre on the store at that zoom.
                                zoom = baiduMap.getMapStatus().zoom;
                            }
                            MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(storeLatLng).zoom(zoom).build());
                            baiduMap.animateMapStatus(center);
                        } else {
                            presenter.setIgnoreNextChange(false);
                            // Later results recentre at maximum zoom, on the store if it has a
                            // valid position and otherwise on the user.
                            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(baiduMap.getMaxZoomLevel()).target(isFullLoadStoreLatLng ? storeLatLng : myLatLng).build());
                            baiduMap.animateMapStatus(update);
                        }
                    } else {
                        updateTheme(R.color.c7, R.color.c7);
                    }
                }, e -> Logger.d("StoreLibraryMapFragment:->%s", e.getMessage()));
    }

    /**
     * Tints the two location icons with markerId and colours the title text with txtId.
     */
    private void updateTheme(@ColorRes int markerId, @ColorRes int txtId){
        ViewUtils.tintImage(binding.iconFirst, markerId);
        ViewUtils.tintImage(binding.iconSecond, markerId);
        binding.titleText.setTextColor(ViewUtils.getColorById(txtId));
    }

    /**
     * Wires the map and card buttons. Map or POI taps recentre on the tapped point, cardFifth
     * moves to the user's last fix, and cardSixth and cardSeventh zoom out and in by one level
     * through setZoomLevel.
     */
    private void bindListeners() {
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                baiduMap.animateMapStatus(center);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mapPoi.getPosition()).build());
                baiduMap.animateMapStatus(center);
                return false;
            }
        });
        // With a valid last fix the camera recentres on it at the current zoom. Otherwise
        // auto-locate is turned off and a new fix is requested, so its result takes the simpler
        // recentring branch in observeLocation.
        binding.cardFifth.setOnClickListener(v -> {
            if (LocationHelper.isValidLocation(LocationHelper.getLastLocation())) {
                LatLng location = new LatLng(LocationHelper.getLastLocation().getLatitude(), LocationHelper.getLastLocation().getLongitude());
                MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(location).build());
                baiduMap.animateMapStatus(center);
            } else {
                presenter.setAutoLocate(false);
                LocationHelper.restartLocation(4102);
            }
        });
        // A long press also zooms to maximum, and does nothing without a valid fix. Returning true
        // consumes the press, so the click listener does not also fire.
        binding.cardFifth.setOnLongClickListener(v -> {
            if (LocationHelper.isValidLocation(LocationHelper.getLastLocation())) {
                LatLng location = new LatLng(LocationHelper.getLastLocation().getLatitude(), LocationHelper.getLastLocation().getLongitude());
                MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(baiduMap.getMaxZoomLevel()).target(location).build());
                baiduMap.animateMapStatus(center);
            }
            return true;
        });
        binding.cardSixth.setOnClickListener(v -> setZoomLevel(baiduMap.getMapStatus().zoom - 1));
        binding.cardSeventh.setOnClickListener(v -> setZoomLevel(baiduMap.getMapStatus().zoom + 1));
        // Both registrations on the left icon lead to onConfirmClick, either directly here or
        // through onBackPressed.
        binding.titleBar.setIvLeftClickListener(v -> presenter.onConfirmClick(v));
    }

    /**
     * Picks icon colours from the current zoom. At or below the minimum the values are c2 and c5;
     * above it the first becomes c5, and at or above the maximum the second becomes c2.
     * seventhIcon tints iconSixth and sixthIcon tints iconFifth.
     */
    public void updateZoomButtons() {
        float zoomLevel = baiduMap.getMapStatus().zoom;
        float minZoomLevel = baiduMap.getMinZoomLevel();
        int sixthIcon = R.color.c2;
        int seventhIcon = R.color.c5;
        if (!(zoomLevel <= minZoomLevel)) {
            sixthIcon = R.color.c5;
            if (zoomLevel >= baiduMap.getMaxZoomLevel()) {
                seventhIcon = R.color.c2;
            }
        }
        ViewUtils.tintImage(binding.iconSixth, seventhIcon);
        ViewUtils.tintImage(binding.iconFifth, sixthIcon);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2050 with a result intent is handled, whatever the resultCode; its store
        // extras are passed to the view model.
        if (requestCode == 2050 && presenter != null && data != null) {
            StoreLibrary storeLibrary = (StoreLibrary) data.getSerializableExtra("store_library");
            PostStoreLibrary postStoreLibrary = (PostStoreLibrary) data.getSerializableExtra("store_post_library");
            presenter.updateStore(storeLibrary, postStoreLibrary);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key confirms through the view model, and the screen finishes directly only when
        // no view model exists.
        if (presenter != null) {
            presenter.onConfirmClick(null);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setContentBinding(R.layout.activity_store_full_info_address);
        StoreLibrary storeLibrary = (StoreLibrary) getIntent().getSerializableExtra("store_library");
        PostStoreLibrary postStoreLibrary = (PostStoreLibrary) getIntent().getSerializableExtra("store_post_library");
        // Editing defaults to allowed. The from_store_detail flag defaults to true here and is
        // passed to the view model as fromRegister.
        boolean editable = getIntent().getBooleanExtra("editable", true);
        boolean fromRegister = getIntent().getBooleanExtra("from_store_detail", true);
        presenter = new StoreLibraryMapViewModel(this, storeLibrary, postStoreLibrary, editable, fromRegister);
        binding.setViewModel(presenter);
        // Order matters: initMap needs the view model as its status listener and creates baiduMap,
        // which bindListeners and observeLocation then use.
        initMap(storeLibrary, postStoreLibrary);
        bindListeners();
        observeLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Baidu MapView is told about pause, resume and destroy so it can manage its
        // rendering.
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baiduMap.setMyLocationEnabled(false);
        binding.mapView.onDestroy();
    }

    /**
     * Clamps the zoom to match the 4 to 21 limits set in initMap: values above 20 become 21 and
     * values below 5 become 4. For example, 20.5 becomes 21, 4.5 becomes 4, and 12 is used as is.
     */
    private void setZoomLevel(float zoomLevel) {
        if (zoomLevel > 20) {
            zoomLevel = 21;
        } else if (zoomLevel < 5) {
            zoomLevel = 4;
        }
        MapStatusUpdate level = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build());
        binding.mapView.getMap().animateMapStatus(level);
    }

    /**
     * Sets up the map once. It hides the first ImageView child of the map view, turns off
     * overlooking, rotation, compass, scale and zoom controls, and limits zoom to 4 to 21.
     */
    private void initMap(StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary) {
        for (int childCount = binding.mapView.getChildCount(), i = 0; i < childCount; i++) {
            View child = binding.mapView.getChildAt(i);
            if (child instanceof ImageView) {
                binding.mapView.getChildAt(i).setVisibility(View.GONE);
                break;
            }
        }
        baiduMap = binding.mapView.getMap();
        UiSettings uiSettings = binding.mapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        binding.mapView.showScaleControl(false);
        binding.mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(presenter);
        baiduMap.setMaxAndMinZoomLevel(21, 4);

        ViewUtils.tintImage(binding.iconFourth, R.color.c6);
        ViewUtils.tintImage(binding.iconSixth, R.color.c5);
        // iconThird is measured with no size limit and given bottom padding equal to its natural
        // height less 11dp. For example, a 60 px icon at 3x density gets 27 px.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.iconThird.measure(spec, spec);
        binding.iconThird.setPadding(0, 0, 0, binding.iconThird.getMeasuredHeight() - ScreenUtils.dp(11));
        ViewUtils.tintImage(binding.iconFirst, R.color.c3);

        // The left layout consumes every touch on it, so those touches are not passed on.
        binding.leftLayout.setOnTouchListener((view, motionEvent) -> true);
        // The marker, the cardFourth shortcuts and the info bubble are added only when the store
        // has a valid saved position.
        LatLng storeLatLng = storeLibrary.getStoreLatLng();
        if (LocationHelper.isValidLatLng(storeLatLng)) {
            MarkerOptions options = new MarkerOptions().position(storeLatLng)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.icon_store_location));
            baiduMap.addOverlay(options);
            binding.cardFourth.setOnClickListener(v -> {
                MapStatusUpdate center = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(storeLatLng).build());
                baiduMap.animateMapStatus(center);
            });
            binding.cardFourth.setOnLongClickListener(v -> {
                MapStatusUpdate level = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(baiduMap.getMaxZoomLevel()).target(storeLatLng).build());
                baiduMap.animateMapStatus(level);
                return true;
            });
            final int InfoWindowInset = ScreenUtils.dp(5);
            TextView textView = new TextView(this);
            textView.setTextColor(ViewUtils.getColorById(R.color.c0));
            textView.setText(R.string.library_store_lat_lng);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.icon_map_marker_bubble);
            // Padding is 10dp left, right and bottom and 5dp on top, around the label inside the
            // bubble background.
            textView.setPadding(InfoWindowInset * 2, InfoWindowInset, InfoWindowInset * 2, InfoWindowInset * 2);
            InfoWindow infoWindow = new InfoWindow(textView, storeLatLng, -ScreenUtils.dp(30));
            baiduMap.showInfoWindow(infoWindow);
        }
        // Requests a fix with code 4102 whether or not a store position exists; observeLocation
        // handles the result.
        LocationHelper.restartLocation(4102);
    }
}
