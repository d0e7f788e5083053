/*
 * Maps each walking step to its way points and stores them through setPaths, which copies each
 * list; drawOnMap and zoomToRoute then work on those copies.
 */
package app.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route from the route planner on the map.
 */
public class WalkingRouteOverlay extends RouteOverlay {

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRoute(WalkingRouteLine route) {
        List<List<LatLng>> stepPoints = new ArrayList<>();
        if (route != null && route.getAllStep() != null) {
            for (WalkingRouteLine.WalkingStep step : route.getAllStep()) {
                if (step != null) {
                    stepPoints.add(step.getWayPoints());
                }
            }
        }
        // Called even when no steps were found, so an earlier route is cleared.
        setPaths(stepPoints);
    }
}
