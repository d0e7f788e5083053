/*
 * Drives the order screens end to end under Robolectric against the stub sales server: the
 * free-bill list with its date filter, text and scan search, cancelling an order or an after-sales
 * bill from its detail, a cancel refused by the server, and the status trace. Each test logs in
 * through TestSupport, opens a screen, then waits with idleUntil for the loaded texts before
 * asserting, because lists and details load asynchronously. Views are read back as the flat list
 * of texts under an activity's decor view. The server's JSON tables are checked afterwards to
 * confirm what a screen action changed there.
 */
package com.telveto.salesman.module.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.app.BaseCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root itself
     * included, or null when no descendant matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> shown(Activity a) {
        // Every text shown under the activity's window, as TestSupport collects it; the tests
        // assert on membership, not on position.
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /**
     * Linear scan of the stub server's table for the first row whose id field equals id; returns
     * null when no row matches.
     */
    private static JsonObject row(String table, String idField, long id) {
        for (com.google.gson.JsonElement e : SalesServer.get().db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(idField).getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The widget's "my orders": the free bills; the date range of today hides the older one; search by goods name. */
    @Test
    public void myOrders() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        home.startActivity(new Intent(home, FreeBillMainActivity.class));
        Activity mine = TestSupport.next();
        // The list loads asynchronously, so the test waits for the bill code before asserting on
        // the first page.
        TestSupport.idleUntil(() -> shown(mine).contains("XS5003"));
        assertTrue(shown(mine).toString(), shown(mine).containsAll(List.of("我的订单", "下单时间：全部", "每日鲜烟酒商行", "赠品", "XS5003", "已完成")));

        TestSupport.tap(mine.findViewById(R.id.iv_date_filter));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Confirms the filter dialog without changing its choice; the default range is today,
        // which drops the older bill.
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The list reloads after the dialog closes, so the test waits for the bill to go rather
        // than asserting at once.
        TestSupport.idleUntil(() -> !shown(mine).contains("XS5003"));
        assertFalse(shown(mine).contains("XS5003"));
        // The header no longer reads "all" once a range is applied.
        assertFalse(shown(mine).contains("下单时间：全部"));

        TestSupport.tap(mine.findViewById(R.id.iv_search));
        Activity search = TestSupport.next();
        // The search screen's first EditText is the keyword field.
        EditText input = find(search.getWindow().getDecorView(), EditText.class);
        assertTrue(input.isShown());
        input.setText("乐事");
        // The IME search action submits the keyword and opens the result screen as a new activity.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = TestSupport.next();
        assertEquals(FreeBillMainSearchActivity.class, found.getClass());
        TestSupport.idleUntil(() -> shown(found).contains("XS5003"));
        assertTrue(shown(found).containsAll(List.of("乐事", "XS5003")));
    }

    /** The date range "last month" runs from its first to its last day: the free bill of 8 days ago is listed only when it falls there. */
    @Test
    public void myOrdersLastMonth() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        home.startActivity(new Intent(home, FreeBillMainActivity.class));
        Activity mine = TestSupport.next();
        TestSupport.idleUntil(() -> shown(mine).contains("XS5003"));
        TestSupport.tap(mine.findViewById(R.id.iv_date_filter));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the previous-month option inside the dialog before confirming, so the range is no
        // longer the default.
        TestSupport.tap(dialog.findViewById(R.id.cv_last_month));
        TestSupport.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        java.time.LocalDate today = java.time.LocalDate.now();
        // First day of the month before this one; the range ends on that month's lengthOfMonth, so
        // on the 15th of any month the header spans the 1st to the 28th–31st of the previous
        // month.
        java.time.LocalDate first = today.minusMonths(1).withDayOfMonth(1);
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
        String range = "下单时间：" + first.format(day) + " - " + first.withDayOfMonth(first.lengthOfMonth()).format(day);
        TestSupport.idleUntil(() -> shown(mine).contains(range));
        assertTrue(shown(mine).toString(), shown(mine).contains(range));
        // The free bill is dated 8 days back, so it belongs in the range only when that day is in
        // the previous month: on the 5th it is, on the 20th it is not.
        boolean lastMonth = today.minusDays(8).getMonth() == today.minusMonths(1).getMonth();
        // Waits until the listing matches the expectation in either direction, so the test also
        // passes when the bill must stay hidden.
        TestSupport.idleUntil(() -> shown(mine).contains("XS5003") == lastMonth);
        assertEquals(shown(mine).toString(), lastMonth, shown(mine).contains("XS5003"));
    }

    /** "My orders" searched, then the search's scan (1793): the scanned barcode becomes the keyword and finds the bill holding the goods. */
    @Test
    public void myOrdersScanSearch() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        home.startActivity(new Intent(home, FreeBillMainActivity.class));
        Activity mine = TestSupport.next();
        TestSupport.tap(mine.findViewById(R.id.iv_search));
        Activity search = TestSupport.next();
        EditText input = find(search.getWindow().getDecorView(), EditText.class);
        assertTrue(input.isShown());
        input.setText("可口可乐");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        FreeBillMainSearchActivity found = TestSupport.next();
        // The empty-result message shows that the text search finished with no hits before the
        // scan is tried.
        TestSupport.idleUntil(() -> shown(found).contains("没有找到“可口可乐”相关订单"));

        // Robolectric's media player needs media info for any source it prepares; every source
        // gets a 200 ms duration with no preparation delay so the scan beep can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scan beep
        TestSupport.tap(found.findViewById(R.id.iv_scan_search));
        Activity scan = TestSupport.next();
        assertEquals(FreeBillScanSearchActivity.class, scan.getClass());
        // Feeds the barcode to the capture screen as if it had been decoded; the screen then
        // finishes itself.
        TestSupport.scan((BaseCaptureActivity) scan, "6924743915763");
        assertTrue(scan.isFinishing());
        // Hands the finished scan screen's result back to the search screen, which then searches
        // with the barcode as keyword.
        TestSupport.returnResult(found, scan);
        TestSupport.idleUntil(() -> shown(found).contains("XS5003"));
        assertTrue(shown(found).toString(), shown(found).containsAll(List.of("6924743915763", "每日鲜烟酒商行", "XS5003")));
    }

    /** A waiting order is cancelled from its detail: the server marks it, the goods go back to stock, the cancel button goes. */
    @Test
    public void cancelBill() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Opens the detail of bill 5001 directly, bypassing the list.
        ActivityNavigator.openBillDetail(home, 5001L, -1L);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> shown(detail).contains("取消订单"));
        assertTrue(shown(detail).containsAll(List.of("订单号：XS5001", "待发货", "取消订单")));

        // The first tap on the detail's cancel button only opens a confirmation dialog.
        TestSupport.click(detail.getWindow().getDecorView(), "取消订单");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestSupport.texts(dialog).contains("确定取消杭州鑫源商贸有限公司的订单吗？"));
        // The dialog's confirm button carries the same label, so the click is scoped to the
        // dialog's view.
        TestSupport.click(dialog, "取消订单");
        TestSupport.idleUntil(() -> shown(detail).contains("已取消"));
        assertTrue(shown(detail).contains("已取消"));
        assertFalse(shown(detail).contains("取消订单"));
        // Reads the server's table to confirm that the cancel request reached it and changed the
        // row's status.
        assertEquals("cancelled", row("bills", "billId", 5001).get("_status").getAsString());
        // The goods row's stock after the cancel, checked on the server side.
        assertEquals(325, row("goods", "goodsId", 2001).get("stock").getAsLong());
    }

    /**
     * Workbench "门店售后单" over the last 30 days: the waiting after-sales bill opens its detail
     * (afs_id) and is cancelled there; the server marks it and the list shows it cancelled.
     */
    @Test
    public void cancelAfterSales() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Opens the store after-sales list from the workbench entry.
        TestSupport.click(home.getWindow().getDecorView(), "门店售后单");
        Activity list = TestSupport.next();
        TestSupport.idleUntil(() -> shown(list).contains("今天"));
        TestSupport.click(list.getWindow().getDecorView(), "今天");
        // Tapping the date label opens a separate date-filter activity whose result sets the
        // list's range.
        Activity dates = TestSupport.next();
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        // Delivers the chosen range back to the list, which then reloads.
        TestSupport.returnResult(list, dates);
        TestSupport.idleUntil(() -> shown(list).contains("SH6001"));
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of("好又多便利店(文三路店)", "SH6001", "待提货")));
        TestSupport.click(list.getWindow().getDecorView(), "SH6001");
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> shown(detail).contains("取消订单"));
        assertTrue(shown(detail).toString(), shown(detail).containsAll(List.of("订单号：SH6001", "待提货", "奥利奥 原味夹心饼干 97g*24", "取消订单")));
        TestSupport.click(detail.getWindow().getDecorView(), "取消订单");
        // The confirm button in the dialog has the same label as the detail's button.
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消订单");
        TestSupport.idleUntil(() -> shown(detail).contains("已取消"));
        assertFalse(shown(detail).contains("取消订单"));
        assertEquals("cancelled", row("afterSales", "afsId", 6001).get("_status").getAsString());
        // Exactly one cancel request for this bill is logged, so the confirmation does not send it
        // twice.
        assertEquals(1, SalesServer.get().log.stream().filter("GET /api/salesman/afterSales/cancel/6001"::equals).count());
        // the list reloads: the bill shown cancelled, no longer counted
        TestSupport.idleUntil(() -> shown(list).contains("已取消"));
        // The "0" asserts that the list's count no longer includes the cancelled bill.
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of("SH6001", "已取消", "0")));
    }

    /** An order shipped while its detail is open: the server refuses the cancel, the screen keeps the order as it was. */
    @Test
    public void cancelRefused() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openBillDetail(home, 5001L, -1L);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> shown(detail).contains("取消订单"));
        // Changes the bill on the server after the detail has loaded, so the screen still shows it
        // as waiting while the server sees it as delivered.
        SalesServer.get().find("bills", "billId", 5001).addProperty("_status", "delivered");
        TestSupport.click(detail.getWindow().getDecorView(), "取消订单");
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消订单");
        // The server's refusal arrives as a toast naming the current status.
        TestSupport.idleUntil(() -> TestSupport.toast().contains("当前状态（已发货）不能取消订单"));
        assertTrue(TestSupport.toast().toString(), TestSupport.toast().contains("当前状态（已发货）不能取消订单"));
        // The detail is not refreshed on refusal; it keeps the waiting status and the cancel
        // button.
        assertTrue(shown(detail).containsAll(List.of("待发货", "取消订单")));
        assertEquals("delivered", row("bills", "billId", 5001).get("_status").getAsString());
    }

    /** A delivered order can't be cancelled; its status row opens the trace with each step. */
    @Test
    @Config(qualifiers = "h1280dp")
    public void billTrace() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openBillDetail(home, 5002L, -1L);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> shown(detail).contains("已发货"));
        assertFalse(shown(detail).contains("取消订单"));

        // Tapping the status text opens the trace screen.
        TestSupport.click(detail.getWindow().getDecorView(), "已发货");
        Activity trace = TestSupport.next();
        assertEquals(BillTraceActivity.class, trace.getClass());
        TestSupport.idleUntil(() -> shown(trace).contains("订单发货"));
        assertTrue(shown(trace).toString(), shown(trace).containsAll(List.of("XS5002", "已发货", "提交订单", "订单发货", "配送员已出库")));
    }
}
