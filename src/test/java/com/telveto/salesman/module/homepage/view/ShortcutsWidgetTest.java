package com.telveto.salesman.module.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.account.view.SalesmanKPIActivity;
import com.telveto.salesman.module.bill.view.FreeBillMainActivity;
import com.telveto.salesman.module.commom.view.SearchActivity;
import com.telveto.salesman.module.store.collection.view.StoreLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsWidgetTest {

    /** Each of the widget's four shortcuts opens the homepage with its screen on top (Robolectric's widget host runs onUpdate). */
    @Test
    public void shortcutsOpenHomepageThenTarget() throws Exception {
        TestSupport.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ZSKXShortcutsWidgetConfigure.class, R.layout.layout_shortcuts_widget);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // the home screen shows the widget
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(widget);
        String[] words = {"我的业绩", "新建门店", "门店签到", "我的订单"};
        List<Class<?>> targets = List.of(SalesmanKPIActivity.class, StoreLibraryActivity.class, SearchActivity.class, FreeBillMainActivity.class);
        for (int i = 0; i < words.length; i++) {
            TestSupport.click(widget, words[i]);
            // the started intents come back last first: the target, then the homepage beneath it
            Intent top = shadowOf(app).getNextStartedActivity();
            Intent below = shadowOf(app).getNextStartedActivity();
            assertEquals(targets.get(i).getName(), top.getComponent().getClassName());
            assertEquals(HomepageActivity.class.getName(), below.getComponent().getClassName());
        }

        // my KPI opened through the widget loads its figures; the homepage is built beneath it
        TestSupport.click(widget, "我的业绩");
        Activity kpi = TestSupport.next();
        assertEquals(SalesmanKPIActivity.class, kpi.getClass());
        assertTrue(TestSupport.idleUntil(() -> SalesServer.get().log.contains("GET /api/salesman/store/kpi")));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(kpi.getWindow().getDecorView()).contains("下单门店数")));
        assertEquals(HomepageActivity.class, TestSupport.next().getClass());
    }
}
