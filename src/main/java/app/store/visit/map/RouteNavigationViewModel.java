/*
 * Drives a map screen that plans a route from the device's current position to one fixed
 * destination store with the Baidu map SDK route search. The constructor installs the route-result
 * listener, subscribes to location results on the RxBus and starts locating. The first valid fix
 * starts a walking search, and later fixes only move a direction marker. The walking, transit and
 * driving searches share the latitude, longitude and city fields that the location callback
 * writes, and each successful result callback clears the map, marks its mode as selected and draws
 * a returned line with its own overlay. Navigation hands off to an installed external map app
 * through an intent.
 */
package app.store.visit.map;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.ViewUtils;
import app.location.DrivingRouteOverlay;
import app.location.GeoTransform;
import app.location.LocationHelper;
import app.location.TransitRouteOverlay;
import app.location.WalkingRouteOverlay;

import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.module.store.visit.view.MapRouteResultAdapter;
import com.telveto.salesman.module.store.visit.view.StoreVisitMapNavigationActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 路径导航
 */

public class RouteNavigationViewModel extends BaseObservable implements Stateful {

    /**
     * Kept so that unsubscribe can dispose it together with the route search.
     */
    private Disposable locationSubscription;

    /**
     * One search instance serves all three travel modes. Its single listener, installed by
     * setRouteListener, sends each result to the matching callback.
     */
    private RoutePlanSearch routeSearch = RoutePlanSearch.newInstance();
    /**
     * When true, onLocationResult ignores every location result, so neither the start point nor
     * the marker moves. It is only set through setLocationFixed.
     */
    private boolean locationFixed;
    /**
     * Separates the first valid fix, which starts a walking search, from later fixes, which only
     * move the marker and the map.
     */
    private boolean firstLocation = true;

    /**
     * Current position from the latest valid fix. Both values stay 0 until a fix arrives, and
     * searchWalkingRoute treats 0 as not located yet.
     */
    private double latitude;
    private double longitude;
    /**
     * The last position marker drawn. It is removed before a new one is added, so this class
     * tracks at most one.
     */
    private Marker directionMarker;


    /**
     * Holds every line from the last successful transit search and is exposed to the binding
     * through getTransitRouteLines. The same list object is cleared and refilled, never replaced.
     */
    private List<TransitRouteLine> transitRouteLines = new ArrayList<>();

    /**
     * Exactly one of these flags is set at a time through setModeSelection, marking which travel
     * mode is shown.
     */
    public ObservableBoolean walkingSelected = new ObservableBoolean();
    public ObservableBoolean transitSelected = new ObservableBoolean();
    public ObservableBoolean drivingSelected = new ObservableBoolean();

    /**
     * Set to a prefix plus the formatted distance of the first route line after a successful
     * search, and stays empty until then.
     */
    public ObservableField<String> walkingDistance = new ObservableField<>("");
    public ObservableField<String> drivingDistance = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> destinationAddress = new ObservableField<>();
    public ObservableField<String> originAddress = new ObservableField<>();

    /**
     * City of the latest valid fix. Transit search is skipped while this is empty, so a fix must
     * arrive first.
     */
    private String city = "";
    private String destination;

    public double destinationLatitude;
    public double destinationLongitude;

    /**
     * Overlay of the transit line currently drawn. Each transit result and each showTransitRoute
     * call replaces it.
     */
    public TransitRouteOverlay routeOverlay;

    private Activity activity;

    private BaiduMap baiduMap;
    private LoadingDialog loadingDialog;

    /**
     * The listener is set and the location subscription opened before locating starts, so a result
     * from that start has a receiver. Walking mode is preselected until a search result selects
     * another mode.
     */
    public RouteNavigationViewModel(Activity activity, BaiduMap baiduMap, String destinationStore,
                                    double destinationLatitude, double destinationLongitude,
                                    String originAddress) {
        title.set(destinationStore);
        destination = destinationStore;
        destinationAddress.set(destinationStore);
        this.originAddress.set(originAddress);
        this.destinationLatitude = destinationLatitude;
        this.destinationLongitude = destinationLongitude;
        this.activity = activity;
        this.baiduMap = baiduMap;

        // Cancelable so the user can close it while a search is pending. Every route result
        // callback also dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(true);

        this.loadingDialog = loadingDialog;
        setRouteListener();
        subscribeLocation();
        startLocating();

        setModeSelection(true, false, false);
    }


    private void setRouteListener() {
        // Only the walking, transit and driving callbacks act. The biking, indoor and mass-transit
        // callbacks are empty, and this class issues no such searches.
        routeSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                // Dismissed before any check so the dialog closes on failure as well as on
                // success.
                loadingDialog.dismiss();
                if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.showToast("抱歉，未找到结果", new Object[0]);
                    return;
                }
                if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    ToastUtils.showToast("抱歉，起终点或途经点有歧义", new Object[0]);
                    return;
                }
                if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // Clearing removes the previous route and markers before the new overlay is
                    // drawn.
                    baiduMap.clear();
                    setModeSelection(true, false, false);
                    title.set(destination);
                    // Only the first returned line is drawn and measured.
                    WalkingRouteLine route = walkingRouteResult.getRouteLines().get(0);
                    walkingDistance.set("路程" + LocationHelper.formatDistance(route.getDistance()));
                    WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap) {
                        @Override
                        public BitmapDescriptor getStartIcon() {
                            return BitmapDescriptorFactory.fromResource(R.drawable.start);
                        }

                        @Override
                        public BitmapDescriptor getEndIcon() {
                            return BitmapDescriptorFactory.fromResource(R.drawable.end);
                        }

                        @Override
                        public int getRouteColor() {
                            return ViewUtils.getColorById(R.color.c15);
                        }

                    };
                    // Marker taps on the map are routed to this overlay.
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setRoute(route);
                    overlay.drawOnMap();
                    overlay.zoomToRoute();
                }
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                loadingDialog.dismiss();
                // When start and end are too close, the title becomes a walking hint and walking
                // mode is selected, and the map is left as it was.
                if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                    title.set("路程较短，建议步行");
                    setModeSelection(true, false, false);
                } else if (result.error == SearchResult.ERRORNO.NO_ERROR && !result.getRouteLines().isEmpty()) {
                    baiduMap.clear();
                    setModeSelection(false, true, false);
                    List<TransitRouteLine> lines = result.getRouteLines();
                    TransitRouteLine line = lines.get(0);
                    routeOverlay = new TransitRouteOverlay(baiduMap) {
                        @Override
                        public BitmapDescriptor getStartIcon() {
                            return BitmapDescriptorFactory.fromResource(R.drawable.start);
                        }

                        @Override
                        public BitmapDescriptor getEndIcon() {
                            return BitmapDescriptorFactory.fromResource(R.drawable.end);
                        }
                    };
                    routeOverlay.setRoute(line);
                    routeOverlay.drawOnMap();
                    routeOverlay.zoomToRoute();
                    baiduMap.setOnMarkerClickListener(routeOverlay);
                    if (!lines.isEmpty()) {
                        transitRouteLines.clear();
                        transitRouteLines.addAll(lines);
                        // Raised after the list is refilled so the binding reads
                        // getTransitRouteLines again.
                        notifyPropertyChanged(46);
                    }
                } else {
                    ToastUtils.showToast("公交导航失败", new Object[0]);
                }

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                loadingDialog.dismiss();
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    baiduMap.clear();
                    // Selects driving mode, then takes the first line for both the distance text
                    // and the overlay.
                    setModeSelection(false, false, true);
                    DrivingRouteLine line = result.getRouteLines().get(0);
                    drivingDistance.set("路程" + LocationHelper.formatDistance(line.getDistance()));
                    DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap) {
                        @Override
                        public BitmapDescriptor getStartIcon() {
                            return BitmapDescriptorFactory.fromResource(R.drawable.start);
                        }

                        @Override
                        public BitmapDescriptor getEndIcon() {
                            return BitmapDescriptorFactory.fromResource(R.drawable.end);
                        }

                        @Override
                        public int getRouteColor() {
                            return ViewUtils.getColorById(R.color.c16);
                        }
                    };
                    overlay.setRoute(line);
                    ((StoreVisitMapNavigationActivity)activity).resetScroll();
                    overlay.drawOnMap();
                    overlay.zoomToRoute();
                    baiduMap.setOnMarkerClickListener(overlay);
                } else {
                    ToastUtils.showToast("骑行导航失败", new Object[0]);
                }
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }
        });
    }

    private void startLocating() {
        LocationHelper.startLocation();
    }

    /**
     * Results are observed on the main thread because onLocationResult changes the map and
     * observable fields.
     */
    private void subscribeLocation() {
        locationSubscription = RxBus.getInstance()
                .toObservable(LocationResult.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(locationResult -> onLocationResult(locationResult));
    }

    /**
     * Disposes the location subscription and destroys the route search. A second call does
     * nothing because disposed subscriptions are skipped.
     */
    public void unsubscribe() {
        if (locationSubscription != null && !locationSubscription.isDisposed()) {
            locationSubscription.dispose();
            routeSearch.destroy();
        }
    }

    /**
     * Returns the live list, so callers see later transit results without fetching it again.
     */
    public List<TransitRouteLine> getTransitRouteLines() {
        return transitRouteLines;
    }

    /**
     * Without a city from a fix, the method returns silently and shows neither dialog nor toast.
     * The start point is the last fix's coordinates.
     */
    public void searchTransitRoute() {
        PlanNode startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode endNode = PlanNode.withLocation(new LatLng(destinationLatitude, destinationLongitude));
        if (!FormatUtils.isEmpty(city)) {
            loadingDialog.show();
            routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).city(city).to(endNode));
        }
    }

    /**
     * Uses whatever latitude and longitude the last fix left, without checking them first. The
     * loading dialog is shown before the request is sent.
     */
    public void searchDrivingRoute() {
        loadingDialog.show();
        PlanNode startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode endNode = PlanNode.withLocation(new LatLng(destinationLatitude, destinationLongitude));
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
    }

    /**
     * Called automatically on the first valid fix, and otherwise by the view. The dialog is shown
     * only once a search is actually sent.
     */
    public void searchWalkingRoute() {
        // 尚未定位时不搜索
        if (latitude == 0 || longitude == 0) {
            return;
        }
        loadingDialog.show();
        PlanNode startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
        PlanNode endNode = PlanNode.withLocation(new LatLng(destinationLatitude, destinationLongitude));
        routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
    }

    /**
     * Removes the previous marker before adding one at latLng, so the field always points at the
     * only marker this class added.
     */
    private void showDirectionMarker(LatLng latLng) {
        if (directionMarker != null) {
            directionMarker.remove();
        }
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_direction);
        MarkerOptions ooD = new MarkerOptions().icon(bd).position(latLng);
        directionMarker = (Marker) baiduMap.addOverlay(ooD);
    }

    /**
     * Recentres the map on latLng at zoom level 17 in one step.
     */
    private void moveMapTo(LatLng latLng) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(17)
                .build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(update);
    }

    public void setLocationFixed(boolean locationFixed) {
        this.locationFixed = locationFixed;
    }

    /**
     * Writes all three flags together so a mode switch never leaves two modes selected.
     */
    private void setModeSelection(boolean walking, boolean transit, boolean driving) {
        walkingSelected.set(walking);
        transitSelected.set(transit);
        drivingSelected.set(driving);
    }

    //<editor-fold desc="Callback">
    private void onLocationResult(LocationResult result) {

        // While the location is fixed, every result is dropped, including failures, so no toast
        // appears either.
        if (!locationFixed) {
            if (result.isValidLocation()) {
                BDLocation bdLocation = result.location;
                city = bdLocation.getCity();
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                // The first valid fix starts the walking search instead of drawing the marker. For
                // example, fixes A and then B give a walking route from A, then a marker and a
                // recentre at B.
                if (firstLocation) {
                    firstLocation = false;
                    searchWalkingRoute();
                } else {
                    LatLng latLng = new LatLng(latitude, longitude);
                    showDirectionMarker(latLng);
                    moveMapTo(latLng);
                }
            } else {
                ToastUtils.showToast("定位失败", new Object[0]);
            }
        }
    }

    /**
     * Only map apps found installed are offered. The labels added here are the exact strings that
     * showNavigationChooser compares, so both places must change together.
     */
    public void onNavigateClick(View view) {
        List<String> list = new ArrayList<>();
        if (GeoTransform.isPackageInstalled(activity, "com.baidu.BaiduMap")) {
            list.add("百度地图");
        }
        if (GeoTransform.isPackageInstalled(activity, "com.autonavi.minimap")) {
            list.add("高德地图");
        }
        if (list.size() == 0) {
            // Reached when neither package is installed; no dialog is shown.
            ToastUtils.showToast("检查不到本机地图\n（支持百度、高德）", new Object[0]);
        } else {
            showNavigationChooser(list.toArray(new String[list.size()]));
        }
    }

    /**
     * Restarts locating. The new fix comes back through onLocationResult, which moves the marker
     * unless the location is fixed.
     */
    public void onRelocateClick(View view) {
        startLocating();
    }
    //</editor-fold>


    private void showNavigationChooser(final String[] items) {
        // Dispatches on the label text rather than the index, because the list holds only
        // installed apps and positions shift. The first app always gets the bikenavi route type
        // with the current fix as origin, while the second gets only the destination, passed
        // through GeoTransform.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择导航");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("百度地图")) {
                    dialog.dismiss();
                    openBaiduMap("bikenavi", activity,
                            latitude, longitude, destinationLatitude, destinationLongitude);
                } else if (items[which].equals("高德地图")) {
                    dialog.dismiss();
                    openAmap(activity,
                            GeoTransform.convertLatitude(destinationLatitude, destinationLongitude),
                            GeoTransform.convertLongitude(destinationLatitude, destinationLongitude));
                }
            }
        });
        builder.show();
    }


    //<editor-fold desc="Map launcher">
    public static void openBaiduMap(String type, Context context,
                                    double startLatitude, double startLongitude,
                                    double endLatitude, double endLongitude) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        String url = "baidumap://map/" + type
                + "?origin=" + startLatitude + "," + startLongitude
                + "&destination=" + endLatitude + "," + endLongitude;
        if ("navi".equals(type)) {
            url = "baidumap://map/" + type + "?icon_bd_location=" + endLatitude + "," + endLongitude;
        }
        intent.setData(Uri.parse(url));
        // The intent is pinned to this package, so startActivity throws if the app is not
        // installed.
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }

    public static void openAmap(Context context, double destinationLatitude, double destinationLongitude) {
        // Launches the navi URI pinned to com.autonavi.minimap with the given point as the target,
        // and sends dev and style as 0.
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("androidamap://navi?lat=" + destinationLatitude
                + "&lon=" + destinationLongitude + "&dev=0&style=0"));
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }
    //</editor-fold>


    public void showTransitRoute(TransitRouteLine line) {
        // Draws a line chosen from the transit list in place of whatever is on the map, and makes
        // it the current routeOverlay and marker click handler. The mode flags and the stored list
        // are left unchanged.
        baiduMap.clear();
        routeOverlay = new TransitRouteOverlay(baiduMap) {
            @Override
            public BitmapDescriptor getStartIcon() {
                return BitmapDescriptorFactory.fromResource(R.drawable.start);
            }

            @Override
            public BitmapDescriptor getEndIcon() {
                return BitmapDescriptorFactory.fromResource(R.drawable.end);
            }
        };
        routeOverlay.setRoute(line);
        routeOverlay.drawOnMap();
        routeOverlay.zoomToRoute();
        baiduMap.setOnMarkerClickListener(routeOverlay);
    }

    //<editor-fold desc="Binding adapter">
    @BindingAdapter("transitRouteLines")
    public static void bindTransitRoutes(RecyclerView recyclerView, List<TransitRouteLine> lines) {
        // The RecyclerView must already hold a MapRouteResultAdapter. The new lines are handed to
        // it on every binding update.
        MapRouteResultAdapter adapter = (MapRouteResultAdapter) recyclerView.getAdapter();
        adapter.setRoutes(lines);
    }
    //</editor-fold>
}
