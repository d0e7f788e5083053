package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.homepage.view.EnterActivity;
import com.telveto.salesman.module.homepage.view.HomepageActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class VisitPlanTest {

    /** Puts the device (GPS and network fix) at the point, as the Baidu location stand-in reads it. */
    static void placeDevice(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** The homepage's first tab: today's plan, once the device's fix came, sorted by distance from it. */
    static View waitDoneTab(Activity home) throws Exception {
        View tab = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0).getView();
        TestSupport.idleUntil(() -> TestSupport.texts(tab).contains("59米"));
        return tab;
    }

    /** Standing by 竞舟路 (1008), the plan lists the nearest store first with its distance; the pie counts 0 of 5. */
    @Test
    public void todayPlanNearestFirst() throws Exception {
        placeDevice(30.2845, 120.1180);
        View tab = waitDoneTab(TestSupport.startLoggedIn());
        List<String> texts = TestSupport.texts(tab);
        assertEquals(Arrays.asList("待办", "0/5"), texts.subList(0, 2));
        assertTrue(texts.containsAll(Arrays.asList("今日拜访目标：5家门店，下单3家", "A类门店2家 · B类门店3家")));
        assertEquals(texts.indexOf("小林杂货铺") + 3, texts.indexOf("59米"));
    }

    /** A plan store visited today (signed in and out) shows 已签到 and counts in the pie, when the app is opened after the visit. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void visitedStoreShowsSigned() throws Exception {
        placeDevice(30.2845, 120.1180);
        Activity first = TestSupport.startLoggedIn();
        JsonObject visit = new JsonObject();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        visit.addProperty("signId", 7100);
        visit.addProperty("storeId", 1001);
        visit.addProperty("_employeeId", 101);
        visit.addProperty("inTime", today + " 00:01:00");
        visit.addProperty("outTime", today + " 00:20:00");
        SalesServer.get().table("signs").add(visit);
        // the app opened again from the launcher
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(first, EnterActivity.class.getName());
        Robolectric.buildActivity(EnterActivity.class, launcher).setup();
        Activity home;
        while (!((home = TestSupport.next()) instanceof HomepageActivity)) assertTrue(home != null);
        List<String> texts = TestSupport.texts(waitDoneTab(home));
        assertEquals(Arrays.asList("待办", "1/5"), texts.subList(0, 2));
        assertEquals("已签到", texts.get(texts.indexOf("好又多便利店(文三路店)") + 1));
        assertEquals("未签到", texts.get(texts.indexOf("联华超市(学院路店)") + 1));
    }

    /** A tap on the plan header opens its tag groups under the plan's title. */
    @Test
    public void planCategories() throws Exception {
        placeDevice(30.2845, 120.1180);
        View tab = waitDoneTab(TestSupport.startLoggedIn());
        TestSupport.tap(tab.findViewById(R.id.rl_visit_plan));
        Activity category = TestSupport.next();
        assertEquals(StoreWaitDoneCategoryActivity.class, category.getClass());
        assertEquals(Arrays.asList("重点关注", "本周重点", "新品推广", "农夫山泉茶π", "新品铺货，每店至少2箱", "促销活动", "可乐特价"),
                TestSupport.texts(category.getWindow().getDecorView()).subList(0, 7));
    }

    /** Without a plan today the tab says so. */
    @Test
    public void noPlanToday() throws Exception {
        placeDevice(30.2845, 120.1180);
        Activity home = TestSupport.startLoggedIn("chenjing", "Cj#2024boss");
        View tab = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0).getView();
        TestSupport.idleUntil(() -> TestSupport.texts(tab).contains("今日暂无拜访计划"));
        assertTrue(TestSupport.texts(tab).contains("今日暂无拜访计划"));
    }
}
