/*
 * Two end-to-end tests of order flows against the stub SalesServer. pickupBill drives the screens
 * from the workbench through the store search, category and goods search to the confirm screen,
 * then reads the stored after-sales bill from the server's db. giftOrderFailedGoods builds a cart
 * through the Api and CartViewModel, alters the server's goods records so the order fails, and
 * calls refused twice to reach the failure dialog. shown and find read texts and views from a
 * window's view tree.
 */
package com.telveto.salesman.module.pickupbill.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.module.cart.view.ConfirmOrderActivity;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;
import com.telveto.salesman.ui.BillIntroductionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.cart.viewmodel.CartViewModel;
import app.helper.ActivityNavigator;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class PickupBillTest {

    private static List<String> shown(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /**
     * Workbench "门店售后单" (the agent allows free returns, so "新建退货单" shows): a store picked by
     * name, 2 boxes of a free-return goods from its category, 1 more found by the goods search, the
     * pickup cart, the confirm screen with the store's address and the goods detail, then the
     * after-sales bill is stored and the store's detail opens.
     */
    @Test
    public void pickupBill() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(home.getWindow().getDecorView(), "门店售后单");
        Activity list = TestSupport.next();
        // Waits for the entry rather than clicking at once, since the list screen shows it only
        // after its data has arrived.
        TestSupport.idleUntil(() -> shown(list).contains("新建退货单"));
        TestSupport.click(list.getWindow().getDecorView(), "新建退货单");
        Activity stores = TestSupport.next();
        // the stores near by (with their distance) come first, once the location answers; then the search
        TestSupport.idleUntil(() -> shown(stores).stream().anyMatch(t -> t.endsWith("米")));
        EditText name = stores.findViewById(R.id.et_search_store);
        assertTrue(name.isShown());
        name.setText("好又多");
        // Sending IME_ACTION_SEARCH starts the search as the keyboard's search key would; setting
        // the text alone does not.
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> shown(stores).contains("好又多便利店(文三路店)"));
        TestSupport.click(stores.getWindow().getDecorView(), "好又多便利店(文三路店)");
        Activity category = TestSupport.next();
        TestSupport.idleUntil(() -> shown(category).contains("农夫山泉 550ml*24瓶"));
        // the first category (饮料), its brands, and only its free-return goods
        assertTrue(shown(category).containsAll(List.of("饮料", "碳酸饮料", "全部", "可口可乐", "农夫山泉 茶π柠檬红茶 500ml*15瓶")));
        // The cola's absence shows that goods not open to free return are kept out of the list.
        assertFalse(shown(category).contains("可口可乐 330ml*24罐"));
        TestSupport.click(category.getWindow().getDecorView(), "农夫山泉 550ml*24瓶");
        // The amount picker opened by the goods row is the application's latest popup; one tap on
        // "＋" leads to the 2 boxes checked later in the cart and detail.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(popup.getContentView(), "＋");
        TestSupport.click(popup.getContentView(), "加入购物车");
        // a category's title shows its free-return goods
        TestSupport.click(category.getWindow().getDecorView(), "休闲零食");
        TestSupport.idleUntil(() -> shown(category).contains("奥利奥 原味夹心饼干 97g*24"));
        // Switching category replaces the listed goods, so the drink from the first category is
        // gone.
        assertFalse(shown(category).contains("农夫山泉 550ml*24瓶"));

        TestSupport.click(category.getWindow().getDecorView(), "搜索商品名称/条码");
        Activity search = TestSupport.next();
        EditText keyword = find(search.getWindow().getDecorView(), EditText.class);
        assertTrue(keyword.isShown());
        keyword.setText("旺旺");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity found = TestSupport.next();
        TestSupport.idleUntil(() -> shown(found).contains("旺旺 雪饼 84g*24"));
        TestSupport.click(found.getWindow().getDecorView(), "旺旺 雪饼 84g*24");
        // No "＋" here, so this goods enters the cart with amount 1, the "×1" on the detail screen.
        TestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "加入购物车");
        // Closes the result screen before the category screen's bubble is tapped.
        found.finish();

        TestSupport.tap(category.findViewById(R.id.iv_left_bubble));
        Activity pickCart = TestSupport.next();
        // 2 boxes plus 1 give the "共3件商品" total.
        assertTrue(shown(pickCart).toString(), shown(pickCart).containsAll(List.of("农夫山泉 550ml*24瓶", "2", "旺旺 雪饼 84g*24", "1", "共3件商品")));
        TestSupport.click(pickCart.getWindow().getDecorView(), "确定");
        Activity confirm = TestSupport.next();
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        TestSupport.idleUntil(() -> shown(confirm).contains("刘建国"));
        assertTrue(shown(confirm).toString(), shown(confirm).containsAll(List.of("确认退货单", "浙江省杭州市西湖区文新街道文三路398号", "共3件商品")));
        assertFalse(shown(confirm).toString(), shown(confirm).contains("赠品合计：0.0"));
        TestSupport.tap(find(confirm.getWindow().getDecorView(), BillIntroductionView.class));
        Activity detail = TestSupport.next();
        // The detail screen's texts must equal this list exactly, in this order.
        assertEquals(List.of("商品明细", "农夫山泉 550ml*24瓶", "×2", "旺旺 雪饼 84g*24", "×1"), shown(detail));

        TestSupport.click(confirm.getWindow().getDecorView(), "提交订单");
        Activity storeDetail = TestSupport.next();
        assertEquals(NewStoreDetailActivity.class, storeDetail.getClass());
        // The last entry of afterSales is taken to be the bill just submitted.
        JsonArray all = SalesServer.get().db.getAsJsonArray("afterSales");
        JsonObject bill = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(1001, bill.get("_storeId").getAsLong());
        assertEquals("waitPickup", bill.get("_status").getAsString());
        // Compared as JSON text, so the details must keep this order and form; they carry the
        // amounts 2 and 1 of the two goods.
        assertEquals("[[2003,2,28.0],[2010,1,84.0]]", bill.get("_details").toString());
        assertEquals("刘建国", bill.getAsJsonObject("_receive").get("contacts").getAsString());
    }

    /**
     * A gift order the server refuses: goods short of stock (their amount becomes the stock left),
     * then disabled goods (removed); each time the failed goods are listed, "从购物车删除" mends the
     * cart and closes the confirm screen, and no bill is stored.
     */
    @Test
    public void giftOrderFailedGoods() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Loads the store and the cola goods directly through the Api instead of the screens;
        // await waits on the test observer and values().get(0) takes its first emitted value.
        Store store = TestSupport.await(Api.INSTANCE.getUpdateApi().getStore(1001L).compose(new UnwrapTransformer<>()).test()).values().get(0).getStore();
        List<Goods> goods = TestSupport.await(Api.INSTANCE.getCartApi().listGoods(1001L, "可口可乐", null, 20, 0)
                .compose(new UnwrapTransformer<>()).test()).values().get(0).getGoodsList();
        CartViewModel cart = CartViewModel.getOrCreate(store);
        // 5 of the first goods and 1 of the second, the cart the confirm screen is opened with.
        cart.addOrUpdateGoods(goods.get(0), 5);
        cart.addOrUpdateGoods(goods.get(1), 1);
        // Recorded so the end can check that neither failed submission stored a bill.
        int bills = SalesServer.get().db.getAsJsonArray("bills").size();

        // Stock 2 is below the 5 in the cart, so the first submission fails for goods 2001 only;
        // the second goods stays off the failure list.
        SalesServer.get().find("goods", "goodsId", 2001).addProperty("stock", 2);
        Dialog failed = refused(home, cart);
        assertTrue(TestSupport.texts(failed.getWindow().getDecorView()).containsAll(List.of("下单失败", "可口可乐 330ml*24罐")));
        assertFalse(TestSupport.texts(failed.getWindow().getDecorView()).contains("雪碧 500ml*24瓶"));
        TestSupport.click(failed.getWindow().getDecorView(), "从购物车删除");
        // Deleting from the cart lowers the short goods to the stock left: 5 becomes 2.
        assertEquals(2, cart.getGoodsList().get(0).getAmount());

        // Disabling goods 2002 makes the second submission fail on it alone, and deletion then
        // removes it, leaving only 2001.
        SalesServer.get().find("goods", "goodsId", 2002).addProperty("status", "disable");
        failed = refused(home, cart);
        assertTrue(TestSupport.texts(failed.getWindow().getDecorView()).contains("雪碧 500ml*24瓶"));
        TestSupport.click(failed.getWindow().getDecorView(), "从购物车删除");
        assertEquals(1, cart.getGoodsList().size());
        assertEquals(2001, cart.getGoodsList().get(0).getGoodsId());
        assertEquals(bills, SalesServer.get().db.getAsJsonArray("bills").size());
    }

    /** Confirms the cart's gift order; returns the failure dialog after checking the screen stays open. */
    private static Dialog refused(Activity home, CartViewModel cart) throws Exception {
        // Opens the confirm screen directly with the cart's goods, without going through the cart
        // screens.
        ActivityNavigator.openConfirmOrder(home, cart.cartGoods);
        Activity confirm = TestSupport.next();
        TestSupport.idleUntil(() -> shown(confirm).contains("刘建国"));
        TestSupport.click(confirm.getWindow().getDecorView(), "提交订单");
        // Requiring the dialog to be showing and to hold "下单失败" keeps an earlier dialog that is no
        // longer showing from ending the wait.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("下单失败"));
        // A failed order must not close the confirm screen; only the dialog's delete action does
        // that.
        assertFalse(confirm.isFinishing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search returning the first view of the given type, the start view included, or
     * null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
