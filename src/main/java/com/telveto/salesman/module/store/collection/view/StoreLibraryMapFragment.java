/*
 * Shows a store on a Baidu map and keeps the camera in step with the seller's location fixes.
 * onCreateView reads the store beans from the arguments and builds the view model. initMap then
 * sets up the map, the store marker and its bubble, and asks for a fix with code 4102.
 * setupListeners wires map taps, the card buttons and the editable flag, and subscribeLocation
 * takes fixes with that code from RxBus and moves the camera. The view model holds the autoLocate
 * and ignoreMapMove flags and, as the map's status-change listener, sees every camera move.
 */
package com.telveto.salesman.module.store.collection.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.orhanobut.logger.Logger;
import app.databinding2.MapCardBinding;
import app.store.library.viewmodel.StoreLibraryMapViewModel;
import app.store.library.viewmodel.StoreLibraryViewModel;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import b.f.a.h.app.ActivityStack;
import app.location.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseFragment;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.store.detail.view.StoreMapCorrectActivity;

public class StoreLibraryMapFragment extends BaseFragment {
    /**
     * Made in onCreateView or restoreArguments; it must exist before initMap, which registers it
     * as the map's status-change listener.
     */
    private StoreLibraryMapViewModel viewModel;
    /**
     * Assigned in initMap; setupListeners, subscribeLocation and the lifecycle methods read it, so
     * initMap has to run before them.
     */
    private BaiduMap baiduMap;
    private MapCardBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (MapCardBinding) inflateBinding(inflater, container, R.layout.fragment_store_library_map);
        // Both beans are expected in the arguments under these keys; storeLibrary is dereferenced
        // in initMap without a null check.
        final StoreLibrary storeLibrary = (StoreLibrary) getArguments().getSerializable("store_library");
        final PostStoreLibrary postStoreLibrary = (PostStoreLibrary) getArguments().getSerializable("post_store_library");
        viewModel = new StoreLibraryMapViewModel(getBaseActivity(), this, storeLibrary, postStoreLibrary);
        binding.setViewModel(viewModel);
        // The order matters: initMap assigns baiduMap, which the listener and subscription code
        // below reads.
        initMap(storeLibrary, postStoreLibrary);
        setupListeners();
        subscribeLocation();
        // The presenter callback is attached only when the host is StoreMapCorrectActivity; in
        // other hosts the view model gets none here.
        if (getContext() instanceof StoreMapCorrectActivity) {
            viewModel.setCallback(((StoreMapCorrectActivity) getContext()).getPresenter());
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView has to receive the fragment's pause and resume so map rendering stops and
        // restarts with the fragment.
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The location layer is switched off while the map still exists; after mapView.onDestroy
        // the map must not be touched.
        baiduMap.setMyLocationEnabled(false);
        binding.mapView.onDestroy();
        super.onDestroyView();
    }

    private void subscribeLocation() {
        // The subscription lasts until the host activity's DESTROY event, not the fragment view's.
        // It keeps only results flagged with code 4102, the code this class passes to
        // restartLocation.
        RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(getBaseActivity().lifecycle(), ActivityEvent.DESTROY))
                .filter(LocationResult::isCode4102)
                .subscribe(
                locationResult -> {
                    BDLocation location = locationResult.location;
                    LatLng storeLatLng = viewModel.getStoreLatLng();
                    boolean isStoreLatLngValid = LocationHelper.isValidLatLng(storeLatLng);
                    if (LocationHelper.isValidLocation(location)) {
                        applyColors(R.color.c6, R.color.c5);

                        // The accuracy circle uses a fixed value of 30 rather than the accuracy
                        // reported by the fix.
                        MyLocationData locationData = new MyLocationData.Builder()
                                .accuracy(30).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                        // FOLLOWING mode, with no direction arrow; the null marker leaves the
                        // SDK's default location icon.
                        final MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, null);
                        baiduMap.setMyLocationConfiguration(locationConfiguration);
                        baiduMap.setMyLocationData(locationData);
                        LatLng sellerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // autoLocate is cleared here, so only the first usable fix after it is set
                        // frames the store and the seller together; every later fix takes the else
                        // branch.
                        if (viewModel.isAutoLocate()) {
                            viewModel.setIgnoreMapMove(false);
                            viewModel.setAutoLocate(false);
                            // Without a valid store position, the camera centres on the seller at
                            // the maximum zoom level.
                            final LatLng center = isStoreLatLngValid ? storeLatLng : sellerLatLng;
                            float zoom = baiduMap.getMaxZoomLevel();
                            if (isStoreLatLngValid) {
                                // 让门店位置和当前位置同时显示在地图中
                                final LatLngBounds bounds = new LatLngBounds.Builder().include(center).include(sellerLatLng).build();
                                // newLatLngBounds fits both points into a box half the map's width
                                // and height, which leaves a margin; in edit mode the box loses
                                // another 30dp of height. Example: a 1080x1600 px map at 3x
                                // density gives a 540x710 box when editable and 540x800 otherwise.
                                int offset = StoreLibraryViewModel.getEditableFlag().get() ? ScreenUtils.dp2px(30.0F) : 0;
                                final MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(bounds, binding.mapView.getWidth() / 2, binding.mapView.getHeight() / 2 - offset);
                                // setMapStatus applies the fit at once so that the zoom it chose
                                // can be read back; the animation below then centres on the store
                                // at that zoom.
                                baiduMap.setMapStatus(update);
                                zoom = baiduMap.getMapStatus().zoom;
                            }
                            MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build());
                            baiduMap.animateMapStatus(centerUpdate);
                        } else {
                            viewModel.setIgnoreMapMove(false);
                            // Every later usable fix re-centres on the store, or on the seller if
                            // the store position is invalid, at the maximum zoom.
                            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(baiduMap.getMaxZoomLevel()).target(isStoreLatLngValid ? storeLatLng: sellerLatLng).build());
                            baiduMap.animateMapStatus(update);
                        }
                    } else {
                        // An unusable fix leaves the camera and the location layer unchanged and
                        // only retints the icons and the address text with c7.
                        applyColors(R.color.c7, R.color.c7);
                    }

                }, throwable -> Logger.e("StoreLibraryMapFragment:->%s", throwable.getMessage()));
    }

    /**
     * Must run after initMap, because every handler here uses baiduMap.
     */
    private void setupListeners() {
        viewModel.editable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean editable = ((ObservableBoolean) sender).get();
                // Only the switch to editable does anything. It turns off autoLocate and sets
                // ignoreMapMove, then requests a fix; that fix takes the non-auto branch in
                // subscribeLocation, which recentres at maximum zoom and clears ignoreMapMove
                // again.
                if (editable) {
                    viewModel.setAutoLocate(false);
                    viewModel.setIgnoreMapMove(true);
                    LocationHelper.restartLocation(4102);
                }
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // In edit mode a tap pans the camera to the tapped point; outside edit mode taps
                // do nothing.
                if (viewModel.editable.get()) {
                    MapStatus mapStatus = new MapStatus.Builder().target(point).build();
                    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.animateMapStatus(statusUpdate);
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if (viewModel.editable.get()) {
                    MapStatus mapStatus = new MapStatus.Builder().target(mapPoi.getPosition()).build();
                    MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
                    baiduMap.animateMapStatus(statusUpdate);
                }
                return false;
            }
        });
        binding.fifthCard.setOnClickListener(v -> {
            // With a usable last fix, the card pans to it. Otherwise it turns off autoLocate and
            // requests a new fix, which subscribeLocation then uses to recentre.
            if (LocationHelper.isValidLocation(LocationHelper.getLastLocation())) {
                LatLng currentLatLng = new LatLng(LocationHelper.getLastLocation().getLatitude(), LocationHelper.getLastLocation().getLongitude());
                final MapStatus mapStatus = new MapStatus.Builder().target(currentLatLng).build();
                final MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.animateMapStatus(update);
            } else {
                viewModel.setAutoLocate(false);
                LocationHelper.restartLocation(4102);
            }
        });
        binding.fifthCard.setOnLongClickListener(v -> {
            if (LocationHelper.isValidLocation(LocationHelper.getLastLocation())) {
                LatLng currentLatLng = new LatLng(LocationHelper.getLastLocation().getLatitude(), LocationHelper.getLastLocation().getLongitude());
                final MapStatus mapStatus = new MapStatus.Builder().zoom(baiduMap.getMaxZoomLevel()).target(currentLatLng).build();
                final MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
                baiduMap.animateMapStatus(update);
            }
            // Returning true consumes the long press, so the click handler does not also run.
            return true;
        });
        // Each tap moves one zoom step from the current level; zoomTo clamps the target.
        binding.sixthCard.setOnClickListener(v -> zoomTo(baiduMap.getMapStatus().zoom - 1));
        binding.seventhCard.setOnClickListener(v -> zoomTo(baiduMap.getMapStatus().zoom + 1));
    }

    /**
     * Compares the current zoom with the map's limits. At or below the minimum, the zoom-out tint
     * becomes c2; at or above the maximum, the zoom-in tint does; otherwise both stay c5. The
     * branches are exclusive, so at most one tint changes.
     */
    public void updateZoomButtons() {
        float zoom = baiduMap.getMapStatus().zoom;
        int zoomInSrc = R.color.c5, zoomOutSrc = R.color.c5;
        if (zoom <= baiduMap.getMinZoomLevel()) {
            zoomOutSrc = R.color.c2;
        } else if (zoom >= baiduMap.getMaxZoomLevel()) {
            zoomInSrc = R.color.c2;
        }
        ViewUtils.tintImage(binding.iconSixth, zoomInSrc);
        ViewUtils.tintImage(binding.iconFifth, zoomOutSrc);
    }

    private void zoomTo(float zoom) {
        // Targets above 20 snap to 21 and targets below 5 snap to 4, the limits set in initMap.
        // For example, zooming in from 20.5 gives 21.5, which becomes 21, and zooming out from 4.5
        // gives 3.5, which becomes 4.
        if (zoom > 20) {
            zoom = 21;
        } else if (zoom < 5) {
            zoom = 4;
        }
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build());
        binding.mapView.getMap().animateMapStatus(update);
    }

    private void initMap(StoreLibrary storeLibrary, PostStoreLibrary postStoreLibrary) {
        int childCount = binding.mapView.getChildCount();
        // Only the first ImageView child is hidden; the loop stops there.
        for (int i=0; i<childCount; i++) {
            if (binding.mapView.getChildAt(i) instanceof ImageView) { // 隐藏百度地图logo图
                binding.mapView.getChildAt(i).setVisibility(View.GONE);
                break;
            }
        }

        baiduMap = binding.mapView.getMap();
        final UiSettings uiSettings = binding.mapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        binding.mapView.showScaleControl(false);
        binding.mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(viewModel);
        // The same bounds that zoomTo clamps to and that updateZoomButtons compares against.
        baiduMap.setMaxAndMinZoomLevel(21, 4);
        ViewUtils.tintImage(binding.iconSecond, R.color.c6);
        ViewUtils.tintImage(binding.iconSixth, R.color.c5);
        // An UNSPECIFIED spec measures the icon at its natural size. The bottom padding is that
        // height minus 11dp; for example, a 60 px icon at 3x density gets 60 − 33 = 27 px.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.iconFirst.measure(spec, spec);
        binding.iconFirst.setPadding(0, 0, 0, binding.iconFirst.getMeasuredHeight() - ScreenUtils.dp2px(11.0F));
        ViewUtils.tintImage(binding.iconFourth, R.color.c3);
        // 拦截触摸事件，不向下传递
        binding.thirdCard.setOnTouchListener((v, event) -> true);
        final LatLng storeLatLng = storeLibrary.getStoreLatLng();
        // The marker, the bubble and the fourthCard handlers exist only for a valid store
        // position; otherwise fourthCard gets no listeners.
        if (LocationHelper.isValidLatLng(storeLatLng)) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(storeLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_store_location));
            baiduMap.addOverlay(markerOptions);
            binding.fourthCard.setOnClickListener(v -> {
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(storeLatLng).build());
                baiduMap.animateMapStatus(update);
            });
            binding.fourthCard.setOnLongClickListener(v -> {
                MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(baiduMap.getMaxZoomLevel()).target(storeLatLng).build());
                baiduMap.animateMapStatus(update);
                return true;
            });
            final int padding = ScreenUtils.dp2px(5.0F);
            final TextView textView = new TextView(getContext());
            textView.setTextColor(ViewUtils.getColorById(R.color.c0));
            textView.setText(R.string.library_store_lat_lng);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.icon_map_marker_bubble);
            // With padding at 5dp, this gives 10dp left and right, 5dp on top and 10dp at the
            // bottom.
            textView.setPadding(padding * 2, padding, padding * 2, padding * 2);
            // The negative y offset of 30dp lifts the bubble above the marker point.
            final InfoWindow infoWindow = new InfoWindow(textView, storeLatLng, -ScreenUtils.dp2px(30.0F));
            baiduMap.showInfoWindow(infoWindow);
        }
        // Requests the first fix; its result reaches subscribeLocation, where autoLocate decides
        // how the camera moves.
        LocationHelper.restartLocation(4102);
    }

    private void applyColors(int lightColorId, int positionColorId) {
        ViewUtils.tintImage(binding.iconFourth, lightColorId);
        ViewUtils.tintImage(binding.iconThird, lightColorId);
        binding.addressText.setTextColor(ViewUtils.getColorById(positionColorId));
    }

    /**
     * A null bundle does nothing. Otherwise the saved bundle becomes the arguments, so
     * onCreateView reads the same keys, and a missing view model is built with the top activity
     * from ActivityStack. The view model is then given the saved beans, and in edit mode a new fix
     * is requested.
     */
    public void restoreArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setArguments(savedInstanceState);
            StoreLibrary storeLibrary = (StoreLibrary) savedInstanceState.getSerializable("store_library");
            PostStoreLibrary postStoreLibrary = (PostStoreLibrary) savedInstanceState.getSerializable("post_store_library");
            if (viewModel == null) {
                viewModel = new StoreLibraryMapViewModel(ActivityStack.getInstance().peekActivity(), this, storeLibrary, postStoreLibrary);
            }
            viewModel.updateStore(storeLibrary, postStoreLibrary);
            boolean editable = StoreLibraryViewModel.getEditableFlag().get();
            if (editable) {
                LocationHelper.restartLocation(4102);
            }
        }
    }
}
