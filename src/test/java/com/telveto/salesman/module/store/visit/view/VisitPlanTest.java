package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals("0/5", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("今日拜访目标：5家门店，下单3家", "A类门店2家 · B类门店3家")));
        assertEquals(texts.indexOf("小林杂货铺") + 3, texts.indexOf("59米"));
    }

    /** A tap on the plan header opens its tag groups under the plan's title. */
    @Test
    public void planCategories() throws Exception {
        placeDevice(30.2845, 120.1180);
        View tab = waitDoneTab(TestSupport.startLoggedIn());
        tab.findViewById(R.id.rl_visit_plan).performClick();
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
