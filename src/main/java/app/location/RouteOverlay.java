package app.location;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one planned route: a line per route step through its way points, and a start and an end
 * marker. The route overlays fill the steps from their route line.
 */
abstract class RouteOverlay extends OverlayManager {

    private final List<List<LatLng>> paths = new ArrayList<>();

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /** Replaces the drawn steps; steps with fewer than two points draw no line. */
    void setPaths(List<List<LatLng>> stepPoints) {
        paths.clear();
        if (stepPoints != null) {
            for (List<LatLng> points : stepPoints) {
                if (points != null && !points.isEmpty()) {
                    paths.add(new ArrayList<>(points));
                }
            }
        }
    }

    public BitmapDescriptor getStartIcon() {
        return null;
    }

    public BitmapDescriptor getEndIcon() {
        return null;
    }

    public int getRouteColor() {
        return Color.argb(178, 0, 78, 255);
    }

    @Override
    public List<OverlayOptions> buildOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (paths.isEmpty()) {
            return options;
        }
        for (List<LatLng> points : paths) {
            if (points.size() >= 2) {
                options.add(new PolylineOptions().points(points).width(10).color(getRouteColor()));
            }
        }
        // A marker is drawn only where an icon is given.
        BitmapDescriptor startIcon = getStartIcon();
        if (startIcon != null) {
            options.add(new MarkerOptions().position(paths.get(0).get(0)).icon(startIcon));
        }
        BitmapDescriptor endIcon = getEndIcon();
        if (endIcon != null) {
            List<LatLng> last = paths.get(paths.size() - 1);
            options.add(new MarkerOptions().position(last.get(last.size() - 1)).icon(endIcon));
        }
        return options;
    }

    /** Adds the route to the map, replacing what this overlay drew before. */
    public void drawOnMap() {
        draw();
    }

    /** Moves the map so the whole route is in view. */
    public void zoomToRoute() {
        if (map == null || paths.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (List<LatLng> points : paths) {
            for (LatLng point : points) {
                builder.include(point);
            }
        }
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /** Taps on this route's start and end markers are taken; other markers' taps pass on. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return overlays.contains(marker);
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return overlays.contains(polyline);
    }
}
