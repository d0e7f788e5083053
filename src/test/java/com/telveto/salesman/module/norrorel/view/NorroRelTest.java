/*
 * Tests the smart recommendation screen reached from store 1001's scan screen. openNorroRel builds
 * the cart through StoreRecommendTest's helpers; more walks the outer list to a goods row and taps
 * the last cell of its inner list; goods reads the titles held by the opened screen's adapter. The
 * checks read private fields by name through StoreRecommendTest.field, so renaming "dataList",
 * "goods" or "messageCount" in the app breaks these tests.
 */
package com.telveto.salesman.module.norrorel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BubbleListBinding;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendGoodsScanActivity;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendTest;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NorroRelTest {

    /** Store 1001's scan screen with two cans of cola in the cart, then its "smart recommendation" entry. */
    public static NorroRelActivity openNorroRel() throws Exception {
        StoreRecommendGoodsScanActivity scan = StoreRecommendTest.openScan(1001);
        StoreRecommendTest.scan(scan, "6954767410388");
        // The two added here are what the bubble's message count of 2 is checked against in
        // smartRecommendationLists.
        StoreRecommendTest.addMatched(0, 2);
        TestSupport.click(scan.getWindow().getDecorView(), "智能推荐");
        NorroRelActivity norroRel = TestSupport.next();
        // Waiting for the first section title ensures the recommendation data has loaded before
        // callers read the list.
        TestSupport.idleUntil(() -> TestSupport.texts(norroRel.getWindow().getDecorView()).contains("老板最常购买的商品"));
        return norroRel;
    }

    /** Taps "more" at the end of the n-th goods row of the recommendation list; returns the list screen it opens. */
    static Activity more(NorroRelActivity norroRel, int n) throws Exception {
        BubbleListBinding binding = DataBindingUtil.getBinding(((ViewGroup) norroRel.findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView outer = binding.recyclerView.getRecyclerView();
        // Outer rows that hold no inner RecyclerView, such as section titles, are skipped without
        // counting, so n counts only goods rows: with n = 1 the first goods row turns n to 0 and
        // the second is the one tapped.
        for (int pos = 0; pos < outer.getAdapter().getItemCount(); pos++) {
            // Scrolling and idling the main looper are needed because a RecyclerView binds holders
            // only for laid-out positions; without them findViewHolderForAdapterPosition returns
            // null for rows off screen.
            outer.scrollToPosition(pos);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = outer.findViewHolderForAdapterPosition(pos);
            RecyclerView inner = holder == null ? null : find(holder.itemView);
            // The && keeps n-- from running for rows without an inner list, so the countdown ticks
            // once per goods row.
            if (inner != null && n-- == 0) {
                // The "more" cell is taken to be the inner list's last item, so it is scrolled
                // into view before its holder is fetched.
                int last = inner.getAdapter().getItemCount() - 1;
                inner.scrollToPosition(last);
                shadowOf(Looper.getMainLooper()).idle();
                TestSupport.tap(inner.findViewHolderForAdapterPosition(last).itemView);
                return TestSupport.next();
            }
        }
        // Reached when the list holds fewer than n + 1 goods rows.
        throw new AssertionError("no such row");
    }

    /**
     * Depth-first search that returns the first RecyclerView found, the given view itself
     * included, or null.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The titles of the goods a list screen holds (its list only lays out the rows that fit on the screen). */
    @SuppressWarnings("unchecked")
    static List<String> goods(Activity screen) throws Exception {
        CommonGoodsAdapter adapter = find(screen.getWindow().getDecorView(), CommonGoodsAdapter.class);
        // The adapter fills asynchronously; waiting for a positive data count keeps goods from
        // returning an empty list.
        TestSupport.idleUntil(() -> adapter.getDataCount() > 0);
        List<String> out = new ArrayList<>();
        // Reads the adapter's "goods" field rather than the laid-out rows, so goods off screen are
        // counted too, which the 12 expected for the hot list relies on.
        for (RecommendGoods g : (List<RecommendGoods>) StoreRecommendTest.field(adapter, "goods")) out.add(g.getTitle());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <A> A find(View view, Class<A> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) return (A) ((RecyclerView) view).getAdapter();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                A a = find(((ViewGroup) view).getChildAt(i), adapter);
                if (a != null) return a;
            }
        }
        return null;
    }

    /** Job 2: the recommendation shows the store's often-bought, local hot and promotion rows, the cart on its bubble; each row's "more" opens its full list. */
    @Test
    @SuppressWarnings("unchecked")
    public void smartRecommendationLists() throws Exception {
        NorroRelActivity norroRel = openNorroRel();
        List<String> titles = new ArrayList<>();
        // Only title beans are kept from dataList, so the result is the four section titles in
        // list order.
        for (Object o : (List<Object>) StoreRecommendTest.field(find(norroRel.getWindow().getDecorView(), NorroRelAdapter.class), "dataList")) {
            if (o instanceof TempNorroRelTitleBean) titles.add(((TempNorroRelTitleBean) o).getTitle());
        }
        assertEquals(Arrays.asList("老板最常购买的商品", "当地最近热卖的商品", "可乐特价周", "休闲零食满300减30"), titles);
        BubbleListBinding binding = DataBindingUtil.getBinding(((ViewGroup) norroRel.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(2, StoreRecommendTest.field(binding.bubbleText, "messageCount"));

        Activity often = more(norroRel, 0);
        assertEquals(OftenBuyGoodsListActivity.class, often.getClass());
        assertEquals(5, goods(often).size());
        assertTrue(goods(often).contains("乐事 原味薯片 70g*22"));

        Activity hot = more(norroRel, 1);
        assertEquals(HotSellGoodsListActivity.class, hot.getClass());
        assertEquals(12, goods(hot).size());
        assertEquals("农夫山泉 550ml*24瓶", goods(hot).get(0));

        Activity promotion = more(norroRel, 3);
        assertEquals(PromotionGoodsListActivity.class, promotion.getClass());
        assertEquals(Arrays.asList("奥利奥 原味夹心饼干 97g*24", "乐事 原味薯片 70g*22", "旺旺 雪饼 84g*24", "乐事 黄瓜味薯片 70g*22"), goods(promotion));
        assertTrue(TestSupport.texts(promotion.getWindow().getDecorView()).contains("休闲零食满300减30"));
    }
}
