/*
 * Robolectric tests that go from the homepage plan tab to three screens: the map of plan stores,
 * the location correction for a store without coordinates, and the route screen with its hand-off
 * to a map app. Each test first places the device with VisitPlanTest.placeDevice and waits in
 * VisitPlanTest.waitDoneTab until the plan shows its distances, so both calls must come before any
 * tap. The find, tap and withText helpers search the view tree depth first and send it synthetic
 * touches. The stub sales server is read afterwards to check what the app reported.
 */
package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitMapTest {

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * instance of the type in that order, or null when the subtree holds none.
     */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap in the middle of the view; fails when a user can't see it. */
    static void tap(View view) {
        // Checks that the view is shown and has a laid-out size, since a hidden or zero-size view
        // could still take dispatched events that no user could produce.
        assertTrue("a user can't tap " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, with the up 50 ms later and both at the view's center,
        // so the pair reads as a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** Tapping the plan's map card opens the plan's stores on a map, nearest first; "go here" opens the route to it. */
    @Test
    public void planStoresOnMap() throws Exception {
        // The store 小林杂货铺 lies 0.0004 degrees south and 0.0004 west of this point. That is about
        // 44 m and 38 m, roughly 59 m in all, so it is the nearest and its card comes first.
        VisitPlanTest.placeDevice(30.2845, 120.1180);
        View tab = VisitPlanTest.waitDoneTab(TestSupport.startLoggedIn());
        tap(find(tab, TextureMapView.class));
        Activity map = TestSupport.next();
        assertEquals(StoreWaitDoneMapActivity.class, map.getClass());
        List<String> cards = TestSupport.texts(map.findViewById(R.id.rv_store_pager));
        assertEquals("小林杂货铺", cards.get(0));
        assertTrue(cards.contains("好又多便利店(文三路店)"));
        TestSupport.tap(map.findViewById(R.id.iv_store_action));
        Activity route = TestSupport.next();
        assertEquals(StoreVisitMapNavigationActivity.class, route.getClass());
        assertEquals("小林杂货铺", route.getIntent().getStringExtra("doorstore_name"));
        // The latitude is a double extra, so it is compared with a tolerance; the 0 default would
        // fail if the extra were absent.
        assertEquals(30.2841, route.getIntent().getDoubleExtra("doorStore_lat", 0), 1e-9);
    }

    /** The plan's store without coordinates (sorted last): swiped to on the map, its action opens the location correction, not a route; the map's center is reported. */
    @Test
    public void correctStoreWithoutLocation() throws Exception {
        VisitPlanTest.placeDevice(30.2845, 120.1180);
        View tab = VisitPlanTest.waitDoneTab(TestSupport.startLoggedIn());
        tap(find(tab, TextureMapView.class));
        Activity map = TestSupport.next();
        androidx.recyclerview.widget.RecyclerView pager = map.findViewById(R.id.rv_store_pager);
        // The store without coordinates sorts last, so the pager is scrolled to its final
        // position.
        pager.smoothScrollToPosition(pager.getAdapter().getItemCount() - 1);
        // Smooth scrolling animates over time, so the main looper's clock is advanced three
        // seconds to let the pager settle before its texts are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(TestSupport.texts(pager).contains("老街口杂货店"));
        TestSupport.tap(map.findViewById(R.id.iv_store_action));
        Activity correct = TestSupport.next();
        assertEquals(com.telveto.salesman.module.store.detail.view.StoreMapCorrectActivity.class, correct.getClass());
        assertTrue(TestSupport.texts(correct.getWindow().getDecorView()).containsAll(Arrays.asList("老街口杂货店", "待建档", "上报门店位置")));

        // the map moved onto the store: its center is reported as the store's location
        find(correct.getWindow().getDecorView(), TextureMapView.class).getMap().setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(
                new com.baidu.mapapi.map.MapStatus.Builder().target(new com.baidu.mapapi.model.LatLng(30.2712, 120.1408)).build()));
        // The map status change is handled asynchronously, so the test waits for the report button
        // to become enabled before clicking it.
        TestSupport.idleUntil(() -> withText(correct.getWindow().getDecorView(), "上报门店位置").isEnabled());
        TestSupport.click(correct.getWindow().getDecorView(), "上报门店位置");
        // Store 1014 starts with no latitude, so the field appearing on the server shows the
        // report arrived.
        TestSupport.idleUntil(() -> stub.server.SalesServer.get().find("stores", "storeId", 1014).has("latitude"));
        assertEquals(30.2712, stub.server.SalesServer.get().find("stores", "storeId", 1014).get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.1408, stub.server.SalesServer.get().find("stores", "storeId", 1014).get("longitude").getAsDouble(), 1e-9);
    }

    static TextView withText(View view, String text) {
        // Matches the whole text exactly, so a label inside a longer string is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The distance under a plan store opens the route to it: walking at first; transit refused as too
     * near; driving. Navigation hands off to an installed map app, or says none is there.
     */
    @Test
    public void routeToStore() throws Exception {
        VisitPlanTest.placeDevice(30.2845, 120.1180);
        View tab = VisitPlanTest.waitDoneTab(TestSupport.startLoggedIn());
        TestSupport.click(tab, "59米");
        Activity route = TestSupport.next();
        View screen = route.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("路程59m"));
        // In view-tree order, positions 4 to 6 of the screen's texts hold the store name, the
        // distance and the name again.
        assertEquals(Arrays.asList("小林杂货铺", "路程59m", "小林杂货铺"), TestSupport.texts(screen).subList(4, 7));

        TestSupport.tap(route.findViewById(R.id.rb_bus));
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("路程较短，建议步行"));
        assertTrue(TestSupport.texts(screen).contains("路程较短，建议步行"));
        TestSupport.tap(route.findViewById(R.id.rb_biking));
        // After the rb_biking option is tapped, the address appearing marks the reloaded route;
        // the distance stays 59 m.
        TestSupport.idleUntil(() -> TestSupport.texts(screen).contains("浙江省杭州市西湖区文新街道竞舟路35号"));
        assertTrue(TestSupport.texts(screen).contains("路程59m"));

        TestSupport.click(screen, "导航");
        // With no map app installed, the tap only shows this toast.
        assertEquals("检查不到本机地图\n（支持百度、高德）", ShadowToast.getTextOfLatestToast());
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Installing the package makes the next tap show a chooser dialog that lists it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        TestSupport.click(screen, "导航");
        ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's list fills only after layout, so the test waits for a first row before
        // clicking it.
        TestSupport.idleUntil(() -> apps.getAdapter() != null && apps.getChildCount() > 0);
        assertTrue(apps.getChildAt(0).isShown());
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent handOff = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", handOff.getPackage());
        // Double.toString prints 120.1180 as 120.118, so the origin's longitude drops its trailing
        // zero while the destination keeps 120.1176.
        assertEquals("baidumap://map/bikenavi?origin=30.2845,120.118&destination=30.2841,120.1176", handOff.getDataString());
    }
}
