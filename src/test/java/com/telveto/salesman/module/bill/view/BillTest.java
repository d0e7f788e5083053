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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static List<String> shown(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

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
        TestSupport.idleUntil(() -> shown(mine).contains("XS5003"));
        assertTrue(shown(mine).toString(), shown(mine).containsAll(List.of("我的订单", "下单时间：全部", "每日鲜烟酒商行", "赠品", "XS5003", "已完成")));

        mine.findViewById(R.id.iv_date_filter).performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleUntil(() -> !shown(mine).contains("XS5003"));
        assertFalse(shown(mine).contains("XS5003"));
        assertFalse(shown(mine).contains("下单时间：全部"));

        mine.findViewById(R.id.iv_search).performClick();
        Activity search = TestSupport.next();
        EditText input = find(search.getWindow().getDecorView(), EditText.class);
        input.setText("乐事");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = TestSupport.next();
        assertEquals(FreeBillMainSearchActivity.class, found.getClass());
        TestSupport.idleUntil(() -> shown(found).contains("XS5003"));
        assertTrue(shown(found).containsAll(List.of("乐事", "XS5003")));
    }

    /** A waiting order is cancelled from its detail: the server marks it, the goods go back to stock, the cancel button goes. */
    @Test
    public void cancelBill() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openBillDetail(home, 5001L, -1L);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> shown(detail).contains("取消订单"));
        assertTrue(shown(detail).containsAll(List.of("订单号：XS5001", "待发货", "取消订单")));

        TestSupport.click(detail.getWindow().getDecorView(), "取消订单");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestSupport.texts(dialog).contains("确定取消杭州鑫源商贸有限公司的订单吗？"));
        TestSupport.click(dialog, "取消订单");
        TestSupport.idleUntil(() -> shown(detail).contains("已取消"));
        assertTrue(shown(detail).contains("已取消"));
        assertFalse(shown(detail).contains("取消订单"));
        assertEquals("cancelled", row("bills", "billId", 5001).get("_status").getAsString());
        assertEquals(325, row("goods", "goodsId", 2001).get("stock").getAsLong());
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

        TestSupport.click(detail.getWindow().getDecorView(), "已发货");
        Activity trace = TestSupport.next();
        assertEquals(BillTraceActivity.class, trace.getClass());
        TestSupport.idleUntil(() -> shown(trace).contains("订单发货"));
        assertTrue(shown(trace).toString(), shown(trace).containsAll(List.of("XS5002", "已发货", "提交订单", "订单发货", "配送员已出库")));
    }
}
