// Stand-in for the Baidu map SDK's RoutePlanSearch (not served by any registry; the real one asks the vendor's
// map server): each search answers, through the registered listener on the main looper, one straight route
// from the start node to the end node: its distance is the great-circle distance between them, its duration
// that distance at a plain speed per travel mode (walking 5 km/h, driving 30 km/h, transit 20 km/h). A transit
// search under TRANSIT_MIN_DISTANCE answers ST_EN_TOO_NEAR, as the vendor does for trips too short to ride.
// Node titles are the nearest AddressTable addresses.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.AddressTable;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    static final double WALKING_SPEED = 5 / 3.6, DRIVING_SPEED = 30 / 3.6, TRANSIT_SPEED = 20 / 3.6;
    static final double TRANSIT_MIN_DISTANCE = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (!valid(option.from, option.to)) {
            return false;
        }
        WalkingRouteResult result = new WalkingRouteResult();
        result.routeLines = Collections.singletonList(
                straight(new WalkingRouteLine(), new WalkingRouteLine.WalkingStep(), option.from, option.to, WALKING_SPEED));
        answer(l -> l.onGetWalkingRouteResult(result));
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (!valid(option.from, option.to)) {
            return false;
        }
        DrivingRouteResult result = new DrivingRouteResult();
        result.routeLines = Collections.singletonList(
                straight(new DrivingRouteLine(), new DrivingRouteLine.DrivingStep(), option.from, option.to, DRIVING_SPEED));
        answer(l -> l.onGetDrivingRouteResult(result));
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        if (!valid(option.from, option.to)) {
            return false;
        }
        TransitRouteResult result = new TransitRouteResult();
        if (DistanceUtil.getDistance(option.from.getLocation(), option.to.getLocation()) < TRANSIT_MIN_DISTANCE) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        } else {
            TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep();
            step.stepType = TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE;
            result.routeLines = Collections.singletonList(
                    straight(new TransitRouteLine(), step, option.from, option.to, TRANSIT_SPEED));
        }
        answer(l -> l.onGetTransitRouteResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean valid(PlanNode from, PlanNode to) {
        return from != null && to != null && from.getLocation() != null && to.getLocation() != null;
    }

    private static <S extends RouteStep, L extends RouteLine<S>> L straight(L line, S step, PlanNode from, PlanNode to, double speed) {
        int distance = (int) Math.round(DistanceUtil.getDistance(from.getLocation(), to.getLocation()));
        int duration = (int) Math.round(distance / speed);
        RouteNode start = node(from.getLocation()), end = node(to.getLocation());
        step.setDistance(distance);
        step.setDuration(duration);
        step.setEntrance(start);
        step.setExit(end);
        step.setWayPoints(Arrays.asList(from.getLocation(), to.getLocation()));
        line.setStarting(start);
        line.setTerminal(end);
        line.setSteps(Collections.singletonList(step));
        line.setDistance(distance);
        line.setDuration(duration);
        return line;
    }

    private static RouteNode node(LatLng location) {
        RouteNode node = RouteNode.location(location);
        AddressTable.Entry entry = AddressTable.nearest(location);
        node.setTitle(entry == null ? null : entry.address);
        return node;
    }

    private void answer(java.util.function.Consumer<OnGetRoutePlanResultListener> call) {
        final OnGetRoutePlanResultListener target = listener;
        if (target != null) {
            handler.post(() -> call.accept(target));
        }
    }
}
