/*
 * Checks the homepage store tab's entry points: keyword search, the survey list and a route's
 * visit history, each against the stub server's data. `storeTab` switches the homepage to that tab
 * and waits for its routes. Each test then follows one tap into the screen that opens and checks
 * which stores or figures it shows. The `edit` helper finds the first shown text field, skipping
 * hidden subtrees.
 */
package com.telveto.salesman.module.store.collection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.visit.view.AreaSurveyListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreRouteTest {

    /** The first shown text field. */
    private static EditText edit(View v) {
        // A hidden view hides all its children, so the search stops here instead of returning a
        // field on an unseen page.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** The homepage's store tab, its routes loaded. */
    private static View storeTab(Activity home) throws Exception {
        // The menu's second child is tapped rather than checked, so the app's own click handling
        // switches the page.
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        // Takes the pager's second child view, which the following wait treats as the store page.
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        // The routes load asynchronously; the survey row's label shows once the tab's data is in.
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("拜访库门店"));
        return area;
    }

    /** The store tab's search icon -> keyword search -> the salesman's stores matching it. */
    @Test
    public void searchStores() throws Exception {
        View area = storeTab(TestSupport.startLoggedIn());
        TestSupport.tap(area.findViewById(R.id.iv_search));
        Activity search = TestSupport.next();
        EditText keyword = edit(search.getWindow().getDecorView());
        keyword.setText("便利");
        // Fires the search action as the keyboard's search key would, after the keyword is set.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = TestSupport.next();
        assertEquals(StoreCollectionSearchActivity.class, found.getClass());
        View root = found.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("快客便利(古墩路店)"));
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("好又多便利店(文三路店)", "快客便利(古墩路店)")));
        // This store does not contain the keyword, so it must be filtered out.
        assertTrue(!TestSupport.texts(root).contains("联华超市(学院路店)"));
    }

    /** The store tab's survey row lists the salesman's surveyed (not yet recorded) stores. */
    @Test
    public void surveyStores() throws Exception {
        TestSupport.click(storeTab(TestSupport.startLoggedIn()), "拜访库门店");
        Activity list = TestSupport.next();
        assertEquals(AreaSurveyListActivity.class, list.getClass());
        View root = list.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("小林杂货铺"));
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("小林杂货铺", "竞舟路35号")));
        // A store already on a route is not a surveyed store and must not be listed here.
        assertTrue(!TestSupport.texts(root).contains("好又多便利店(文三路店)"));
    }

    /** A route row's visit figure opens the route's visit history: one row a visited day with its finish rate. */
    @Test
    public void routeHistory() throws Exception {
        // The route name's parent is taken as the row, so the visit figure is looked up within
        // that route's row only.
        View route = (View) TestSupport.withText(storeTab(TestSupport.startLoggedIn()), "文三路线").getParent();
        TestSupport.tap(route.findViewById(R.id.tv_visit_ratio));
        Activity history = TestSupport.next();
        assertEquals(StoreCollectionRouteHistoryActivity.class, history.getClass());
        View root = history.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("完成率：25%"));
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("文三路线拜访记录", "完成率：25%")));
        // The history is fetched per route, with the route's id in the request path.
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/routes/visitInfo/1"));
    }
}
