/*
 * Shows routes from the current location to a store on a Baidu map, with walking, transit and
 * driving chosen from a radio group. initBinding reads the store name, coordinates and address
 * extras and builds RouteNavigationViewModel around the map, and initListeners then checks the
 * first radio button, which fires onCheckedChanged and starts a walking search. Two cards replace
 * the built-in zoom controls, which hideMapControls hides. The map view's pause, resume and
 * destroy are forwarded from the activity, and onStart and onStop switch the view model's
 * setLocationFixed flag.
 */
package com.telveto.salesman.module.store.visit.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.MapRadioBinding;
import app.store.visit.map.RouteNavigationViewModel;
import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

/**
 * 查询地址路线
 */
public class StoreVisitMapNavigationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    private MapRadioBinding binding;
    private RouteNavigationViewModel presenter;

    /**
     * Horizontal list of route results; stable ids are set before attaching the adapter, and item
     * animations are off.
     */
    private void initTabList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final MapRouteResultAdapter adapter = new MapRouteResultAdapter(this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_visit_map_navigation);
        // Missing coordinates fall back to -1 for both latitude and longitude.
        presenter = new RouteNavigationViewModel(this, binding.mapView.getMap(), getIntent().getStringExtra("doorstore_name"),
                getIntent().getDoubleExtra("doorStore_lat", -1), getIntent().getDoubleExtra("doorStore_long", -1),
                getIntent().getStringExtra("doorstore_address"));
        binding.setViewModel(presenter);

        ViewUtils.tintImage(binding.iconSecond, R.color.c6);
        ViewUtils.tintImage(binding.iconThird, R.color.c5);

        // 设置缩放级别
        binding.mapView.getMap().setMaxAndMinZoomLevel(21, 4);

        // The back icon gets an 8dp margin, plus the status bar height on Lollipop and later where
        // setTransparentStatusBar lets the map draw under the status bar.
        int margin = ScreenUtils.dp2px(8.0F);
        int statusBarHeight = ViewUtils.isLollipop() ? ScreenUtils.getStatusBarHeight(this) : 0;
        ((RelativeLayout.LayoutParams) binding.iconFirst.getLayoutParams()).setMargins(margin, margin + statusBarHeight, margin, margin);
    }

    private void initListeners() {
        binding.radioGroup.setOnCheckedChangeListener(this);
        ((RadioButton)binding.radioGroup.getChildAt(0)).setChecked(true);
        binding.iconFirst.setOnClickListener(v -> onBackPressed());
        binding.cardThird.setOnClickListener(v -> zoomMap(true));
        binding.cardSecond.setOnClickListener(v -> zoomMap(false));
    }

    public void resetScroll() {
        ((LinearLayoutManager) binding.listView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is turned into the child index, so the order of the radio buttons decides
        // the mode: 0 walking, 1 transit, 2 driving; any other index searches nothing.
        int index = radioGroup.indexOfChild(radioGroup.findViewById(i));
        switch (index) {
            case 0:
                presenter.searchWalkingRoute();
                break;
            case 1:
                presenter.searchTransitRoute();
                break;
            case 2:
                presenter.searchDrivingRoute();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding has to run before initListeners, because checking the first radio button
        // calls into the presenter.
        setTransparentStatusBar();
        initBinding();
        initListeners();
        hideMapControls(binding.mapView);
        initTabList(binding.listView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter.unsubscribe runs without a null check, so it relies on onCreate having
        // completed.
        presenter.unsubscribe();
        binding.mapView.onDestroy();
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

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            // Set to false while the screen is visible and to true in onStop.
            presenter.setLocationFixed(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.setLocationFixed(true);
        }
    }

    private void zoomMap(boolean isZoomIn) {
        // Steps one level and snaps out-of-range results to the limits: 19.5 zoomed in gives 20.5,
        // above 20, so 21; 5.5 zoomed out gives 4.5, below 5, so 4.
        float zoomLevel = binding.mapView.getMap().getMapStatus().zoom;
        float newZoomLevel = isZoomIn ? zoomLevel + 1.0f : zoomLevel - 1.0f;
        if (newZoomLevel > 20) {
            newZoomLevel = 21;
        } else if (newZoomLevel < 5) {
            newZoomLevel = 4;
        }
        MapStatusUpdate newMapStatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(newZoomLevel).build());
        binding.mapView.getMap().animateMapStatus(newMapStatus);
    }

    /**
     * Forwards a chosen transit line to the view model so it is drawn on the map.
     */
    public void showRoute(TransitRouteLine line) {
        presenter.showTransitRoute(line);
    }

    private void hideMapControls(TextureMapView mapView) {
        // The map view's second child is hidden only when it is an ImageView or ZoomControls; the
        // scale and zoom controls are then switched off through the map view's own API.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
    }
}
