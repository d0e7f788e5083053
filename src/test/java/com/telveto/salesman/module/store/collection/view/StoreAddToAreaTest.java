package com.telveto.salesman.module.store.collection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.homepage.view.HomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreAddToAreaTest {

    /**
     * After a store is saved the app offers to put it on a route (opened as the store editor opens
     * it): the route is picked, the server keeps it, and the store tab follows.
     */
    @Test
    public void addSavedStoreToRoute() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openAddToArea(home, 1013L);
        Activity screen = TestSupport.next();
        assertEquals(StoreAddToAreaActivity.class, screen.getClass());
        View root = screen.getWindow().getDecorView();
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("加入线路", "请选择门店所在线路", "门店已提交，可将它加入一条线路")));

        TestSupport.click(root, "请选择门店所在线路");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("文三路线"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.click(dialog, "文三路线");
        TestSupport.click(dialog, "确定");
        // 文三路线 is in the visit plan: the app asks once more
        TestSupport.idleUntil(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该线路已在拜访计划中"));
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity next = TestSupport.next();
        assertEquals(HomepageActivity.class, next.getClass());
        assertEquals(1, SalesServer.get().find("stores", "storeId", 1013).get("_routeId").getAsLong());
    }
}
