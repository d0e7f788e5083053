/*
 * Opens a store's detail screen from the homepage store tab and checks its content and entry
 * points: the operations, the top bar fade, calling, adding to a route, feedback history and map
 * correction. `openDetail` sets the device location, goes through the route list to the store, and
 * waits until both the edit entry and a distance are shown. `dialog` reads the most recent dialog
 * at each call, so every call sees the dialog currently on top. Checks that change data read the
 * stub server's stored records afterwards.
 */
package com.telveto.salesman.module.store.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.databinding2.FrameStatusListBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.goods.view.GoodsBrandActivity;
import com.telveto.salesman.module.store.bill.view.StoreBillListActivity;
import com.telveto.salesman.module.store.collection.view.StoreLibraryActivity;
import com.telveto.salesman.module.store.visit.view.StoreGoodsCollectionTaskActivity;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackHistoryActivity;
import com.telveto.salesman.module.store.visit.view.StoreSigninActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreDetailTest {

    /** The salesman standing 60 m from the store: the store tab, the store's route, the store's detail. */
    private static Activity openDetail(String route, String store) throws Exception {
        // The location is set before login so the distance to the store can be computed once the
        // detail opens.
        TestSupport.standAt(30.2800, 120.1270);
        Activity home = TestSupport.startLoggedIn();
        // The menu's second child opens the store tab, and the pager's second child holds the
        // route rows that are clicked by name.
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        TestSupport.click(((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1), route);
        Activity list = TestSupport.next();
        TestSupport.click(list.getWindow().getDecorView(), store);
        Activity detail = TestSupport.next();
        // A text ending in `米` is the distance, which appears only after the location is resolved;
        // waiting for it keeps later distance checks stable.
        TestSupport.idleUntil(() -> texts(detail).contains("编辑门店") && texts(detail).stream().anyMatch(t -> t.endsWith("米")));
        return detail;
    }

    private static List<String> texts(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Info, tags, bill stats, the pager's detail rows (distance from the device) and each operation's screen. */
    @Test
    public void detailAndOperations() throws Exception {
        Activity detail = openDetail("文三路线", "好又多便利店(文三路店)");
        assertTrue(texts(detail).containsAll(Arrays.asList("好又多便利店(文三路店)", "已审核", "高频下单", "2单 / 871.00元",
                "门店详情", "历史反馈", "浙江省杭州市西湖区文新街道文三路398号", "刘建国", "张伟", "文三路线")));
        // The distance is shown as exactly two digits before `米`, matching a point tens of metres
        // away.
        assertTrue(texts(detail).stream().anyMatch(t -> t.matches("\\d{2}米")));
        // a store on a route offers no "add to route"; a store in no pool shows no pool state
        assertFalse(texts(detail).contains("加入线路"));
        assertFalse(texts(detail).contains("池中"));

        // Each pair holds an operation's label and the screen it must open; the two bill entries
        // share one list screen.
        Object[][] operations = {{"签到", StoreSigninActivity.class}, {"编辑门店", StoreLibraryActivity.class},
                {"采集商品", StoreGoodsCollectionTaskActivity.class}, {"门店订单", StoreBillListActivity.class},
                {"退货单", StoreBillListActivity.class}, {"下赠品单", GoodsBrandActivity.class}};
        for (Object[] operation : operations) {
            TestSupport.click(detail.getWindow().getDecorView(), (String) operation[0]);
            Activity opened = TestSupport.next();
            // The label is the assertion message, so a failure names the operation.
            assertEquals(operation[0].toString(), operation[1], opened.getClass());
            // Finishing the opened screen returns to the detail, so the next label click lands on
            // the detail's views.
            opened.finish();
        }
    }

    /** The top bar is clear over the store's header row and turns opaque as the list scrolls the header under it. */
    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void topBarFadesInOnScroll() throws Exception {
        Activity detail = openDetail("文三路线", "好又多便利店(文三路店)");
        // The detail's layout is a data-bound frame, reached through the first child of the
        // content view.
        FrameStatusListBinding binding = DataBindingUtil.getBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // At the top of the list the bar's background is fully transparent.
        assertEquals(0, binding.footerLayout.getBackground().getAlpha());
        RecyclerView list = binding.recyclerView.getRecyclerView();
        // Scrolls until the header's bottom meets the bar's bottom. For example, with a 600 px
        // header and a bar ending at 150 px, the list scrolls 450 px.
        list.scrollBy(0, list.getChildAt(0).getHeight() - binding.footerLayout.getBottom());
        // Alpha 255 means fully opaque once the header has passed under the bar.
        assertEquals(255, binding.footerLayout.getBackground().getAlpha());
    }

    /** "Call" asks first, showing the number; confirming opens the dialer with it. */
    @Test
    public void callStore() throws Exception {
        Activity detail = openDetail("文三路线", "好又多便利店(文三路店)");
        TestSupport.click(detail.getWindow().getDecorView(), "呼叫");
        assertTrue(TestSupport.texts(dialog()).containsAll(Arrays.asList("联系门店", "13906710001")));
        TestSupport.click(dialog(), "呼叫");
        // Robolectric records the started intent instead of launching a dialer, so its action and
        // number can be checked.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13906710001", dial.getDataString());
    }

    /** A store on no route offers "add to route": the routes open to salesmen are offered, the choice is kept. */
    @Test
    public void addToRouteFromDetail() throws Exception {
        Activity detail = openDetail("未分配线路门店", "兴旺粮油店");
        TestSupport.click(detail.getWindow().getDecorView(), "加入线路");
        // The route list is fetched before it shows, so the wait requires both the dialog and a
        // known route in it.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && TestSupport.texts(dialog()).contains("古墩路线"));
        assertTrue(TestSupport.texts(dialog()).containsAll(Arrays.asList("文三路线", "古墩路线")));
        // This route is not open to salesmen and must be left out of the choices.
        assertFalse(TestSupport.texts(dialog()).contains("翠苑路线"));
        TestSupport.click(dialog(), "古墩路线");
        TestSupport.click(dialog(), "确定");
        TestSupport.idleUntil(() -> texts(detail).contains("古墩路线"));
        // The store's stored route id changes to the chosen route's id.
        assertEquals(2, SalesServer.get().find("stores", "storeId", 1013).get("_routeId").getAsLong());
        assertFalse(texts(detail).contains("加入线路"));
    }

    /** The feedback tab's "see more" opens the store's whole feedback history. */
    @Test
    public void feedbackHistoryFromDetail() throws Exception {
        Activity detail = openDetail("文三路线", "好又多便利店(文三路店)");
        TestSupport.tap((View) TestSupport.withText(detail.getWindow().getDecorView(), "历史反馈").getParent());
        // Switching tabs needs a second of main-looper time before the `查看更多` entry is shown.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        TestSupport.click(detail.getWindow().getDecorView(), "查看更多");
        Activity history = TestSupport.next();
        assertEquals(StoreProblemFeedbackHistoryActivity.class, history.getClass());
        TestSupport.idleUntil(() -> texts(history).contains("冰红茶断货两天"));
        assertTrue(texts(history).containsAll(Arrays.asList("冰红茶断货两天", "冰柜位置被竞品占用")));
    }

    /** The location entry opens the store's map correction; the moved map centre is reported as the store's point. */
    @Test
    public void correctLocationFromDetail() throws Exception {
        Activity detail = openDetail("文三路线", "好又多便利店(文三路店)");
        TestSupport.click(detail.getWindow().getDecorView(), "纠正门店位置");
        Activity correct = TestSupport.next();
        assertEquals(StoreMapCorrectActivity.class, correct.getClass());
        View root = correct.getWindow().getDecorView();
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("好又多便利店(文三路店)", "已审核", "上报门店位置")));
        // The map view is found by type, since no id is used for it here.
        com.baidu.mapapi.map.TextureMapView map = find(root, com.baidu.mapapi.map.TextureMapView.class);
        // Moving the map centre in code stands in for a user dragging the map.
        map.getMap().setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newMapStatus(
                new com.baidu.mapapi.map.MapStatus.Builder().target(new com.baidu.mapapi.model.LatLng(30.2799, 120.1262)).build()));
        // The report button is enabled only after the map reports its new centre.
        TestSupport.idleUntil(() -> TestSupport.withText(root, "上报门店位置").isEnabled());
        TestSupport.click(root, "上报门店位置");
        com.google.gson.JsonObject store = SalesServer.get().find("stores", "storeId", 1001);
        // The test polls this record until the reported latitude arrives; an exact comparison
        // works because the value is stored as sent.
        TestSupport.idleUntil(() -> store.get("latitude").getAsDouble() == 30.2799);
        assertEquals(30.2799, store.get("latitude").getAsDouble(), 1e-9);
        assertEquals(120.1262, store.get("longitude").getAsDouble(), 1e-9);
    }

    /**
     * Generic depth-first search for the first view of the given type in pre-order. Unlike the
     * shown-only helpers, it does not skip hidden views.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            V found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
