/*
 * Turns a driving route line into one list of way points per step and hands them to RouteOverlay,
 * which builds the lines and markers.
 */
package app.location;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route from the route planner on the map.
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setRoute(DrivingRouteLine route) {
        List<List<LatLng>> stepPoints = new ArrayList<>();
        // A null route or step list leaves the overlay with no paths, so it then draws nothing.
        if (route != null && route.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
                if (step != null) {
                    stepPoints.add(step.getWayPoints());
                }
            }
        }
        setPaths(stepPoints);
    }
}
