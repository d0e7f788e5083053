package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreAreaTest {

    /** The store tab lists the salesman's routes; a route opens its stores; a store opens its detail. */
    @Test
    public void browseRoutesAndOpenAStore() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1).performClick();
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("古墩路线"));
        assertTrue(TestSupport.texts(area).containsAll(java.util.Arrays.asList("文三路线", "古墩路线")));

        TestSupport.click(area, "文三路线");
        Activity list = TestSupport.next();
        assertEquals(AreaNormalListActivity.class, list.getClass());
        View root = list.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("好又多便利店(文三路店)"));
        assertTrue(TestSupport.texts(root).containsAll(java.util.Arrays.asList("好又多便利店(文三路店)", "联华超市(学院路店)", "每日鲜烟酒商行")));
        assertTrue(!TestSupport.texts(root).contains("快客便利(古墩路店)"));

        TestSupport.click(root, "好又多便利店(文三路店)");
        Activity detail = TestSupport.next();
        assertEquals(NewStoreDetailActivity.class, detail.getClass());
        View shown = detail.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(shown).size() > 5);
        assertTrue(TestSupport.texts(shown).contains("好又多便利店(文三路店)"));
    }
}
