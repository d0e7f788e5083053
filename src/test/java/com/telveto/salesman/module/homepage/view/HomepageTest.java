package com.telveto.salesman.module.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import app.helper.ActivityNavigator;
import app.helper.CodeEvent;
import app.helper.RxBus;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.filter.view.FilterDateActivity;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomepageTest {

    /** "Back to workbench" on the survey result returns to the living homepage on the tab its index extra names. */
    @Test
    public void indexExtraOpensItsTab() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openSurveyMatchSubmit(home, 1L, true);
        Activity done = TestSupport.next();
        TestSupport.tap(done.findViewById(R.id.tv_back_to_workbench));
        Intent back = shadowOf(done).getNextStartedActivity();
        // the one homepage gets it (onNewIntent), as its launch mode makes the platform do
        ActivityInfo info = home.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, back);

        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_home_page)).getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.rb_work)).isChecked());
    }

    /** The first back only warns; a second one within 1.5 s leaves the app. */
    @Test
    public void backTwiceExits() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.double_back_to_exit), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** A quick double tap on the to-do tab posts code 0, on the store tab code 1; single taps post nothing. */
    @Test
    public void doubleTapPostsCode() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestObserver<CodeEvent> codes = RxBus.getInstance().toObservable(CodeEvent.class).test();
        RadioGroup tabs = home.findViewById(R.id.rg_home_menu);
        for (int tab : new int[] {0, 1, 0, 0, 1, 1}) {
            TestSupport.tap(tabs.getChildAt(tab));
        }
        assertEquals(2, codes.valueCount());
        assertEquals(0, codes.values().get(0).code);
        assertEquals(1, codes.values().get(1).code);
    }

    /** The store tab's date filter: the chosen range comes back (2305) and the tab reloads its routes for it. */
    @Test
    public void dateFilterReloadsStoreTab() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("古墩路线"));
        assertFalse(TestSupport.texts(area).contains("1080.80"));
        TestSupport.click(area, "今天");
        Activity dates = TestSupport.next();
        assertEquals(FilterDateActivity.class, dates.getClass());
        SalesServer.get().log.clear();
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        TestSupport.returnResult(home, dates);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("1080.80"));
        // 文三路线's bills of the last 30 days now counted
        assertEquals(List.of("门店", "近30天", "销量从高到低", "下单数从高到低", "文三路线", "4家门店", "25%", "3", "1080.80"), TestSupport.texts(area).subList(0, 9));
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/routes/fullInfoList"));
    }

    /** A recreated homepage (a configuration change) hands the store tab's date filter to the tab it shows. */
    @Test
    public void dateFilterReachesStoreTabAfterRecreate() throws Exception {
        TestSupport.startLoggedIn().recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Activity home = b.f.a.h.app.ActivityStack.getInstance().peekActivity();
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(1));
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("古墩路线"));
        TestSupport.click(area, "今天");
        Activity dates = TestSupport.next();
        TestSupport.click(dates.getWindow().getDecorView(), "近30天");
        TestSupport.returnResult(home, dates);
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(area).contains("1080.80")));
    }
}
