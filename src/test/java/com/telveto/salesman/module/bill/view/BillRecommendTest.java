package com.telveto.salesman.module.bill.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BrandFilterBinding;
import app.helper.ActivityNavigator;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.norrorel.view.BrandGoodsListActivity;
import com.telveto.salesman.module.norrorel.view.CommonGoodsAdapter;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendGoodsScanActivity;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillRecommendTest {

    /** The titles of the goods an adapter of the screen holds (its list lays out only the rows that fit). */
    @SuppressWarnings("unchecked")
    static List<String> titles(Activity screen, Class<?> type, String field) throws Exception {
        RecyclerView.Adapter<?> adapter = find(screen.getWindow().getDecorView(), type);
        List<String> out = new ArrayList<>();
        for (RecommendGoods g : (List<RecommendGoods>) StoreRecommendTest.field(adapter, field)) out.add(g.getTitle());
        return out;
    }

    static RecyclerView.Adapter<?> find(View view, Class<?> type) {
        if (view instanceof RecyclerView && type.isInstance(((RecyclerView) view).getAdapter())) return ((RecyclerView) view).getAdapter();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView.Adapter<?> a = find(((ViewGroup) view).getChildAt(i), type);
                if (a != null) return a;
            }
        }
        return null;
    }

    /** Job 3: the scan screen's goods library: the first category's goods, then another category's; a goods picked with its amount goes to the cart. */
    @Test
    public void browseAndPick() throws Exception {
        StoreRecommendGoodsScanActivity scan = StoreRecommendTest.openScan(1001);
        TestSupport.click(scan.getWindow().getDecorView(), "去商品库");
        BillRecommendActivity library = TestSupport.next();
        TestSupport.idleUntil(() -> find(library.getWindow().getDecorView(), RecommendGoodsAdapter.class).getItemCount() > 0);
        assertEquals(Arrays.asList("可口可乐 330ml*24罐", "雪碧 500ml*24瓶", "农夫山泉 550ml*24瓶", "农夫山泉 茶π柠檬红茶 500ml*15瓶", "康师傅 冰红茶 500ml*15瓶"),
                titles(library, RecommendGoodsAdapter.class, "goodsList"));

        BrandFilterBinding binding = DataBindingUtil.getBinding(((ViewGroup) library.findViewById(android.R.id.content)).getChildAt(0));
        binding.seriesRecyclerView.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.click(binding.seriesRecyclerView, "休闲零食");
        TestSupport.idleUntil(() -> {
            try {
                return titles(library, RecommendGoodsAdapter.class, "goodsList").contains("旺旺 雪饼 84g*24");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<String> snacks = titles(library, RecommendGoodsAdapter.class, "goodsList");
        assertEquals(5, snacks.size());

        TestSupport.tap(binding.filterRecyclerView.findViewHolderForAdapterPosition(0).itemView);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TestSupport.click(popup, "＋");
        TestSupport.click(popup, "加入购物车");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ScanMatchViewModel.cartGoods.size());
        assertEquals(snacks.get(0), ScanMatchViewModel.cartGoods.get(0).getTitle());
        assertEquals(2, ScanMatchViewModel.cartGoods.get(0).getQuantity());
        assertEquals("replenish", ScanMatchViewModel.cartGoods.get(0).getPushType());
        assertEquals(2, StoreRecommendTest.field(binding.firstBubbleImage, "messageCount"));

        // a recommended brand of the library opens that brand's goods
        ActivityNavigator.openBrandGoodsList(library, (StoreLibrary) library.getIntent().getSerializableExtra("store_library"),
                (StoreVisitInfoDataBean) library.getIntent().getSerializableExtra("store_visit_info"), "旺旺", 0);
        Activity brand = TestSupport.next();
        assertEquals(BrandGoodsListActivity.class, brand.getClass());
        TestSupport.idleUntil(() -> find(brand.getWindow().getDecorView(), CommonGoodsAdapter.class).getItemCount() > 0);
        assertEquals(Arrays.asList("旺旺 雪饼 84g*24", "旺旺 仙贝 52g*24"), titles(brand, CommonGoodsAdapter.class, "goods"));
    }
}
