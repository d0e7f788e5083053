// Stand-in for the Baidu map SDK's BaiduMap (not served by any registry; the real one renders tiles from the
// vendor's server): keeps the overlays, markers, map status, location data and listeners the code sets, and
// calls the registered status listeners when the code moves the map. Nothing is drawn.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    /** Reasons passed to onMapStatusChangeStart(MapStatus, int), as in the SDK. */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int REASON_DEVELOPER_ANIMATION = 3;
    /** Mercator scale: at zoom level z one pixel spans 2^(18 - z) units of this sphere's surface. */
    private static final double EARTH_RADIUS = 6378137;

    final List<Overlay> overlays = new ArrayList<>();
    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    // The SDK opens on Beijing at zoom 12 until the code moves the map.
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private float maxZoom = 21f, minZoom = 4f;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        status = new MapStatus(status.target, clampZoom(status.zoom));
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    /** Moves at once; the finish callback comes on the main looper, as after the SDK's short animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        if (update == null || (update.bounds == null && update.status == null)) {
            return;
        }
        MapStatus next;
        if (update.bounds != null) {
            next = fit(update.bounds, update.width, update.height);
        } else {
            LatLng target = update.status.target != null ? update.status.target : status.target;
            float zoom = Float.isNaN(update.status.zoom) ? status.zoom : update.status.zoom;
            next = new MapStatus(target, clampZoom(zoom));
        }
        status = next;
        final OnMapStatusChangeListener listener = statusChangeListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(next);
            listener.onMapStatusChangeStart(next, REASON_DEVELOPER_ANIMATION);
            handler.post(() -> {
                listener.onMapStatusChange(next);
                listener.onMapStatusChangeFinish(next);
            });
        }
    }

    /** The centre of the box and the largest zoom at which the box fits into width x height pixels. */
    private MapStatus fit(LatLngBounds bounds, int width, int height) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        int w = width > 0 ? width : view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int h = height > 0 ? height : view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        LatLng center = bounds.getCenter();
        double dx = Math.toRadians(bounds.northeast.longitude - bounds.southwest.longitude) * EARTH_RADIUS;
        double dy = Math.toRadians(bounds.northeast.latitude - bounds.southwest.latitude) * EARTH_RADIUS
                / Math.cos(Math.toRadians(center.latitude));
        double unitsPerPixel = Math.max(dx / Math.max(w, 1), dy / Math.max(h, 1));
        float zoom = unitsPerPixel <= 0 ? maxZoom : (float) (18 - Math.log(unitsPerPixel) / Math.log(2));
        return new MapStatus(center, clampZoom(zoom));
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /** The point under pixel (x, y) of the map view at the current status. */
    LatLng pointAt(float x, float y) {
        double unitsPerPixel = Math.pow(2, 18 - status.zoom);
        double lat = status.target.latitude - Math.toDegrees((y - view.getHeight() / 2f) * unitsPerPixel / EARTH_RADIUS)
                * Math.cos(Math.toRadians(status.target.latitude));
        double lng = status.target.longitude + Math.toDegrees((x - view.getWidth() / 2f) * unitsPerPixel / EARTH_RADIUS);
        return new LatLng(lat, lng);
    }

    /** A tap on the map view: the marker nearest the tap (within about 24dp) gets it first, else the map. */
    void onTap(float x, float y) {
        LatLng point = pointAt(x, y);
        if (markerClickListener != null) {
            double unitsPerPixel = Math.pow(2, 18 - status.zoom);
            double reach = Math.toDegrees(24 * view.getResources().getDisplayMetrics().density * unitsPerPixel / EARTH_RADIUS);
            Marker nearest = null;
            double best = reach;
            for (Overlay overlay : new ArrayList<>(overlays)) {
                if (overlay instanceof Marker) {
                    LatLng p = ((Marker) overlay).position;
                    double d = Math.hypot(p.latitude - point.latitude, p.longitude - point.longitude);
                    if (d <= best) {
                        best = d;
                        nearest = (Marker) overlay;
                    }
                }
            }
            if (nearest != null && markerClickListener.onMarkerClick(nearest)) {
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions option : options) {
                added.add(addOverlay(option));
            }
        }
        return added;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds != null && bounds.contains(((Marker) overlay).position)) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** The map counts as loaded once its view is attached to a window. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            view.post(callback::onMapLoaded);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
