/*
 * Shows today's store visits under a Baidu map header row. setVisits stores the visits and builds
 * a marker per visit with valid coordinates plus a bounds builder over those points. Binding row 0
 * draws the markers, fits the camera to the bounds and starts location and compass updates that
 * move the current-position dot. Position 0 is always the map and visit rows start at 1, so a
 * visit's index is its position minus one; with no visits there is no map row either. The host
 * forwards its pause and resume to the map holder so location and compass listeners stop while the
 * screen is hidden.
 */
package com.telveto.salesman.module.store.visit.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ImageLabelBinding;
import app.databinding2.MapCardBinding2;
import app.store.visit.map.StoreVisitItemViewModel;
import app.helper.ActivityNavigator;
import app.helper.ScreenUtils;
import app.location.LocationHelper;
import app.location.ShakeDetector;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreVisitWaitDoneAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The most recently created map holder, kept so pauseMap and resumeMap can reach it. Both do
     * nothing before the map row has been created.
     */
    private MapViewHolder mapHolder;
    private ArrayList<StoreVisit> visits = new ArrayList<>();
    /**
     * Marker options rebuilt on every setVisits and drawn in full on each map bind.
     */
    private List<OverlayOptions> overlays = new ArrayList<>();
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Counts all visits, including those without valid coordinates, so it decides the row count
     * rather than the marker count.
     */
    private int storeCount = 0;

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // 4097 is the map header row
        if (viewType == 4097) {
            mapHolder = new MapViewHolder(inflateBinding(parent, R.layout.item_store_wait_done_map));
            return mapHolder;
        } else {
            return new StoreVisitViewHolder(inflateBinding(parent, R.layout.item_store_wait_done));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first row is always the map, whatever the data.
        if (position == 0) {
            return 4097;
        }
        return super.getItemViewType(position);
    }

    public void pauseMap() {
        if (mapHolder != null) {
            mapHolder.pause();
        }
    }

    public void resumeMap() {
        if (mapHolder != null) {
            mapHolder.resume();
        }
    }

    public void setVisits(List<StoreVisit> visits) {
        this.visits.clear();
        overlays.clear();
        // A fresh builder each call, so bounds from an earlier list never leak into the new camera
        // fit.
        boundsBuilder = new LatLngBounds.Builder();
        storeCount = 0;
        if (visits != null && !visits.isEmpty()) {
            this.visits.addAll(visits);
            for (StoreVisit visit : this.visits) {
                LatLng latLng = visit.getStoreLatLng();
                // Stores with invalid coordinates still get a list row but add neither a marker
                // nor a point to the bounds.
                if (!LocationHelper.isValidLatLng(latLng)) {
                    continue;
                }
                boundsBuilder.include(latLng);
                MarkerOptions options = new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(visit.isHasSigned() ?
                                R.drawable.icon_map_store_location_done : R.drawable.icon_map_store_location_normal));
                overlays.add(options);
            }
        }
        storeCount = this.visits.size();
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        int count = storeCount;
        // With no visits the map row is dropped too. With three visits this returns 4: the map at
        // 0 and visits at 1 to 3.
        if (count == 0) {
            return 0;
        }
        return count + 1;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 4097) {
            ((StoreVisitViewHolder) holder).bindVisit(visits.get(position - 1), position == (getDataCount() - 1));
        } else {
            ((MapViewHolder)holder).showOverlays(overlays, boundsBuilder);
        }
    }

    class StoreVisitViewHolder extends RecyclerView.ViewHolder {
        ImageLabelBinding binding;

        public StoreVisitViewHolder(ImageLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
            // underline.
            binding.label.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        void bindVisit(StoreVisit visit, boolean last) {
            if (binding.getModel() == null) {
                binding.setModel(new StoreVisitItemViewModel((Activity) binding.getRoot().getContext()));
            }
            binding.getModel().selectVisit(visit);
            // The view model's expanded state is set only for the final row.
            binding.getModel().setExpanded(last);
        }

    }

    /**
     * Owns the embedded map view and its location and compass sources. resume and pause start and
     * stop all of them together, and showOverlays redraws the markers and camera on each bind.
     */
    public class MapViewHolder extends RecyclerView.ViewHolder {
        LocationClient locationClient;
        BaiduMap baiduMap;
        MapCardBinding2 binding;
        int mapWidth;
        int mapHeight;
        /**
         * Set once by the map-loaded callback; after that, camera fits run immediately instead of
         * waiting.
         */
        boolean mapLoaded;

        ShakeDetector compassHelper;
        BDLocation lastLocation;

        public MapViewHolder(MapCardBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;

            View zoom = null;
            // Child index 1 is hidden only when it is an image or zoom control;
            // ViewGroup.getChildAt returns null when there is no second child.
            if (binding.mapView.getChildCount() > 0) {
                zoom = binding.mapView.getChildAt(1);
            }
            if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
                zoom.setVisibility(View.GONE);
            }
            baiduMap = binding.mapView.getMap();
            // The map takes no gestures, which leaves taps free to reach the click listener set in
            // showOverlays.
            baiduMap.getUiSettings().setAllGesturesEnabled(false);
            binding.mapView.showZoomControls(false);
            baiduMap.setMyLocationEnabled(true);


            MyLocationConfiguration configuration = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true,
                    BitmapDescriptorFactory.fromResource(R.drawable.icon_map_current_location));
            baiduMap.setMyLocationConfiguration(configuration);


            DisplayMetrics metrics = ScreenUtils.getDisplayMetrics();
            // The card is inset 15 dp on each side and keeps a 345:180 shape. For a 1080 px screen
            // where 15 dp is 45 px, the width is 990 and the height is 990 * 180 / 345 = 516 by
            // integer division.
            mapWidth = metrics.widthPixels - ScreenUtils.dp2px(15.0F) * 2;
            mapHeight = mapWidth * 180 / 345;
            binding.mapView.getLayoutParams().height = mapHeight;
            binding.mapView.getLayoutParams().width = mapWidth;
            binding.mapView.onResume();
        }

        private void initLocation() {
            // Guard so repeated resumes create only one client and register only one listener.
            if (locationClient != null) {
                return;
            }
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            // Asks for coordinates in Baidu's bd09ll system, the type the map and markers use, and
            // a fix every 60000 ms.
            option.setCoorType("bd09ll");
            option.setScanSpan(60000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setIsNeedLocationDescribe(true);
            //可选，设置是否需要设备方向结果
            option.setNeedDeviceDirect(true);

            locationClient = new LocationClient(binding.getRoot().getContext(), option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Kept so compass updates can move the heading without waiting for the next
                    // position fix.
                    lastLocation = bdLocation;
                    LocationHelper.setLastLocation(bdLocation);
                    MyLocationData data = new MyLocationData.Builder()
                            .latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude())
                            .direction(bdLocation.getDirection())
                            .build();
                    baiduMap.setMyLocationData(data);
                }
            });
        }

        private void initCompass() {
            if (compassHelper != null) {
                return;
            }
            compassHelper = new ShakeDetector(binding.getRoot().getContext());
            compassHelper.setListener(dir -> {
                // Headings that arrive before the first position fix are dropped, since the dot
                // needs coordinates.
                if (lastLocation == null) {
                    return;
                }
                MyLocationData data = new MyLocationData.Builder()
                        .direction(dir)
                        .latitude(lastLocation.getLatitude())
                        .longitude(lastLocation.getLongitude())
                        .build();
                baiduMap.setMyLocationData(data);
            });
        }

        void resume() {
            // Resuming starts the map view, then lazily creates the location client and compass
            // and starts them. A running client is not started twice.
            if (binding.mapView != null) {
                binding.mapView.onResume();
            }
            initLocation();
            initCompass();
            if (compassHelper != null) {
                compassHelper.start();
            }
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
        }

        void pause() {
            // Pausing mirrors resume, so no location or compass updates reach the map while it is
            // paused.
            if (binding.mapView != null) {
                binding.mapView.onPause();
            }
            if (compassHelper != null) {
                compassHelper.stop();
            }
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
            }
        }

        void showOverlays(List<OverlayOptions> ops, LatLngBounds.Builder boundsBuilder) {
            // The map is cleared before new markers are added, so rebinding never stacks old
            // markers.
            resume();
            baiduMap.clear();
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.start();
            }
            if (compassHelper != null) {
                compassHelper.start();
            }
            // Fitting the bounds waits for the map to load if it has not yet, using the bounds
            // builder captured at bind time.
            Runnable fitBounds = () -> {
                // The builder is read when the fit runs, so a deferred fit still uses the builder
                // passed to this bind.
                LatLngBounds bounds = boundsBuilder.build();
                // Fits the bounds into the card's pixel size computed in the constructor, then
                // animates to the bounds' centre.
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight);
                baiduMap.setMapStatus(msu);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(bounds.getCenter()).build()));
                binding.mapView.setScaleControlPosition(new Point(5, 0));
            };
            if (mapLoaded) {
                fitBounds.run();
            } else {
                // Until the map reports it has loaded, the fit is handed to the load callback
                // instead of running now.
                baiduMap.setOnMapLoadedCallback(() -> {
                    mapLoaded = true;
                    fitBounds.run();
                });
            }
            baiduMap.addOverlays(ops);

            baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Any tap on the map opens the full-screen wait-done map with every visit, not
                    // only those with markers.
                    ActivityNavigator.openWaitDoneMap(binding.getRoot().getContext(), visits);
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    // Returning false leaves point-of-interest taps to the map's default handling.
                    return false;
                }
            });

        }
    }
}
