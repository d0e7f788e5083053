/*
 * Runs the gift-order flow for one store on the stub server: picking a brand and goods, putting
 * amounts into the cart through the goods popup, checking the cart's count and total, changing the
 * delivery address on the confirm screen and submitting. The store is fetched through the app's
 * own API first, then passed to the brand screen that starts the flow. Amounts are entered by
 * tapping a goods row, pressing "＋" in the popup that opens, then adding to cart. After
 * submitting, the newest row of the server's bills table is checked field by field, and the
 * store's bill list must show its code.
 */
package com.telveto.salesman.module.cart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.model.bean.store.NewStoreDataBean;
import com.telveto.salesman.module.store.bill.view.StoreBillListActivity;
import com.telveto.salesman.ui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.helper.ActivityNavigator;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import io.reactivex.observers.TestObserver;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class GiftOrderTest {

    private static List<String> shown(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /**
     * The store's gift order (the store detail's "下赠品单" opens the brands with the store): a brand,
     * a goods row, 3 boxes into the cart, the cart's count and total, the confirm screen with the
     * store's address, the other address picked, then the order is stored with it and listed.
     */
    @Test
    public void giftOrder() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Fetches store 1001 through the app's API, unwraps the response and blocks until it
        // completes; the first emitted value carries the store the brand screen needs.
        TestObserver<NewStoreDataBean> store = TestSupport.await(Api.INSTANCE.getUpdateApi().getStore(1001L).compose(new UnwrapTransformer<>()).test());
        ActivityNavigator.openGoodsBrand(home, store.values().get(0).getStore());
        Activity brands = TestSupport.next();
        TestSupport.idleUntil(() -> shown(brands).contains("可口可乐"));
        TestSupport.click(brands.getWindow().getDecorView(), "可口可乐");
        Activity goods = TestSupport.next();
        TestSupport.idleUntil(() -> shown(goods).contains("可口可乐 330ml*24罐"));
        assertTrue(shown(goods).containsAll(List.of("雪碧 500ml*24瓶", "库存：320箱")));

        TestSupport.click(goods.getWindow().getDecorView(), "可口可乐 330ml*24罐");
        // The goods row tap opens the amount popup; it is the latest popup window the application
        // shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(popup.getContentView(), "＋");
        // The popup starts at one box, so two "＋" taps make three, matching the cart's count.
        TestSupport.click(popup.getContentView(), "＋");
        TestSupport.click(popup.getContentView(), "加入购物车");
        // The title bar's right icon opens the cart.
        TestSupport.tap(titleBar(goods).getIvRight());
        Activity cart = TestSupport.next();
        // At a unit of 48, three boxes make the 144.0 total.
        assertTrue(shown(cart).toString(), shown(cart).containsAll(List.of("共3件商品", "赠品合计：144.0", "可口可乐 330ml*24罐", "3")));

        TestSupport.click(cart.getWindow().getDecorView(), "提交订单");
        Activity confirm = TestSupport.next();
        TestSupport.idleUntil(() -> shown(confirm).contains("刘建国"));
        assertTrue(shown(confirm).contains("浙江省杭州市西湖区文新街道文三路398号"));
        // Tapping the receiver's name opens the address picker.
        TestSupport.click(confirm.getWindow().getDecorView(), "刘建国");
        Activity picker = TestSupport.next();
        TestSupport.click(picker.getWindow().getDecorView(), "好又多便利店仓库");
        // Picking an address finishes the picker, which returns it to the confirm screen.
        assertTrue(picker.isFinishing());
        TestSupport.idleUntil(() -> shown(confirm).contains("刘建军"));
        assertTrue(shown(confirm).containsAll(List.of("好又多便利店仓库", "浙江省杭州市西湖区文新街道文三路402号后院")));
        TestSupport.click(confirm.getWindow().getDecorView(), "提交订单");
        Activity bills = TestSupport.next();
        assertEquals(StoreBillListActivity.class, bills.getClass());

        JsonObject bill = null;
        // Keeps the last row of the table, which is taken to be the bill just submitted.
        for (JsonElement e : SalesServer.get().db.getAsJsonArray("bills")) bill = e.getAsJsonObject();
        assertEquals(1001, bill.get("_storeId").getAsLong());
        assertEquals("waitDeliver", bill.get("_status").getAsString());
        // Each detail entry is a pair of goods id and amount.
        JsonArray line = bill.getAsJsonArray("_details").get(0).getAsJsonArray();
        assertEquals(2001, line.get(0).getAsLong());
        assertEquals(3, line.get(1).getAsInt());
        // The stored address is the picked one, not the store's own.
        assertEquals("文三路402号后院", bill.getAsJsonObject("_receive").get("address").getAsString());
        String code = bill.get("code").getAsString();
        // The bill list loads asynchronously, so it waits for the new bill's code.
        TestSupport.idleUntil(() -> shown(bills).contains(code));
        assertTrue(shown(bills).containsAll(List.of("好又多便利店(文三路店)", code, "待发货")));
    }

    /**
     * The cart's count and total: the goods list adds to the amount already in the cart, an amount
     * changed in the cart replaces it, a deleted row leaves the count and the total.
     */
    @Test
    @Config(qualifiers = "h1280dp")
    public void cartCountsAndTotals() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestObserver<NewStoreDataBean> store = TestSupport.await(Api.INSTANCE.getUpdateApi().getStore(1001L).compose(new UnwrapTransformer<>()).test());
        ActivityNavigator.openGoodsBrand(home, store.values().get(0).getStore());
        Activity brands = TestSupport.next();
        TestSupport.idleUntil(() -> shown(brands).contains("可口可乐"));
        TestSupport.click(brands.getWindow().getDecorView(), "可口可乐");
        Activity goods = TestSupport.next();
        TestSupport.idleUntil(() -> shown(goods).contains("雪碧 500ml*24瓶"));
        // One extra tap makes two boxes; the next call adds one more box to these, giving three.
        add(goods, "可口可乐 330ml*24罐", 1);
        add(goods, "可口可乐 330ml*24罐", 0);
        add(goods, "雪碧 500ml*24瓶", 0);
        TestSupport.tap(titleBar(goods).getIvRight());
        Activity cart = TestSupport.next();
        // 3 x 48 + 1 x 56
        assertTrue(shown(cart).toString(), shown(cart).containsAll(List.of("共4件商品", "赠品合计：200.0", "3")));

        // The first "－" belongs to the first cart row and lowers it from 3 to 2, taking 48 off the
        // total: 200 − 48 = 152.
        TestSupport.click(cart.getWindow().getDecorView(), "－");
        TestSupport.idleUntil(() -> shown(cart).contains("共3件商品"));
        assertTrue(shown(cart).toString(), shown(cart).containsAll(List.of("共3件商品", "赠品合计：152.0")));
        // Tapping the second goods row's name asks to delete it; "确定" confirms, leaving 2 × 48 =
        // 96.
        TestSupport.click(cart.getWindow().getDecorView(), "雪碧 500ml*24瓶");
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.idleUntil(() -> shown(cart).contains("共2件商品"));
        assertTrue(shown(cart).toString(), shown(cart).containsAll(List.of("共2件商品", "赠品合计：96.0")));
        assertFalse(shown(cart).contains("雪碧 500ml*24瓶"));
    }

    /** Taps the goods row, "＋" n times in the popup, then "add to cart". */
    private static void add(Activity goods, String title, int more) {
        TestSupport.click(goods.getWindow().getDecorView(), title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int i = 0; i < more; i++) TestSupport.click(popup.getContentView(), "＋");
        TestSupport.click(popup.getContentView(), "加入购物车");
    }

    private static TitleBar titleBar(Activity activity) {
        // First TitleBar in the activity's view tree, or null when none is found.
        return find(activity.getWindow().getDecorView());
    }

    private static TitleBar find(View v) {
        // Depth-first, pre-order; a matching root is returned before its children are looked at.
        if (v instanceof TitleBar) return (TitleBar) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TitleBar f = find(((ViewGroup) v).getChildAt(i));
            if (f != null) return f;
        }
        return null;
    }
}
