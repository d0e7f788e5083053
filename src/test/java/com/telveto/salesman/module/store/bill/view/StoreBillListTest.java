package com.telveto.salesman.module.store.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.bill.view.BillDetailActivity;
import com.telveto.salesman.module.filter.view.FilterDateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreBillListTest {

    /**
     * Workbench "门店订单": today's orders (none), then the date filter "近30天" lists the salesman's
     * orders with their count and amount (the cancelled one not counted); a row opens its detail.
     */
    @Test
    public void storeOrdersByDate() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(home.getWindow().getDecorView(), "门店订单");
        Activity list = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("暂无数据"));
        assertTrue(TestSupport.texts(list.getWindow().getDecorView()).containsAll(List.of("今天", "全部门店", "暂无数据")));

        TestSupport.click(list.getWindow().getDecorView(), "今天");
        Activity dates = TestSupport.next();
        assertEquals(FilterDateActivity.class, dates.getClass());
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        assertTrue(dates.isFinishing());
        shadowOf(list).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("XS5001"));
        List<String> shown = TestSupport.texts(list.getWindow().getDecorView());
        // XS5001 (5 x 48 + 3 x 36) and XS5002 (20 x 28 + 2 x 86.4); XS5005 is cancelled
        assertTrue(shown.toString(), shown.containsAll(List.of("近30天", "2", "1080.8", "好又多便利店(文三路店)", "XS5001", "待发货")));

        TestSupport.click(list.getWindow().getDecorView(), "XS5001");
        Activity detail = TestSupport.next();
        assertEquals(BillDetailActivity.class, detail.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("订单号：XS5001"));
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("订单号：XS5001"));
    }
}
