/*
 * Tests the workbench's "门店订单" list: the date filter, a row opening its bill detail, and the goods
 * and store filters. Each filter is picked on its own screen, whose result
 * TestSupport.returnResult hands back to the list. Both tests first switch the date to "近30天",
 * since today shows no orders, then check the list's texts after each filter.
 */
package com.telveto.salesman.module.store.bill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.bill.view.BillDetailActivity;
import com.telveto.salesman.app.BaseCaptureActivity;
import com.telveto.salesman.module.filter.view.FilterBillScanSearchActivity;
import com.telveto.salesman.module.filter.view.FilterDateActivity;
import com.telveto.salesman.module.filter.view.FilterStoreGoodsListActivity;
import com.telveto.salesman.module.filter.view.FilterStoreNameListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import app.databinding2.SearchListBinding;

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
        // "暂无数据" marks the first load as done, so the checks below see the loaded screen.
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("暂无数据"));
        assertTrue(TestSupport.texts(list.getWindow().getDecorView()).containsAll(List.of("今天", "全部门店", "暂无数据")));

        TestSupport.click(list.getWindow().getDecorView(), "今天");
        Activity dates = TestSupport.next();
        assertEquals(FilterDateActivity.class, dates.getClass());
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        // Picking a date finishes the filter screen at once, before its result is handed to the
        // list.
        assertTrue(dates.isFinishing());
        TestSupport.returnResult(list, dates);
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("XS5001"));
        List<String> shown = TestSupport.texts(list.getWindow().getDecorView());
        // XS5001 (5 x 48 + 3 x 36) and XS5002 (20 x 28 + 2 x 86.4); XS5005 is cancelled
        assertTrue(shown.toString(), shown.containsAll(List.of("近30天", "2", "1080.8", "好又多便利店(文三路店)", "XS5001", "待发货")));

        TestSupport.click(list.getWindow().getDecorView(), "XS5001");
        Activity detail = TestSupport.next();
        assertEquals(BillDetailActivity.class, detail.getClass());
        // The detail loads its bill asynchronously, so the order number is waited for before it is
        // checked.
        TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("订单号：XS5001"));
        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("订单号：XS5001"));
    }

    private static List<String> shown(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /**
     * The list's goods filter (found by scanning the barcode on the goods filter screen), then its
     * store filter: each pick goes back to the list and refilters it with the other pick kept.
     */
    @Test
    public void storeAndGoodsFilters() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(home.getWindow().getDecorView(), "门店订单");
        Activity list = TestSupport.next();
        TestSupport.idleUntil(() -> shown(list).contains("暂无数据"));
        TestSupport.click(list.getWindow().getDecorView(), "今天");
        Activity dates = TestSupport.next();
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        TestSupport.returnResult(list, dates);
        TestSupport.idleUntil(() -> shown(list).contains("XS5002"));

        TestSupport.click(list.getWindow().getDecorView(), "全部商品");
        Activity goods = TestSupport.next();
        assertEquals(FilterStoreGoodsListActivity.class, goods.getClass());
        // The screen's layout is bound data, so its search bar's left icon is reached through the
        // binding of the content's first child.
        SearchListBinding search = DataBindingUtil.getBinding(((ViewGroup) goods.findViewById(android.R.id.content)).getChildAt(0));
        // Without media info for its source the shadow player cannot play the beep; 200 is the
        // duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scan beep
        TestSupport.tap(search.leftIcon);
        Activity scan = TestSupport.next();
        assertEquals(FilterBillScanSearchActivity.class, scan.getClass());
        TestSupport.scan((BaseCaptureActivity) scan, "6921168509256");
        // A successful read finishes the scan screen, whose result goes back to the goods filter
        // screen.
        assertTrue(scan.isFinishing());
        TestSupport.returnResult(goods, scan);
        TestSupport.idleUntil(() -> shown(goods).contains("农夫山泉 550ml*24瓶"));
        TestSupport.click(goods.getWindow().getDecorView(), "农夫山泉 550ml*24瓶");
        TestSupport.returnResult(list, goods);
        // Waiting for XS5001 to vanish shows the goods filter has been applied to the list.
        TestSupport.idleUntil(() -> !shown(list).contains("XS5001"));
        // XS5002 holds the goods, XS5001 not; the statistics are not given for one goods
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of("农夫山泉 550ml*24瓶", "XS5002", "-")));
        assertFalse(shown(list).contains("XS5001"));

        TestSupport.click(list.getWindow().getDecorView(), "全部门店");
        Activity stores = TestSupport.next();
        assertEquals(FilterStoreNameListActivity.class, stores.getClass());
        // the stores near by (with their distance) come first, once the location answers; then the search
        TestSupport.idleUntil(() -> shown(stores).stream().anyMatch(t -> t.endsWith("米")));
        EditText name = stores.findViewById(R.id.et_search_store);
        assertTrue(name.isShown());
        name.setText("好又多");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> shown(stores).contains("好又多便利店(文三路店)"));
        TestSupport.click(stores.getWindow().getDecorView(), "好又多便利店(文三路店)");
        // The store pick is applied together with the goods already chosen, not in place of it.
        TestSupport.returnResult(list, stores);
        TestSupport.idleUntil(() -> shown(list).contains("暂无数据"));
        // No order in the list matches both picks, so it is empty while both filter labels stay
        // shown.
        assertTrue(shown(list).toString(), shown(list).containsAll(List.of("好又多便利店(文三路店)", "农夫山泉 550ml*24瓶", "暂无数据")));
    }
}
