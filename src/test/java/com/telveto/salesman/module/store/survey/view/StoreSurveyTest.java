/*
 * Four Robolectric tests of the survey screens against the stub server. They cover entering a new
 * store name and listing matching nearby survey stores, relating a survey store to a formal store,
 * switching the survey list's relation tabs, and ending a pull on the formal store list. Each test
 * opens its screen by clicks from home or directly through ActivityNavigator, then waits for
 * asynchronous loading with idleUntil. It then checks the screen's texts or colours, the rows in
 * the server's tables, or its request log.
 */
package com.telveto.salesman.module.store.survey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class StoreSurveyTest {

    /** Workbench "登记新店": a name, then the nearby survey stores whose name matches. */
    @Test
    public void registerNewStoreMatchesSurveyStores() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(home.getWindow().getDecorView(), "登记新店");
        Activity name = TestSupport.next();
        // The class is compared by its simple name, so the name screen's class needs no import
        // here.
        assertEquals("CreateStoreAccountNameActivity", name.getClass().getSimpleName());
        TextView field = name.findViewById(R.id.et_name);
        // isShown is true only when the field and all its ancestors are visible.
        assertTrue(field.isShown());
        field.setText("小林");
        // This test presses the screen's 下一步 by its text rather than tapping the next-step icon by
        // id.
        TestSupport.click(name.getWindow().getDecorView(), "下一步");
        Activity list = TestSupport.next();
        assertEquals(StoreSurveyMatchListActivity.class, list.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("小林杂货铺"));
        assertTrue(TestSupport.texts(list.getWindow().getDecorView()).contains("小林杂货铺"));
        // The prefix match accepts any query string on the recentSurveyStore request.
        assertTrue(SalesServer.get().log.stream().anyMatch(l -> l.startsWith("GET /api/salesman/store/record/recentSurveyStore")));
    }

    /** Relating survey store 1008 to a formal store: the nearest formal stores, the confirm, then the survey detail. */
    @Test
    public void relateSurveyStoreToFormalStore() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Opens the full-select list directly for survey store 1008, skipping the screens that
        // lead to it.
        app.helper.ActivityNavigator.openStoreSurveyMatchFullSelect(home, 1008L);
        Activity select = TestSupport.next();
        assertEquals(StoreSurveyMatchFullSelectListActivity.class, select.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(select.getWindow().getDecorView()).contains("快客便利(古墩路店)"));
        TestSupport.click(select.getWindow().getDecorView(), "快客便利(古墩路店)");
        // Tapping a formal store opens a confirm dialog, and getLatestDialog returns it.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.getWindow().getDecorView(), "确定");
        Activity detail = TestSupport.next();
        assertEquals(StoreSurveyDetailActivity.class, detail.getClass());
        com.google.gson.JsonObject survey = SalesServer.get().find("stores", "storeId", 1008);
        // After the confirm, the survey row's _interrelateId holds the chosen formal store's id,
        // and its interrelateStatus is 0.
        assertEquals(1004, survey.get("_interrelateId").getAsLong());
        assertEquals(0, survey.get("interrelateStatus").getAsInt());
        TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("小林杂货铺"));
        java.util.List<String> shown = TestSupport.texts(detail.getWindow().getDecorView());
        // The status label is expected as the text just after the formal store's name in the
        // detail's text order.
        assertEquals("待审核", shown.get(shown.indexOf("快客便利(古墩路店)") + 1));
    }

    /** The survey list's relation tabs: a tap lists only the stores in that state and marks that tab, not a neighbour. */
    @Test
    public void surveyListFilterTabs() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        app.helper.ActivityNavigator.openAreaSurveyList(home);
        Activity list = TestSupport.next();
        android.view.View root = list.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("小林杂货铺"));
        // marked is colour c0, the text colour the selected tab takes; the other tabs are compared
        // against it.
        int marked = list.getColor(R.color.c0);

        TestSupport.click(root, "关联驳回");
        // idleUntil returns whether the condition came true in time, so its result is asserted.
        assertTrue(TestSupport.idleUntil(() -> !TestSupport.texts(root).contains("小林杂货铺")));
        assertEquals(marked, ((TextView) TestSupport.withText(root, "关联驳回")).getCurrentTextColor());
        // The neighbouring tab must not keep the marked colour.
        assertTrue(marked != ((TextView) TestSupport.withText(root, "未关联")).getCurrentTextColor());

        // Switching back lists the store again and moves the mark to this tab.
        TestSupport.click(root, "未关联");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(root).contains("小林杂货铺")));
        assertEquals(marked, ((TextView) TestSupport.withText(root, "未关联")).getCurrentTextColor());
        assertTrue(marked != ((TextView) TestSupport.withText(root, "关联驳回")).getCurrentTextColor());
    }

    /**
     * "创建门店账号" after a survey lists the formal stores to link; a pull that brings back a full
     * page of 20 ends its spinner.
     */
    @Test
    public void fullStoreListPullEnds() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        SalesServer server = SalesServer.get();
        // Store 1013 is copied 20 times with ids 5000 to 5019, so a request brings back a full
        // page of 20.
        com.google.gson.JsonObject model = server.find("stores", "storeId", 1013);
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject copy = model.deepCopy();
            copy.addProperty("storeId", 5000 + i);
            server.table("stores").add(copy);
        }
        // Opens the submit screen directly for survey store 1008.
        app.helper.ActivityNavigator.openSurveyMatchSubmit(home, 1008L, false);
        Activity submit = TestSupport.next();
        TestSupport.click(submit.getWindow().getDecorView(), "创建门店账号");
        Activity list = TestSupport.next();
        assertEquals(StoreSurveyMatchFullListActivity.class, list.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("快客便利(古墩路店)"));
        android.view.View row = TestSupport.withText(list.getWindow().getDecorView(), "快客便利(古墩路店)");
        // Walks up the parents from the row to the nearest SwipeRefreshLayout ancestor; each
        // parent is cast to View.
        while (!(row instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) {
            row = (android.view.View) row.getParent();
        }
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) row;
        // the end of a pull: the spinner shows and the listener is told
        swipe.setRefreshing(true);
        // The refresh listener is read from the widget's private mListener field through
        // reflection, and onRefresh then runs the screen's reload as a real pull would.
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The spinner must stop once the full page has loaded.
        assertTrue(TestSupport.idleUntil(() -> !swipe.isRefreshing()));
    }
}
