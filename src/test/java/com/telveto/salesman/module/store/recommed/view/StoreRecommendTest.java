/*
 * Robolectric tests that drive the store goods-recommendation flow through the app's own screens
 * and check the cart and the server's records. `openScan` logs in, empties the static cart and
 * fetches the store through the app's API. It then walks from the store's service hub to the scan
 * screen. `scan` feeds a barcode into a capture screen's handler, and `resultDialog` and
 * `addMatched` act on the match dialog that follows. The tests then check
 * `ScanMatchViewModel.cartGoods` and the `SalesServer` log and `db`; a scan screen must be open
 * before `scan`, and `addMatched` needs a shown match dialog. `pushTakingAdvice` goes from the
 * scan list to a finished push, accepting the server's adjusted quantities.
 */
package com.telveto.salesman.module.store.recommed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding2.VideoChatBinding;
import app.helper.ActivityNavigator;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.app.BaseCaptureActivity;
import com.telveto.salesman.model.bean.store.NewStoreDataBean;
import com.telveto.salesman.ui.ResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class StoreRecommendTest {

    /** Homepage -> the store's service hub (as the sign-in opens it) -> its "goods push" entry. */
    public static StoreRecommendGoodsScanActivity openScan(long storeId) throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // The cart is static state, so it is emptied on every open; otherwise goods added by an
        // earlier test would break counts such as `cartGoods.size() == 1`.
        ScanMatchViewModel.clearCart();
        // Every media source is reported with a duration of 200 and no preparation delay, so media
        // players the screens create can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The store is fetched through the same API and unwrapping the app uses and awaited.
        // `values().get(0)` is the one emitted bean and throws if the request emitted nothing.
        TestObserver<NewStoreDataBean> store = TestSupport.await(Api.INSTANCE.getUpdateApi().getStore(storeId)
                .compose(new UnwrapTransformer<>()).test());
        ActivityNavigator.openStoreService(home, store.values().get(0).getStore(), store.values().get(0).getStoreVisit());
        Activity hub = TestSupport.next();
        // Idles until a logged request mentions "coupon", so the hub has started its own loading
        // before its entry is tapped.
        TestSupport.idleUntil(() -> stub.server.SalesServer.get().log.stream().anyMatch(l -> l.contains("coupon")));
        TestSupport.click(hub.getWindow().getDecorView(), "推荐商品");
        // `next()` returns the activity the tap started, typed by the method's return type.
        return TestSupport.next();
    }

    /** A view a binding keeps to itself (the layouts give the bound views no id). */
    public static Object field(Object owner, String name) throws Exception {
        // `getDeclaredField` looks only at the owner's own runtime class, not its superclasses; a
        // field declared higher up throws `NoSuchFieldException`.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The camera as the device gives it: the surface comes up, the decode path delivers what it read. */
    public static void scan(BaseCaptureActivity screen, String barcode) throws Exception {
        // The capture handler exists only once the camera path has started, so only the first scan
        // on a screen builds it and later scans reuse it.
        if (screen.getCaptureHandler() == null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Registers camera 0 so the capture code finds a camera to open.
            ShadowCamera.addCameraInfo(0, info);
            SurfaceHolder holder = screen.getSurfaceView().getHolder();
            // Calling `surfaceCreated` on every registered callback is what starts the capture
            // path and gives the screen its handler.
            for (SurfaceHolder.Callback c : shadowOf(screen.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
                c.surfaceCreated(holder);
            }
        }
        // A `decode_succeeded` message carrying the barcode as its object, as the decode path
        // would send after reading one.
        Message.obtain(screen.getCaptureHandler(), R.id.decode_succeeded, barcode).sendToTarget();
    }

    /** The match result the scan screen shows. */
    public static ResultDialog resultDialog() throws Exception {
        // `getShownDialogs` also keeps dialogs already dismissed, hence the `isShowing` check here
        // and in the lookup below.
        TestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ResultDialog && d.isShowing()));
        return (ResultDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ResultDialog && d.isShowing()).findFirst().get();
    }

    /** On the open match result: n more of the goods in row `row`, then "add to cart". */
    public static void addMatched(int row, int n) throws Exception {
        ResultDialog dialog = resultDialog();
        // The goods list is the first child of `fl_content`. `row` counts laid-out child views, so
        // row 0 is the first visible goods row.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ((ViewGroup) dialog.findViewById(R.id.fl_content)).getChildAt(0);
        View plus = list.getChildAt(row).findViewById(R.id.tv_new_increase);
        // The plus button is found once and tapped `n` times, so `addMatched(0, 2)` adds 2 of the
        // first row's goods.
        for (int i = 0; i < n; i++) {
            TestSupport.tap(plus);
        }
        TestSupport.tap(dialog.findViewById(R.id.btn_right));
        // Runs the main looper so the cart and the bubble count are updated before the caller
        // asserts on them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Job 1: a shelf barcode matches the goods (and the like goods); two of them go into the cart, shown on the cart bubble. */
    @Test
    public void scanShelfBarcode() throws Exception {
        StoreRecommendGoodsScanActivity scan = openScan(1001);
        scan(scan, "6954767410388");
        ResultDialog dialog = resultDialog();
        assertEquals(java.util.Arrays.asList("匹配成功的商品", "可口可乐 330ml*24罐", "雪碧 500ml*24瓶"),
                TestSupport.texts(dialog.getWindow().getDecorView()).stream().filter(t -> t.contains("成功") || t.contains("ml*")).collect(java.util.stream.Collectors.toList()));
        addMatched(0, 2);

        assertEquals(1, ScanMatchViewModel.cartGoods.size());
        assertEquals(2001, ScanMatchViewModel.cartGoods.get(0).getGoodsId());
        VideoChatBinding binding = DataBindingUtil.getBinding(((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0));
        // Two of one goods give one cart entry but a bubble count of 2, so the bubble counts
        // quantity, not entries.
        assertEquals(2, field(binding.bubbleReward, "messageCount"));
        // The match must have been requested from the server, not resolved locally.
        assertTrue(stub.server.SalesServer.get().log.contains("GET /api/salesman/goods/match"));
    }

    /** Job 5: the recommendation's "new replenish bill" confirms the cart with its totals; the push reaches the store, the result leads back to the hub. */
    @Test
    public void confirmAndPush() throws Exception {
        // The cart and recommendation screen come from `NorroRelTest.openNorroRel`; the totals
        // asserted below depend on what it put in the cart.
        com.telveto.salesman.module.norrorel.view.NorroRelActivity norroRel = com.telveto.salesman.module.norrorel.view.NorroRelTest.openNorroRel();
        TestSupport.click(norroRel.getWindow().getDecorView(), "确认推送");
        Activity confirm = TestSupport.next();
        java.util.List<String> shown = TestSupport.texts(confirm.getWindow().getDecorView());
        // The shown texts are the failure message, so a missing label prints everything that was
        // on screen.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("确认推送", "补货商品", "可口可乐 330ml*24罐", "原价合计：¥96", "优惠：¥0")));
        TestSupport.click(confirm.getWindow().getDecorView(), "推送");
        Activity result = TestSupport.next();
        assertEquals(StoreRecommendGoodsResultActivity.class, result.getClass());
        com.google.gson.JsonArray pushes = stub.server.SalesServer.get().db.getAsJsonArray("pushes");
        assertEquals(1, pushes.size());
        // Compared as exact JSON, so field order and the promotion's `activityId` 301 both matter.
        assertEquals("[{\"goodsId\":2001,\"quantity\":2,\"pushType\":\"replenish\",\"activityId\":301}]", pushes.get(0).getAsJsonObject().get("goods").toString());
        // A finished push empties the static cart.
        assertTrue(ScanMatchViewModel.cartGoods.isEmpty());
        // Positions 3 to 6 of the result screen's texts, in layout order, are the goods count and
        // the category count, each preceded by its value.
        assertEquals(java.util.Arrays.asList("1", "商品数", "1", "品类数"), TestSupport.texts(result.getWindow().getDecorView()).subList(3, 7));

        TestSupport.click(result.getWindow().getDecorView(), "我知道了");
        assertEquals(com.telveto.salesman.module.storeservice.view.StoreServiceListActivity.class, TestSupport.next().getClass());
        // 我知道了 both opens the service list and finishes the result screen.
        assertTrue(result.isFinishing());
    }

    /**
     * Job 5 over the promotion limit (可乐特价周, 10 a store): 12 cans confirmed, the server's advice
     * taken; 10 go at the special price and the other 2 at the original price.
     */
    @Test
    public void pushOverPromotionLimit() throws Exception {
        StoreRecommendGoodsScanActivity scan = openScan(1001);
        scan(scan, "6954767410388");
        // 12 taps give a quantity of 12 against a limit of 10. The advice splits it into 10 at
        // `activityId` 301 and 2 at `activityId` 0.
        addMatched(0, 12);
        com.google.gson.JsonArray pushes = pushTakingAdvice(scan);
        assertEquals("[{\"goodsId\":2001,\"quantity\":10,\"pushType\":\"replenish\",\"activityId\":301},"
                + "{\"goodsId\":2001,\"quantity\":2,\"pushType\":\"replenish\",\"activityId\":0}]", pushes.get(0).getAsJsonObject().get("goods").toString());
    }

    /** Job 5 over the stock of goods on no promotion: 2 bottles confirmed, 1 left; the advice (none at a special price, 1 at the original) taken pushes the 1. */
    @Test
    public void pushOverStock() throws Exception {
        StoreRecommendGoodsScanActivity scan = openScan(1001);
        scan(scan, "6921168509256");
        addMatched(0, 2);
        // Stock is lowered after the goods are in the cart and before the push, so the server's
        // check finds 2 asked against 1 in stock and advises pushing 1.
        stub.server.SalesServer.get().find("goods", "goodsId", 2003).addProperty("stock", 1);
        com.google.gson.JsonArray pushes = pushTakingAdvice(scan);
        assertEquals("[{\"goodsId\":2003,\"quantity\":1,\"pushType\":\"replenish\",\"activityId\":0}]", pushes.get(0).getAsJsonObject().get("goods").toString());
    }

    /** From the scan list through 智能推荐, 确认推送 and 推送 to the server's advice, taken: the pushes once one is made. */
    private static com.google.gson.JsonArray pushTakingAdvice(Activity scan) throws Exception {
        TestSupport.click(scan.getWindow().getDecorView(), "智能推荐");
        Activity norroRel = TestSupport.next();
        TestSupport.click(norroRel.getWindow().getDecorView(), "确认推送");
        Activity confirm = TestSupport.next();
        TestSupport.click(confirm.getWindow().getDecorView(), "推送");
        // The advice comes back from the server, so this waits until the latest dialog offers
        // 自动调整并推送 before tapping it.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自动调整并推送") != null);
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "自动调整并推送");
        com.google.gson.JsonArray pushes = stub.server.SalesServer.get().db.getAsJsonArray("pushes");
        // The wait polls this same array object, so it ends only once a push is added to it.
        TestSupport.idleUntil(() -> pushes.size() == 1);
        return pushes;
    }

    /** Job 4: goods searched for the recommendation by keyword, then by the list's scan button. */
    @Test
    public void searchGoods() throws Exception {
        StoreRecommendGoodsScanActivity scan = openScan(1001);
        TestSupport.click(scan.getWindow().getDecorView(), "去商品库");
        Activity library = TestSupport.next();
        TestSupport.click(library.getWindow().getDecorView(), "搜索商品名称/条码");
        Activity search = TestSupport.next();
        android.widget.EditText field = ((com.telveto.salesman.ui.TitleBar) search.findViewById(R.id.title_bar)).getSearchEditText();
        assertTrue(field.isShown());
        field.setText("旺旺");
        // Sends the keyboard's search action to the field, as the IME search key would.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecommendGoodsListActivity list = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("旺旺 仙贝")));
        java.util.List<String> shown = TestSupport.texts(list.getWindow().getDecorView());
        // Wangwang goods shown and no cola shown means the list was filtered by the keyword.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("旺旺 雪饼 84g*24")) && shown.stream().noneMatch(t -> t.contains("可口可乐")));

        TestSupport.tap(((com.telveto.salesman.ui.TitleBar) list.findViewById(R.id.title_bar)).getIvRight());
        com.telveto.salesman.sacn.ScannerNewActivity scanner = TestSupport.next();
        // `scanner` can be passed to `scan`, so `ScannerNewActivity` is a `BaseCaptureActivity`
        // and goes through the same capture path.
        scan(scanner, "6920152400777");
        // A scanned barcode opens a new goods list, not the existing one.
        RecommendGoodsListActivity found = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(found.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("红烧牛肉面")));
        assertTrue(TestSupport.texts(found.getWindow().getDecorView()).toString(), TestSupport.texts(found.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("康师傅 红烧牛肉面")));
    }

    /** Job 4's search keeps the 20 newest keywords: with 20 kept, the new keyword goes first and only the oldest goes. */
    @Test
    public void searchKeepsTheNewestKeywords() throws Exception {
        StoreRecommendGoodsScanActivity scan = openScan(1001);
        java.util.List<String> kept = new java.util.ArrayList<>();
        // Fills the history newest first: 关键词20 down to 关键词1, joined with ";;" as the stored
        // format.
        for (int i = 20; i >= 1; i--) kept.add("关键词" + i);
        app.helper.Preferences.getUserPreferences().putString("search_history", String.join(";;", kept), true);
        TestSupport.click(scan.getWindow().getDecorView(), "去商品库");
        Activity library = TestSupport.next();
        TestSupport.click(library.getWindow().getDecorView(), "搜索商品名称/条码");
        Activity search = TestSupport.next();
        android.widget.EditText field = ((com.telveto.salesman.ui.TitleBar) search.findViewById(R.id.title_bar)).getSearchEditText();
        field.setText("旺旺");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        kept.add(0, "旺旺");
        // After "旺旺" is put first there are 21 entries, and removing index 20 drops 关键词1, the
        // oldest.
        kept.remove(20);
        assertEquals(String.join(";;", kept), app.helper.Preferences.getUserPreferences().getString("search_history"));
    }
}
