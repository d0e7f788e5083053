/*
 * Covers the service hub reached after signing in at a store: pushing a coupon within its
 * per-store quota, and sending a typed problem feedback that then shows in the history and in the
 * store detail. hubAt does the shared setup: it logs in, stands beside store 1001 as the test
 * server lists it, provides a camera, signs in from the store detail with a photo and waits for
 * the hub. find, textIn and toast read the view tree and Robolectric's latest toast. posts counts
 * the server's logged POSTs, and the server's db is read directly, so each step is checked both on
 * screen and in what the server stored.
 */
package com.telveto.salesman.module.storeservice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackActivity;
import com.telveto.salesman.module.store.visit.view.StoreProblemFeedbackHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

/** The visit's service hub: coupons pushed to the store, and problem feedback with its history. */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceTest {

    /** Logged in, standing at the store with a camera app: store detail "签到" with a photo; returns the hub. */
    private static StoreServiceListActivity hubAt(long storeId) throws Exception {
        Activity home = TestSupport.startLoggedIn();
        JsonObject store = SalesServer.get().find("stores", "storeId", storeId);
        // An offset of 0.0001 degree of latitude is about 11 metres, so the device stands beside
        // the store rather than exactly on it.
        TestSupport.standAt(store.get("latitude").getAsDouble() + 0.0001, store.get("longitude").getAsDouble() + 0.0001);
        TestSupport.installCamera();
        ActivityNavigator.openNewStoreDetail(home, storeId);
        Activity detail = TestSupport.next();
        RecyclerView list = find(root(detail), RecyclerView.class);
        // The detail list fills later; waiting for more than one row keeps the scan below from
        // running over an empty adapter.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The 签到 button sits in a row that may be off screen, so rows are scrolled in one at a
        // time until its text shows, stopping at the last position otherwise.
        for (int i = 0; i < list.getAdapter().getItemCount() && !TestSupport.texts(root(detail)).contains("签到"); i++) {
            list.scrollToPosition(i);
            TestSupport.idleUntil(() -> true);
        }
        TestSupport.click(root(detail), "签到");
        Activity signin = TestSupport.next();
        // The sign-in screen shows 定位中... while locating; the photo slot is tapped only after that
        // text is gone.
        TestSupport.idleUntil(() -> !TestSupport.texts(root(signin)).contains("定位中..."));
        TestSupport.tap(signin.findViewById(R.id.rl_empty));
        TestSupport.takePhoto(signin);
        TestSupport.idleUntil(() -> false);
        TestSupport.click(root(signin), "签到");
        // The hub counts as ready once its coupon summary 有券可发给老板 appears.
        StoreServiceListActivity hub = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(root(hub)).contains("有券可发给老板"));
        return hub;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Depth-first in child order: returns the view itself when it matches, else the first match
     * among its descendants, or null when the tree holds none; the tests take the first
     * RecyclerView found as the screen's main list.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** What the latest toast says (plain text, or the texts of its own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast with its own view is read from that view's TextViews; a plain text toast is read
        // through ShadowToast; null means no toast has been shown.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(t.getView());
    }

    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        // Child texts are joined with no separator, so two TextViews reading 'a' and 'b' give
        // 'ab'.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(textIn(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private static long posts(String path) {
        // Counts log entries exactly equal to "POST " plus the path, so a request to another
        // store's path or with a query string is not counted.
        return SalesServer.get().log.stream().filter(("POST " + path)::equals).count();
    }

    /** Job 3: hub "发优惠券" -> the store's coupons; one picked (up to its quota left) and pushed; back at the hub. */
    @Test
    public void pushCouponToStore() throws Exception {
        StoreServiceListActivity hub = hubAt(1001);
        // Store 1001 must have coupons to give before the push flow is tried.
        assertFalse(TestSupport.texts(root(hub)).contains("暂无可发给老板的券"));
        TestSupport.click(root(hub), "发优惠券");
        CouponListActivity coupons = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(root(coupons)).contains("满200减20"));
        // The first coupon starts with one push left and nothing selected.
        assertTrue(TestSupport.texts(root(coupons)).containsAll(Arrays.asList("还可推送1个", "已选优惠券0张")));
        RecyclerView list = find(root(coupons), RecyclerView.class);
        // Three coupons; the third is scrolled to only to see its 已发出 mark, then the list goes
        // back to the top so child 0 is the first coupon again.
        assertEquals(3, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        TestSupport.idleUntil(() -> TestSupport.texts(list).contains("新店礼券10元"));
        assertTrue(TestSupport.texts(list).contains("已发出"));
        list.scrollToPosition(0);
        TestSupport.idleUntil(() -> TestSupport.texts(list).contains("满200减20"));

        // nothing picked: nothing is sent
        TestSupport.click(root(coupons), "推送");
        // Pushing with nothing picked gives a toast and sends no request to the store's push path.
        assertEquals("请选择优惠券", toast());
        assertEquals(0, posts("/api/salesman/couponPlan/coupon/push/1001"));

        // the first coupon has 1 left for this store (2 a store, 1 pushed before): a second "+" does not count
        View plus = list.getChildAt(0).findViewById(R.id.tv_new_increase);
        TestSupport.tap(plus);
        TestSupport.tap(plus);
        TestSupport.idleUntil(() -> TestSupport.texts(root(coupons)).contains("已选优惠券1张"));
        assertTrue(TestSupport.texts(root(coupons)).contains("已选优惠券1张"));

        TestSupport.click(root(coupons), "推送");
        StoreServiceListActivity back = TestSupport.next();
        assertEquals("优惠券推送成功", toast());
        // Index 1 is the new push; the server's data holds the earlier push to this store at index
        // 0.
        JsonElement last = SalesServer.get().db.getAsJsonArray("couponPushes").get(1);
        assertEquals(401, last.getAsJsonObject().get("couponId").getAsLong());
        assertEquals(1, last.getAsJsonObject().get("quantity").getAsLong());
        // _storeId records the store from the push path, 1001.
        assertEquals(1001, last.getAsJsonObject().get("_storeId").getAsLong());

        // the hub reloads; the coupon's quota for this store is used up
        TestSupport.idleUntil(() -> TestSupport.texts(root(back)).contains("有券可发给老板"));
        TestSupport.click(root(back), "发优惠券");
        CouponListActivity again = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(root(again)).contains("满200减20"));
        // After the push the same coupon shows 还可推送0个 for this store.
        assertTrue(TestSupport.texts(root(again)).contains("还可推送0个"));
    }

    /** Job 5: hub "问题反馈" -> recent feedbacks, a typed problem of a chosen type sent; the history and the store detail list it. */
    @Test
    public void problemFeedbackAndHistory() throws Exception {
        StoreServiceListActivity hub = hubAt(1001);
        TestSupport.click(root(hub), "问题反馈");
        StoreProblemFeedbackActivity form = TestSupport.next();
        // The form opens with the store's recent feedback, two rows; the second is scrolled in
        // before its text is checked.
        TestSupport.idleUntil(() -> TestSupport.texts(root(form)).contains("冰柜位置被竞品占用"));
        RecyclerView recent = find(root(form), RecyclerView.class);
        assertEquals(2, recent.getAdapter().getItemCount());
        recent.scrollToPosition(1);
        TestSupport.idleUntil(() -> TestSupport.texts(recent).contains("冰红茶断货两天"));
        assertTrue(TestSupport.texts(recent).contains("冰红茶断货两天"));

        // the text alone is not enough: a type must be chosen too
        find(form.findViewById(R.id.ns_problem_feedback), EditText.class).setText("隔壁超市低价促销");
        TestSupport.idleUntil(() -> true);
        // 隔壁超市低价促销 has eight characters against a limit of 200, hence 8/200; on failure the
        // message lists the screen's texts and the last toast.
        assertTrue(TestSupport.texts(root(form)).toString() + toast(), TestSupport.texts(root(form)).contains("8/200"));
        TextView send = (TextView) TestSupport.withText(root(form), "确定");
        // Text alone leaves 确定 disabled; choosing the 竞品 type enables it.
        assertFalse(send.isEnabled());
        TestSupport.click(root(form), "竞品");
        TestSupport.idleUntil(send::isEnabled);
        assertTrue(send.isEnabled());

        TestSupport.tap(send);
        Activity back = TestSupport.next();
        assertEquals(StoreServiceListActivity.class, back.getClass());
        assertEquals("问题反馈提交成功", toast());
        assertEquals(1, posts("/api/salesman/store/feedback/commit"));
        // The new feedback is third in the server's feedback list, after the two already held.
        JsonObject stored = SalesServer.get().db.getAsJsonArray("feedbacks").get(2).getAsJsonObject();
        assertEquals("竞品", stored.get("feedbackTypeStr").getAsString());
        assertEquals("隔壁超市低价促销", stored.get("feedbackDetail").getAsString());

        // the history of the store's feedback, newest first
        ActivityNavigator.openProblemFeedbackHistory(back, 1001);
        StoreProblemFeedbackHistoryActivity history = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(root(history)).contains("隔壁超市低价促销"));
        List<String> lines = TestSupport.texts(root(history));
        // Newest first: the new feedback comes before the older 冰柜位置被竞品占用.
        assertTrue(lines.toString(), lines.indexOf("隔壁超市低价促销") < lines.indexOf("冰柜位置被竞品占用"));
        assertTrue(lines.contains("冰红茶断货两天"));

        // the store detail's "历史反馈" tab (StoreFeedbackFragment) lists it too
        ActivityNavigator.openNewStoreDetail(history, 1001);
        Activity detail = TestSupport.next();
        // A one-element array lets the lambda below store the pager it finds.
        ViewPager[] pager = new ViewPager[1];
        RecyclerView rows = find(root(detail), RecyclerView.class);
        // The pager lives in a detail row further down; rows are scrolled in one by one, at most
        // 20, until it has been inflated.
        for (int i = 0; pager[0] == null && i < 20; i++) {
            rows.scrollToPosition(i);
            TestSupport.idleUntil(() -> (pager[0] = find(root(detail), ViewPager.class)) != null);
        }
        pager[0].setCurrentItem(1);
        TestSupport.idleUntil(() -> TestSupport.texts(pager[0]).contains("隔壁超市低价促销"));
        assertTrue(TestSupport.texts(pager[0]).contains("竞品"));
    }
}
