/*
 * Collects each transit step's way points in order and passes them to RouteOverlay; drawing,
 * zooming and tap handling happen there.
 */
package app.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a transit route from the route planner on the map.
 */
public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRoute(TransitRouteLine route) {
        List<List<LatLng>> stepPoints = new ArrayList<>();
        if (route != null && route.getAllStep() != null) {
            for (TransitRouteLine.TransitStep step : route.getAllStep()) {
                // Null steps are skipped here; null or empty way point lists pass through and are
                // dropped by setPaths.
                if (step != null) {
                    stepPoints.add(step.getWayPoints());
                }
            }
        }
        setPaths(stepPoints);
    }
}
