/*
 * Tests of the KPI screens reached from the workbench's KPI entry: a manager lands on the team
 * list, a salesman on their own detail screen. The helpers do four jobs: read a screen's texts,
 * find the first view of a type depth-first, collect the clickable rows around "n/m" rank texts,
 * and read a RecyclerView's rows by scrolling it. The own-KPI test changes the date range through
 * a popup, then opens both rankings and the bill list from the detail screen, comparing rows to
 * the stub server's data. The last test checks that the training entry's phone reaches the web
 * page's fill script.
 */
package com.telveto.salesman.module.achievement.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    static List<String> texts(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /**
     * Logs in with the given account, waits until the workbench shows the KPI entry, taps it, and
     * returns whichever screen opens, since that depends on the account.
     */
    static Activity openKpi(String name, String password) throws Exception {
        Activity home = TestSupport.startLoggedIn(name, password);
        TestSupport.idleUntil(() -> TestSupport.withText(home.getWindow().getDecorView(), "KPI考核") != null);
        TestSupport.click(home.getWindow().getDecorView(), "KPI考核");
        return TestSupport.next();
    }

    /** A manager's workbench KPI entry lists the enabled team; a member opens that member's KPI. */
    @Test
    public void teamList() throws Exception {
        Activity list = openKpi("chenjing", "Cj#2024boss");
        assertEquals(SalesmanAchievementListActivity.class, list.getClass());
        TestSupport.idleUntil(() -> texts(list).contains("李娜"));
        // The first four texts are the title followed by the team in the server's order. The
        // member checked as absent below is the one left out of the list.
        assertEquals(List.of("KPI考核", "陈静", "张伟", "李娜"), texts(list).subList(0, 4));
        assertFalse(texts(list).contains("王芳"));
        TestSupport.click(list.getWindow().getDecorView(), "张伟");
        Activity detail = TestSupport.next();
        assertEquals(SalesmanAchievementDetailActivity.class, detail.getClass());
        TestSupport.idleUntil(() -> texts(detail).contains("站点目标"));
        // 440000 is the member's order total as the detail screen shows it.
        assertTrue(texts(detail).containsAll(List.of("张伟-业绩", "今天", "张伟的门店订单总额", "440000")));
    }

    /**
     * One's own KPI: the date shortcut popup reloads the figures (store counts as plain numbers), the rank rows open both
     * rankings (the top three side by side, second-first-third, then the last three and the ranking with one's own place
     * first), the order total opens the bills.
     */
    @Test
    public void ownKpiRanksAndBills() throws Exception {
        Activity detail = openKpi("zhangwei", "Zw#2024sale");
        assertEquals(SalesmanAchievementDetailActivity.class, detail.getClass());
        TestSupport.idleUntil(() -> texts(detail).contains("我的门店订单总额"));

        TestSupport.click(detail.getWindow().getDecorView(), "今天");
        // The range label opens a popup, which is read through the application shadow's latest
        // popup window.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.idleUntil(() -> TestSupport.withText(popup.getContentView(), "本月") != null);
        TestSupport.click(popup.getContentView(), "本月");
        // Two KPI GETs means the initial load plus the reload for the newly chosen range.
        TestSupport.idleUntil(() -> SalesServer.get().log.stream().filter("GET /api/salesman/employee/kpi"::equals).count() == 2);
        TestSupport.idleUntil(() -> texts(detail).contains("1080.8"));
        assertTrue(texts(detail).containsAll(List.of("本月", "1080.8", "172.8")));
        List<String> figures = texts(detail);
        // The store count must be digits only, and no figure carries a currency sign on this
        // screen.
        assertTrue(figures.get(figures.indexOf("门店总数") + 1).matches("\\d+"));
        assertEquals("80", figures.get(figures.indexOf("计划拜访门店") + 1));
        assertFalse(figures.stream().anyMatch(t -> t.startsWith("¥")));

        List<View> ranks = new java.util.ArrayList<>();
        // Rank rows are collected in layout order: the first opens the sales ranking, the second
        // the order ranking.
        collect(detail.getWindow().getDecorView(), ranks);
        TestSupport.tap(ranks.get(0));
        Activity sales = TestSupport.next();
        assertEquals(SalesmanAchievementSalesRankActivity.class, sales.getClass());
        TestSupport.idleUntil(() -> texts(sales).contains("李娜"));
        assertTrue(texts(sales).containsAll(List.of("后三名", "1", "2", "3")));
        // Row 0 joins the podium in second-first-third order. Then come the last-three header with
        // its rows, the ranking header, one's own row, the full ranking and the footer. Amounts
        // are rounded with grouping, so 1080.8 shows as ¥1,081.
        assertEquals(List.of("李娜 ¥456 张伟 ¥1,081 陈静 ¥0", "后三名", "1 张伟 ¥1,081", "2 李娜 ¥456", "3 陈静 ¥0",
                "排名", "1 张伟 ¥1,081", "1 张伟 ¥1,081", "2 李娜 ¥456", "3 陈静 ¥0", "没有更多了"), rows(sales));
        TestSupport.tap(ranks.get(1));
        Activity order = TestSupport.next();
        assertEquals(SalesmanAchievementOrderRankActivity.class, order.getClass());
        TestSupport.idleUntil(() -> texts(order).contains("李娜"));
        // Same row layout, with order counts shown as plain integers and no currency sign.
        assertEquals(List.of("李娜 1 张伟 3 陈静 0", "后三名", "1 张伟 3", "2 李娜 1", "3 陈静 0",
                "排名", "1 张伟 3", "1 张伟 3", "2 李娜 1", "3 陈静 0", "没有更多了"), rows(order));

        TestSupport.click(detail.getWindow().getDecorView(), "我的门店订单总额");
        Activity bills = TestSupport.next();
        assertEquals(com.telveto.salesman.module.store.bill.view.StoreBillListActivity.class, bills.getClass());
        TestSupport.idleUntil(() -> texts(bills).contains("XS5001"));
        assertTrue(texts(bills).containsAll(List.of("本月", "1080.8", "XS5001")));
    }

    /** The rank list's rows top to bottom (each row's texts joined by spaces), scrolled through. */
    static List<String> rows(Activity a) {
        // Only the first RecyclerView found depth-first is read.
        androidx.recyclerview.widget.RecyclerView list = find(a.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        // Keyed by adapter position, so a row seen on several passes is stored once and rows come
        // out in position order.
        java.util.TreeMap<Integer, String> rows = new java.util.TreeMap<>();
        // Ends once every adapter position has been recorded, or after 20 passes. Scrolling half a
        // height per pass makes consecutive passes overlap, so no row is skipped between them.
        for (int i = 0; i < 20 && rows.size() < list.getAdapter().getItemCount(); i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                rows.put(list.getChildAdapterPosition(list.getChildAt(c)), String.join(" ", TestSupport.texts(list.getChildAt(c))));
            }
            list.scrollBy(0, list.getHeight() / 2);
            // Idling the main looper lets the scroll's layout bind the new children before the
            // next pass reads them.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return new java.util.ArrayList<>(rows.values());
    }

    /** The rows holding a "place/of" rank text, clickable ancestors, in layout order. */
    static void collect(View v, List<View> out) {
        // Matches rank texts such as "1/3".
        if (v instanceof TextView && ((TextView) v).getText().toString().matches("\\d+/\\d+")) {
            View p = v;
            while (!p.isClickable()) p = (View) p.getParent();
            out.add(p);
        }
        // Children are visited depth-first in index order, which keeps the output in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The training entry shows one's phone; tapping on copies it and opens the site's login, where the fill script carries it. */
    @Test
    public void trainingSite() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.idleUntil(() -> TestSupport.withText(home.getWindow().getDecorView(), "店长课堂") != null);
        TestSupport.click(home.getWindow().getDecorView(), "店长课堂");
        Activity school = TestSupport.next();
        assertEquals(com.telveto.salesman.module.work.view.KXSchoolActivity.class, school.getClass());
        // The entry shows the logged-in account's phone number.
        assertTrue(texts(school).contains("13805710101"));
        TestSupport.click(school.getWindow().getDecorView(), "复制账号并进入课堂");
        Activity web = TestSupport.next();
        assertEquals(com.telveto.salesman.module.work.view.KXSchoolWebActivity.class, web.getClass());
        android.webkit.WebView webView = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals("http://learning.example/login-testcode", shadowOf(webView).getLastLoadedUrl());
        // The shadow WebView loads no page, so the page-finished callback is called directly, and
        // the client then evaluates its fill script.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://school.example/login-testcode");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("element.value = '13805710101';"));
    }

    /**
     * Depth-first and in child index order, the root itself included. It returns the first match,
     * or null when the tree holds none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
