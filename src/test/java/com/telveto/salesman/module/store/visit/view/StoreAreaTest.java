/*
 * Exercises the home store tab's route list and a route's store list against the stub server, on a
 * tall screen configuration. The tests open the tab by tapping the second button of the home menu
 * and read the second pager page. From there they follow routes to store lists and details, change
 * the date filter by returning FilterDateActivity's result, and toggle the sales sort. storeNames
 * reduces a screen's texts to four known store names in their shown order so that orders can be
 * compared.
 */
package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.filter.view.FilterDateActivity;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.SalesServer;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreAreaTest {

    /** The store tab lists the salesman's routes; a route opens its stores; a store opens its detail. */
    @Test
    public void browseRoutesAndOpenAStore() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Index 1 of both the menu and the pager is the store tab.
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("古墩路线"));
        assertTrue(TestSupport.texts(area).containsAll(java.util.Arrays.asList("文三路线", "古墩路线")));

        TestSupport.click(area, "文三路线");
        Activity list = TestSupport.next();
        assertEquals(AreaNormalListActivity.class, list.getClass());
        View root = list.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("好又多便利店(文三路店)"));
        assertTrue(TestSupport.texts(root).containsAll(java.util.Arrays.asList("好又多便利店(文三路店)", "联华超市(学院路店)", "每日鲜烟酒商行")));
        // A store of the other route must not appear in this route's list.
        assertTrue(!TestSupport.texts(root).contains("快客便利(古墩路店)"));

        TestSupport.click(root, "好又多便利店(文三路店)");
        Activity detail = TestSupport.next();
        assertEquals(NewStoreDetailActivity.class, detail.getClass());
        View shown = detail.getWindow().getDecorView();
        // More than five texts shows that the detail has loaded past its bare frame.
        TestSupport.idleUntil(() -> TestSupport.texts(shown).size() > 5);
        assertTrue(TestSupport.texts(shown).contains("好又多便利店(文三路店)"));
    }

    /** A route's visit ratio for the chosen day: 文三路线's stores were visited 1 of 4 yesterday (the seed's visit of 联华). */
    @Test
    public void routeVisitRatio() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        // 今天 is the current date label, and tapping it opens the date picker.
        TestSupport.click(area, "今天");
        Activity dates = TestSupport.next();
        TestSupport.click(dates.getWindow().getDecorView(), "昨天");
        // returnResult delivers the picker's result to home as if the picker had finished.
        TestSupport.returnResult(home, dates);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("昨天") && TestSupport.texts(area).contains("25%"));
        java.util.List<String> texts = TestSupport.texts(area);
        // The three texts from the route name onward must be name, store count and ratio; 1
        // visited of 4 gives 25%.
        assertEquals(java.util.Arrays.asList("文三路线", "4家门店", "25%"), texts.subList(texts.indexOf("文三路线"), texts.indexOf("文三路线") + 3));
    }

    /**
     * retainAll keeps the screen's text order and keeps a name twice if it is shown twice.
     */
    private static java.util.List<String> storeNames(View root) {
        java.util.List<String> names = new java.util.ArrayList<>(TestSupport.texts(root));
        names.retainAll(java.util.Arrays.asList("好又多便利店(文三路店)", "联华超市(学院路店)", "每日鲜烟酒商行", "小林杂货铺"));
        return names;
    }

    /** A route's stores: a date range counts only its bills; the sales sort re-requests them best first, a second tap clears it. */
    @Test
    public void sortAndFilterRouteStores() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("文三路线"));
        TestSupport.click(area, "文三路线");
        Activity list = TestSupport.next();
        View root = list.getWindow().getDecorView();
        // Waits for all four stores; with no sort, the first is the nearest.
        TestSupport.idleUntil(() -> storeNames(root).size() == 4);
        java.util.List<String> nearest = storeNames(root);
        assertEquals("小林杂货铺", nearest.get(0));
        assertFalse(TestSupport.texts(root).contains("1单，0.0元")); // today: no bills

        TestSupport.click(root, "今天");
        Activity dates = TestSupport.next();
        assertEquals(FilterDateActivity.class, dates.getClass());
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        // This time the picker's result goes back to the route's store list.
        TestSupport.returnResult(list, dates);
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("近30天") && TestSupport.texts(root).contains("1单，0.0元"));

        // The log is cleared so that the check below sees only requests made after the sort tap.
        SalesServer.get().log.clear();
        TestSupport.click(root, "销量从高到低");
        TestSupport.idleUntil(() -> storeNames(root).get(0).startsWith("联华"));
        // 732.8 of the last 30 days before 348.0; the bill of 100 days ago is left out
        assertEquals(java.util.Arrays.asList("联华超市(学院路店)", "好又多便利店(文三路店)"), storeNames(root).subList(0, 2));
        assertTrue(TestSupport.texts(root).contains("1单，348.0元"));
        // The sort asks the server for the stores again rather than reordering them on the screen.
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/routeStores"));
        TestSupport.click(root, "销量从高到低");
        // A second tap on the sort brings back the distance order captured in nearest.
        TestSupport.idleUntil(() -> storeNames(root).equals(nearest));
        assertEquals(nearest, storeNames(root));
    }
}
