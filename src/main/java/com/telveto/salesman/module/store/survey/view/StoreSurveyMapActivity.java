/*
 * Shows a Baidu map used to place a survey store, whose camera changes go to a
 * StoreSurveyMapViewModel registered as the map's status-change listener. setupMap must run before
 * bindListeners and subscribeLocation, because both use the map field it assigns. Location results
 * arrive on RxBus; only those passing isCode4102 move the my-location marker and camera. The
 * buttons recentre on the last fix or step the zoom within 4 to 21. Back hands the view model's
 * library back to the caller as the result, and the MapView follows this activity's pause, resume
 * and destroy.
 */
package com.telveto.salesman.module.store.survey.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.annotation.ColorRes;

import app.databinding2.MapBinding;
import app.store.option.edit.StoreSurveyMapViewModel;
import app.helper.RxBus;
import app.helper.LocationResult;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;
import app.helper.rx.RxUtils;
import app.location.LocationHelper;

import com.orhanobut.logger.Logger;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.trello.rxlifecycle2.RxLifecycle;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;

public class StoreSurveyMapActivity extends BaseActivity {

    private MapBinding binding;
    private BaiduMap map;
    private io.reactivex.disposables.Disposable subscription;

    private StoreSurveyMapViewModel presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (MapBinding) setContentBinding(R.layout.activity_survey_store_map);
        PostStoreLibrary postStore = (PostStoreLibrary) getIntent().getSerializableExtra("store_post_library");
        boolean isFromCollectionCommit = getIntent().getBooleanExtra("from_store_detail", false);
        boolean isFromEditSurvey = getIntent().getBooleanExtra("edit_survey", false);
        presenter = new StoreSurveyMapViewModel(this, postStore, isFromCollectionCommit, isFromEditSurvey);
        binding.setViewModel(presenter);

        setupMap();
        bindListeners();

        subscribeLocation();
    }

    private void subscribeLocation() {
        // The stream is subscribed on the io scheduler and observed on the main thread, because
        // the handler changes views and the map. It ends at DESTROY and is also disposed in
        // onDestroy. An error is only logged and ends the stream, so later location results are
        // not received.
        subscription = RxBus.getInstance()
                .toObservable(LocationResult.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .filter(LocationResult::isCode4102)
                .subscribe(result -> {
                    BDLocation location = result.location;

                    if (LocationHelper.isValidLocation(location)) {
                        // A valid fix tints both icons c6 and the summary text c5, shows the
                        // marker in FOLLOWING mode with accuracy 30, and animates to the fix at
                        // the map's maximum zoom (21 after setupMap).
                        updateColors(R.color.c6, R.color.c5);

                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(30)
                                .latitude(location.getLatitude())
                                .longitude(location.getLongitude())
                                .build();
                        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                                false,
                                null);
                        map.setMyLocationConfiguration(configuration);
                        map.setMyLocationData(locData);
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        // Both branches clear ignoreMapMove and animate the same way. The first
                        // branch also clears useCenterAddress, so that branch runs at most once
                        // until something sets the flag again.
                        if(presenter.isUseCenterAddress()) {
                            presenter.setIgnoreMapMove(false);
                            presenter.setUseCenterAddress(false);
                            float currentZoom = map.getMaxZoomLevel();
                            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(currentZoom).build());
                            map.animateMapStatus(status);
                        } else {
                            presenter.setIgnoreMapMove(false);
                            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(map.getMaxZoomLevel()).target(latLng).build());
                            map.animateMapStatus(status);
                        }
                    } else {
                        // Without a valid fix, both icons and the summary text are tinted c7.
                        updateColors(R.color.c7, R.color.c7);
                    }
                }, throwable -> Logger.d("StoreSurveyMapActivity:->%s", throwable.getMessage()));
    }

    private void bindListeners(){
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());
        binding.layoutThree.setOnClickListener(v -> onBackPressed());

        // A tap on the map or on a point of interest recentres the camera there and keeps the
        // current zoom.
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                map.animateMapStatus(status);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(mapPoi.getPosition()).build());
                map.animateMapStatus(status);
                return false;
            }
        });
        binding.cardOne.setOnClickListener(v -> {
            // With a valid last fix the camera recentres at the current zoom. Otherwise
            // useCenterAddress is cleared and location is restarted with 4102, so the new fix
            // arrives through the subscription.
            if (LocationHelper.isValidLocation(LocationHelper.getLastLocation())) {
                LatLng latLng = new LatLng(LocationHelper.getLastLocation().getLatitude(), LocationHelper.getLastLocation().getLongitude());
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).build());
                map.animateMapStatus(status);
            } else {
                presenter.setUseCenterAddress(false);
                LocationHelper.restartLocation(4102);
            }
        });
        // Returning true consumes the long press, so the click's recentre doesn't follow it.
        binding.cardOne.setOnLongClickListener(v -> {
            // The long press also recentres, but jumps to maximum zoom. Without a valid fix it
            // does nothing and does not restart location.
            if (LocationHelper.isValidLocation(LocationHelper.getLastLocation())) {
                LatLng latLng = new LatLng(LocationHelper.getLastLocation().getLatitude(), LocationHelper.getLastLocation().getLongitude());
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(map.getMaxZoomLevel()).target(latLng).build());
                map.animateMapStatus(status);
            }
            return true;
        });
        // The minus and plus buttons step one zoom level, and zoomTo clamps the result to the 4 to
        // 21 range.
        binding.cardTwo.setOnClickListener(v -> zoomTo(map.getMapStatus().zoom - 1));
        binding.cardThree.setOnClickListener(v -> zoomTo(map.getMapStatus().zoom + 1));
    }

    /**
     * Tints iconFive (minus) c2 at or below the minimum zoom and c5 otherwise. iconSix (plus) is
     * tinted c2 only when the zoom is above the minimum and at or above the maximum. For example,
     * zoom 4 with limits 4 to 21 gives minus c2 and plus c5, while zoom 21 gives minus c5 and plus
     * c2.
     */
    public void updateZoomButtons() {
        MapStatus mapStatus = map.getMapStatus();
        float currentZoom = mapStatus.zoom;
        float minZoom = map.getMinZoomLevel();
        float maxZoom = map.getMaxZoomLevel();

        int colorMinus = R.color.c2;
        int colorPlus = R.color.c5;
        if (currentZoom > minZoom) {
            colorMinus = R.color.c5;
            if (currentZoom >= maxZoom) {
                colorPlus = R.color.c2;
            }
        }

        ViewUtils.tintImage(binding.iconSix, colorPlus);
        ViewUtils.tintImage(binding.iconFive, colorMinus);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupMap() {
        View zoom = null;
        if (binding.mapView.getChildCount() > 0) {
            // Hides the MapView's second child if it is an image or a zoom control. getChildAt
            // returns null when there is only one child, so the null check below skips that case.
            zoom = binding.mapView.getChildAt(1);
        }
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.GONE); // 隐藏地图自带的图片或缩放控件
        }

        map = binding.mapView.getMap();

        UiSettings settings = binding.mapView.getMap().getUiSettings();
        settings.setOverlookingGesturesEnabled(false);
        settings.setRotateGesturesEnabled(false); // 关闭旋转手势
        settings.setCompassEnabled(false); // 关闭指南针
        settings.setOverlookingGesturesEnabled(false); // 关闭倾斜

        binding.mapView.showScaleControl(false);// 关闭比例尺
        binding.mapView.showZoomControls(false);

        map.setMyLocationEnabled(true);
        map.setOnMapStatusChangeListener(presenter);

        // These limits match the clamping in zoomTo and the maximum zoom used when following a
        // fix.
        map.setMaxAndMinZoomLevel(21f, 4f);
        ViewUtils.tintImage(binding.iconFour, R.color.c6);
        ViewUtils.tintImage(binding.iconSix, R.color.c5);

        // Measures iconThree with no size constraints to get its natural height, then sets a
        // bottom padding of that height minus 11dp. For example, a measured height of 120 with
        // dp2px(11)=33 gives a bottom padding of 87.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.iconThree.measure(w, h);
        binding.iconThree.setPadding(0, 0, 0, binding.iconThree.getMeasuredHeight() - ScreenUtils.dp2px(11));
        ViewUtils.tintImage(binding.iconOne, R.color.c3);

        // The listener returns true, so layoutOne consumes every touch it receives.
        binding.layoutOne.setOnTouchListener((v, event) -> true);

        // The code 4102 matches the isCode4102 filter in subscribeLocation, so this request's
        // result reaches the handler there.
        LocationHelper.restartLocation(4102);
    }

    @Override
    public void onBackPressed() {
        // The title arrow and layoutThree both come here. With a view model present, the screen
        // always finishes with RESULT_OK and the current library, and super's default back
        // handling is skipped.
        if(presenter != null) {
            Intent intent = new Intent();
            intent.putExtra("store_post_library", presenter.getLibrary());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view model's subscriptions, the location stream and the my-location layer are
        // released before mapView.onDestroy, because they still use the map.
        super.onDestroy();
        if(presenter != null) {
            presenter.disposeSubscriptions();
        }
        RxUtils.dispose(subscription);
        map.setMyLocationEnabled(false);
        binding.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    /**
     * Zoom values above 20 snap to 21 and values below 5 snap to 4; anything else passes
     * unchanged. For example, 20.5+1 = 21.5 becomes 21, 5.5-1 = 4.5 becomes 4, and 12 stays 12.
     */
    private void zoomTo(float zoom) {
        if (zoom > 20) {
            zoom = 21;
        } else if (zoom < 5){
            zoom = 4;
        }
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoom).build());
        binding.mapView.getMap().animateMapStatus(status);
    }

    /**
     * colorId tints the two icons and textId colours the summary text. The valid-fix and no-fix
     * branches above are the only callers in this file.
     */
    private void updateColors(@ColorRes int colorId, @ColorRes  int textId) {
        ViewUtils.tintImage(binding.iconOne, colorId);
        ViewUtils.tintImage(binding.iconTwo, colorId);
        binding.summaryView.setTextColor(ViewUtils.getColorById(textId));
    }
}
