/*
 * Shows the stores to visit on a Baidu map with a horizontal card pager below it, and keeps the
 * selected card and the highlighted marker in step. Swiping the pager switches marker icons and
 * recenters the map, and tapping an unselected marker scrolls the pager to that store. Markers are
 * added only once the map reports it has loaded. A LocationClient and a ShakeDetector feed the
 * user's position and heading into the map's my-location layer through the shared lastLocation and
 * heading fields, and both run only between onStart and onStop. Floating buttons zoom in steps,
 * recenter on the selected store or the user, and open navigation or location correction for the
 * selected store.
 */
package com.telveto.salesman.module.store.visit.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.MapPagerBinding;
import app.store.visit.map.StoreMapViewModel;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.helper.AnimUtils;
import app.location.ShakeDetector;
import app.location.LocationHelper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.viewpager.RecyclerViewPager;

import java.util.List;

public class StoreWaitDoneMapActivity extends BaseActivity {

    private MapPagerBinding binding;
    private StoreMapViewModel viewModel;
    private LocationClient locationClient;
    /**
     * Latest fix from the location client. It stays null until the first fix, which holds back the
     * heading listener and the locate button's immediate recenter.
     */
    private BDLocation lastLocation;
    private ShakeDetector sensorHelper;
    private BaiduMap baiduMap;
    /**
     * Last degree reported by the ShakeDetector, reused as the direction of every location fix
     * drawn on the map.
     */
    private int heading;
    /**
     * Set by the locate button so that only the next fix recenters the map; onReceiveLocation
     * clears it.
     */
    private boolean locating;

    /**
     * The view model is built before setupMap and setupPager because both read its visits and
     * markers. Location and sensor objects are created last and only started in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = (MapPagerBinding) setContentBinding(R.layout.activity_store_wait_done_map);
        // The "store_list" extra is cast to a List of StoreVisit without a check, so callers must
        // put a serializable list of that type.
        viewModel = new StoreMapViewModel((List<StoreVisit>) getIntent().getSerializableExtra("store_list"));
        binding.setViewModel(viewModel);

        setupMap(binding.mapView);
        setupPager(binding.pager);
        applyLayoutInsets();
        bindClickListeners();

        initLocation();
        initSensor();
    }

    @Override
    protected void onDestroy() {
        // The my-location layer is switched off before the map view is destroyed, and the map view
        // is destroyed before super.onDestroy.
        if (viewModel != null) {
            viewModel.disposeSignOut();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    /**
     * The client and sensor run only while the activity is visible; the isStarted check keeps the
     * client from being started twice.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
        if (sensorHelper != null) {
            sensorHelper.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
        if (sensorHelper != null) {
            sensorHelper.stop();
        }
    }

    private void setupMap(TextureMapView mapView) {
        // Hides the map view's second child when it is an ImageView or ZoomControls, on top of
        // showZoomControls(false); getChildAt returns null when there is only one child, which the
        // null check covers.
        View zoom = mapView.getChildCount() > 0 ? mapView.getChildAt(1) : null;
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.GONE);
        }
        mapView.showZoomControls(false);
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setCompassEnabled(false);

        // The callbacks and zoom helpers below use this reference. The 4 to 21 range set here is
        // the same range zoomByStep clamps to.
        baiduMap = mapView.getMap();
        // 设置最大最小缩放级别
        baiduMap.setMaxAndMinZoomLevel(21, 4);
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory.fromResource(R.drawable.icon_map_current_location));
        baiduMap.setMyLocationConfiguration(locationConfiguration);
        // Markers can be collected only after the map has loaded, so adding the overlays,
        // selecting store 0 and the first camera move all happen in this callback.
        baiduMap.setOnMapLoadedCallback(() -> {
            // 地图加载完后，添加标记点
            baiduMap.addOverlays(viewModel.buildMarkerOptions());
            // 获取边界
            LatLngBounds bounds = viewModel.buildBounds().build();
            // 获取标记点
            viewModel.setMarkers(baiduMap.getMarkersInBounds(bounds));
            // 更新标记点图标
            viewModel.updateMarkerIcons(-1, 0);
            // 选择第一个
            viewModel.selectStore(0);
            // When the first store has no coordinates, the camera fits the marker bounds to the
            // map view's size and then centers on the bounds; otherwise it goes straight to that
            // store at zoom 19.
            LatLng latLng = viewModel.getLatLngAt(0);
            if (latLng == null) {
                // 移动到当前边界中心
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds, binding.mapView.getWidth(), binding.mapView.getHeight());
                baiduMap.setMapStatus(mapStatusUpdate);
                moveToLocation(bounds.getCenter());
            } else {
                moveToLocationWithZoom(latLng, 19);
            }
            // 设置标尺位置
            int margin = ScreenUtils.dpToPx(20);
            // On Lollipop and later the status bar height is added to the top offset. With a 20dp
            // margin the scale control sits 40dp in from the right edge and 20dp plus the status
            // bar from the top.
            int scaleY = ViewUtils.isLollipop() ? ScreenUtils.getStatusBarHeight(this) : 0;
            binding.mapView.setScaleControlPosition(new Point(ScreenUtils.getDisplayMetrics().widthPixels - 2 * margin, margin + scaleY));
        });
        // Tapping the selected marker leaves the pager where it is; any other marker scrolls the
        // pager to the store at that marker's position.
        baiduMap.setOnMarkerClickListener(marker -> {
            if (!viewModel.isSelectedMarker(marker)) {
                // 点击了未选中的标记物，滚动到对应门店
                binding.pager.scrollToPosition(viewModel.indexOfStore(marker.getPosition()));
            }
            return false;
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Every finished camera change, whether from the zoom buttons, a gesture or a
            // recenter, refreshes the zoom button tints.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                updateZoomButtonColors();
            }
        });
    }

    private void setupPager(RecyclerViewPager pager) {
        // pagerScale is the left padding as a share of the screen width: 90px of padding on a
        // 1080px screen gives about 0.083, so ratio, the smallest horizontal scale a side card
        // gets, is about 0.917.
        float pagerScale = pager.getPaddingLeft() * 1.0f / ScreenUtils.getDisplayMetrics().widthPixels;
        float ratio = 1 - pagerScale;
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pager.setAdapter(new StoreVisitMapAdapter(viewModel.getVisits()));
        pager.setHasFixedSize(true);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AnimUtils.animateScaleAndTranslate(binding.imageView, 0, ScreenUtils.dpToPx(45));
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AnimUtils.animateScaleIn(binding.imageView, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // center is the left edge of a centered card as wide as the first child: a 1080px
                // pager with 900px cards gives center 90.
                int middlePosition = pager.getChildCount();
                int x = pager.getChildAt(0).getWidth();
                int center = (pager.getWidth() - x) / 2;
                for (int i = 0; i < middlePosition; i++) {
                    View view = recyclerView.getChildAt(i);
                    // Cards at or left of center shrink as they move further left, and scale is
                    // the share of a card width travelled past center. Left 90 gives scales 1 and
                    // 1; left -810 or further gives 0.8064516 on Y and ratio on X.
                    if (view.getLeft() <= center) {
                        float scale = view.getLeft() >= (center - view.getWidth()) ?
                                (center - view.getLeft()) * 1.0f / view.getWidth() : 1;
                        view.setScaleY(1 - 0.19354838f * scale);
                        view.setScaleX(1 - scale * pagerScale);
                    } else {
                        // Cards right of center grow as they near it, with scale measured back
                        // from the pager width minus center. With the numbers above, left 990
                        // gives 0.8064516 and ratio, and left 540 gives scale 0.5, so Y is about
                        // 0.903 and X about 0.958.
                        float scale = view.getLeft() <= (recyclerView.getWidth() - center) ?
                                (recyclerView.getWidth() - center - view.getLeft()) * 1.0f / view.getWidth() : 0;
                        view.setScaleY(0.19354838f * scale + 0.8064516f);
                        view.setScaleX(scale * pagerScale + ratio);
                    }
                }
            }
        });
        // Same-page notifications are ignored. Otherwise the marker icons switch from the old
        // index to the new one, the new store is selected, and the camera follows it at the
        // current zoom, or a toast appears when the store has no coordinates.
        pager.addOnPageChangedListener((from, to) -> {
            if (from == to) {
                // 选择的是同一个
                return;
            }
            viewModel.updateMarkerIcons(from, to);
            viewModel.selectStore(to);

            LatLng latLng = viewModel.getSelectedLatLng();
            if (latLng == null) {
                ToastUtils.showPositionedToast(R.string.location_failed_please_check, 0, ScreenUtils.dpToPx(120));
                return;
            }
            moveToLocation(latLng);
        });

        // After each layout the side cards are reset to the smallest scale. With fewer than 3
        // children only the card beside the current page is shrunk: child 1 on page 0, child 0
        // otherwise. With 3 or more, children 0 and 2 around child 1 are shrunk.
        pager.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> {
            if (pager.getChildCount() < 3) {
                if (pager.getChildAt(1) != null) {
                    if (pager.getCurrentPosition() == 0) {
                        View v1 = pager.getChildAt(1);
                        v1.setScaleY(0.8064516f);
                        v1.setScaleX(ratio);
                    } else {
                        View v1 = pager.getChildAt(0);
                        v1.setScaleY(0.8064516f);
                        v1.setScaleX(ratio);
                    }
                }
            } else {
                if (pager.getChildAt(0) != null) {
                    View v1 = pager.getChildAt(0);
                    v1.setScaleY(0.8064516f);
                    v1.setScaleX(ratio);
                }
                if (pager.getChildAt(2) != null) {
                    View v1 = pager.getChildAt(2);
                    v1.setScaleY(0.8064516f);
                    v1.setScaleX(ratio);
                }
            }
        });
    }

    /**
     * Heading updates are dropped until the first fix, because MyLocationData needs coordinates;
     * after that each degree is stored in heading and drawn at lastLocation.
     */
    private void initSensor() {
        sensorHelper = new ShakeDetector(this);
        sensorHelper.setListener(degree -> {
            if (lastLocation == null) {
                return;
            }
            heading = degree;
            MyLocationData locationData = new MyLocationData.Builder()
                    .direction(heading)
                    .latitude(lastLocation.getLatitude())
                    .longitude(lastLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locationData);
        });
    }

    /**
     * Requests high-accuracy fixes in bd09ll coordinates, with GPS on, address and location
     * description included, and a scan span of 10000 ms between fixes.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(10000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        locationClient = new LocationClient(this, option);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each fix is stored in lastLocation and in LocationHelper and drawn with the last
                // heading; a null fix or a missing map view is ignored.
                if (bdLocation == null || binding.mapView == null) {
                    return;
                }
                lastLocation = bdLocation;
                LocationHelper.setLastLocation(bdLocation);
                MyLocationData locationData = new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude())
                        .direction(heading)
                        .build();
                baiduMap.setMyLocationData(locationData);
                // Only the first fix after a locate tap recenters the map; later periodic fixes
                // just move the location marker.
                if (locating) {
                    // 移动到中央
                    locating = false;
                    moveToLocation(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                }
            }
        });
    }

    /**
     * Moves the back button below the status bar on Lollipop and later, and gives buttonSecond and
     * buttonFourth their starting tints.
     */
    private void applyLayoutInsets() {
        int margin = ScreenUtils.dpToPx(8);
        int statusBar = ViewUtils.isLollipop() ? ScreenUtils.getStatusBarHeight(this) : 0;
        RelativeLayout.LayoutParams statusBarParams = (RelativeLayout.LayoutParams) binding.buttonFirst.getLayoutParams();
        statusBarParams.setMargins(margin, margin + statusBar, margin, margin);
        ViewUtils.tintImage(binding.buttonSecond, R.color.c6);
        ViewUtils.tintImage(binding.buttonFourth, R.color.c5);
    }


    /**
     * The zoom-out tint on buttonThird turns c2 at or below the minimum zoom, and the zoom-in tint
     * on buttonFourth turns c2 at or above the maximum. Otherwise both are c5, and only one of
     * them can be c2 at a time.
     */
    private void updateZoomButtonColors() {
        float zoom = baiduMap.getMapStatus().zoom;
        int zoomInResId = R.color.c5;
        int zoomOutResId = R.color.c5;
        if (zoom <= baiduMap.getMinZoomLevel()) {
            zoomOutResId = R.color.c2;
        } else if (zoom >= baiduMap.getMaxZoomLevel()) {
            zoomInResId = R.color.c2;
        }

        ViewUtils.tintImage(binding.buttonFourth, zoomInResId);
        ViewUtils.tintImage(binding.buttonThird, zoomOutResId);
    }

    private void bindClickListeners() {
        binding.buttonFirst.setOnClickListener(octagon -> onBackPressed());
        binding.cardFourth.setOnClickListener(octagon -> zoomByStep(true));
        binding.cardThird.setOnClickListener(octagon -> zoomByStep(false));
        binding.cardFirst.setOnClickListener(octagon -> {
            LatLng latLng = viewModel.getSelectedLatLng();
            if (latLng == null) {
                ToastUtils.showPositionedToast(R.string.location_failed_please_check, 0, ScreenUtils.dpToPx(120));
                return;
            }
            moveToLocation(latLng);
        });
        // Recenters on the last known fix at once if there is one, then asks for a new fix and
        // sets locating so that fix recenters the map again.
        binding.cardSecond.setOnClickListener(octagon -> {
            if (lastLocation != null) {
                moveToLocation(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
            locationClient.requestLocation();
            locating = true;
        });
        // Nothing happens when no store is selected. Stores with a usable location open navigation
        // to them; others open the location correction screen.
        binding.imageView.setOnClickListener(octagon -> {
            Store store = viewModel.selectedStore.get();
            if (store == null) {
                return;
            }
            if (store.isLocationEnable()) {
                // 去往这里
                ActivityNavigator.openVisitMapNavigation((Context) this, store);
                return;
            }
            // 去往修正位置
            ActivityNavigator.openMapCorrect((Context) this, store);
        });
    }

    /**
     * Steps one zoom level and clamps to the map's 4 to 21 range: zooming in from 20.3 gives 21.3,
     * clamped to 21, and zooming out from 5.5 gives 4.5, clamped to 4.
     */
    private void zoomByStep(boolean isZoomIn) {
        float zoom = binding.mapView.getMap().getMapStatus().zoom;
        float zoomTo;
        if (isZoomIn) {
            // 放大
            zoomTo = zoom + 1;
        } else {
            zoomTo = zoom - 1;
        }

        if (zoomTo > 20) {
            zoomTo = 21;
        } else if (zoomTo < 5) {
            zoomTo = 4;
        }
        setZoom(zoomTo);
    }

    private void setZoom(float zoom) {
        // 以动画缩放到指定级别
        MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build());
        binding.mapView.getMap().animateMapStatus(msu);
    }

    /**
     * Keeps the current zoom level and only moves the target.
     */
    private void moveToLocation(LatLng latLng) {
        moveToLocationWithZoom(latLng, baiduMap.getMapStatus().zoom);
    }

    /**
     * Coordinates rejected by LocationHelper.isValidLatLng leave the camera where it is.
     */
    private void moveToLocationWithZoom(LatLng latLng, float zoom) {
        if (!LocationHelper.isValidLatLng(latLng)) {
            return;
        }
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build());
        baiduMap.animateMapStatus(statusUpdate);
    }
}
