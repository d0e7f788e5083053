/*
 * Tests the store pool screens reached from the workbench entry "门店公排". They cover drawing a store
 * onto a route and returning it from the list or from the store detail, the rule text, and the
 * circulation history filters. openPool logs in and waits for a pool row. Results are checked on
 * the stub server's stores records, where "_poolOwner" appears on drawing and is gone after a
 * return. latestDialog reads the last shown dialog, so each dialog step follows the click that
 * opens it.
 */
package com.telveto.salesman.module.ralvovia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class RalvoViaTest {

    static List<String> texts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    static Activity openPool() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // The entry is waited for before clicking, since a click on text not yet shown would find
        // nothing.
        TestSupport.idleUntil(() -> TestSupport.withText(home.getWindow().getDecorView(), "门店公排") != null);
        TestSupport.click(home.getWindow().getDecorView(), "门店公排");
        Activity pool = TestSupport.next();
        assertEquals(RalvoViaListActivity.class, pool.getClass());
        // Waiting for a row shows the pool list has loaded before the tests act on it.
        TestSupport.idleUntil(() -> texts(pool).contains("顺发小卖部"));
        return pool;
    }

    /**
     * Looked up anew on each call, so waits inside idleUntil see the server's latest record.
     */
    static JsonObject store(long id) {
        return SalesServer.get().find("stores", "storeId", id);
    }

    static View latestDialog() {
        // Takes the most recently shown dialog, which may already be dismissed; callers wait for
        // the text they expect before clicking in it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Workbench entry -> pool tabs; draw a store onto one's own route, then return it from the second tab. */
    @Test
    public void drawAndReturnStore() throws Exception {
        Activity pool = openPool();
        assertTrue(texts(pool).containsAll(List.of("西湖拱墅公海池", "可领取", "待合作", "已回收", "领取", "不可领取")));

        // a store another salesman holds offers no action
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Comparing the count of shown dialogs before and after proves this tap opened nothing.
        TestSupport.click(pool.getWindow().getDecorView(), "不可领取");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        TestSupport.click(pool.getWindow().getDecorView(), "领取");
        // The route choice dialog fills its routes after a request, so the wait is for the route
        // name, not just a dialog.
        TestSupport.idleUntil(() -> TestSupport.withText(latestDialog(), "古墩路线") != null);
        TestSupport.click(latestDialog(), "古墩路线");
        TestSupport.click(latestDialog(), "确定");
        TestSupport.idleUntil(() -> store(1012).has("_poolOwner"));
        // The server records owner 101 and route 2 for the store drawn onto 古墩路线.
        assertEquals(101, store(1012).get("_poolOwner").getAsLong());
        assertEquals(2, store(1012).get("_routeId").getAsLong());

        // Once drawn, the row's action turns to "退回".
        TestSupport.idleUntil(() -> texts(pool).contains("退回"));
        TestSupport.click(pool.getWindow().getDecorView(), "退回");
        TestSupport.click(latestDialog(), "确认退回");
        TestSupport.idleUntil(() -> !store(1012).has("_poolOwner"));
        assertFalse(store(1012).has("_poolOwner"));
        // The return request path carries pool id 1 and store id 1012.
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/ardp/pcrl/store/return/1/1012"));
    }

    /** The pool's title opens its rule text. */
    @Test
    public void ruleText() throws Exception {
        Activity pool = openPool();
        TestSupport.click(pool.getWindow().getDecorView(), "西湖拱墅公海池");
        Activity rule = TestSupport.next();
        assertEquals(RalvoViaRuleActivity.class, rule.getClass());
        assertTrue(texts(rule).contains("每人最多领取3家门店，领取后30天内需下单，否则退回公海"));
    }

    /** The title button opens the pool's circulation history, filtered by date shortcut and by store. */
    @Test
    public void historyByDateAndStore() throws Exception {
        Activity pool = openPool();
        TestSupport.click(pool.getWindow().getDecorView(), "流转记录");
        Activity history = TestSupport.next();
        assertEquals(RalvoViaHistoryListActivity.class, history.getClass());
        // Today's history is empty, so "暂无数据" marks the first load as done.
        TestSupport.idleUntil(() -> texts(history).contains("暂无数据"));

        TestSupport.click(history.getWindow().getDecorView(), "今天");
        Activity dates = TestSupport.next();
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        // Picking "近30天" finishes the date screen; its result is then handed to the history
        // screen, which reloads.
        TestSupport.returnResult(history, dates);
        TestSupport.idleUntil(() -> texts(history).contains("李娜 领取门店"));
        assertTrue(texts(history).containsAll(List.of("近30天", "湖墅烟酒超市", "领取至翠苑路线")));

        TestSupport.click(history.getWindow().getDecorView(), "全部门店");
        Activity stores = TestSupport.next();
        // The store picker gets pool id 1; 0 is the default when the extra is missing.
        assertEquals(1, stores.getIntent().getLongExtra("store_pool_id", 0));
        TestSupport.idleUntil(() -> texts(stores).contains("益民便利店"));
        TestSupport.click(stores.getWindow().getDecorView(), "益民便利店");
        TestSupport.returnResult(history, stores);
        // Waiting for both the chosen store and the loss of another store's record makes sure the
        // store filter has been applied.
        TestSupport.idleUntil(() -> texts(history).contains("益民便利店") && !texts(history).contains("李娜 领取门店"));
        // the store's only record (35 days ago) lies outside the chosen 30 days
        assertEquals(List.of("流转记录", "近30天", "益民便利店", "暂无数据"), texts(history));
    }

    /**
     * A pool row opens the store's detail (with the pool id), which draws the store onto a route and closes; the row
     * then opens the detail offering the return, which hands the store back to the pool.
     */
    @Test
    public void detailDrawsStore() throws Exception {
        Activity pool = openPool();
        TestSupport.click(pool.getWindow().getDecorView(), "顺发小卖部");
        Activity detail = TestSupport.next();
        // The detail is opened with both the pool id and the store id of the tapped row.
        assertEquals(1, detail.getIntent().getLongExtra("store_pool_id", 0));
        assertEquals(1012, detail.getIntent().getLongExtra("store_id", 0));
        TestSupport.idleUntil(() -> texts(detail).contains("领取"));
        TestSupport.click(detail.getWindow().getDecorView(), "领取");
        TestSupport.idleUntil(() -> TestSupport.withText(latestDialog(), "古墩路线") != null);
        TestSupport.click(latestDialog(), "古墩路线");
        TestSupport.click(latestDialog(), "确定");
        TestSupport.idleUntil(() -> store(1012).has("_poolOwner"));
        assertEquals(101, store(1012).get("_poolOwner").getAsLong());
        // After a successful draw the detail closes itself.
        TestSupport.idleUntil(detail::isFinishing);
        assertTrue(detail.isFinishing());

        TestSupport.idleUntil(() -> texts(pool).contains("退回"));
        // The same row now opens a detail that offers "退回" instead of "领取".
        TestSupport.click(pool.getWindow().getDecorView(), "顺发小卖部");
        Activity drawn = TestSupport.next();
        TestSupport.idleUntil(() -> texts(drawn).contains("退回"));
        TestSupport.click(drawn.getWindow().getDecorView(), "退回");
        TestSupport.click(latestDialog(), "确认退回");
        TestSupport.idleUntil(() -> !store(1012).has("_poolOwner"));
        assertFalse(store(1012).has("_poolOwner"));
        // After the return the detail closes as well.
        TestSupport.idleUntil(drawn::isFinishing);
        assertTrue(drawn.isFinishing());
    }
}
