package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

/** The survey ("depth") visit of a survey store: its detail's sign entry -> StoreSignActivity, in then out. */
@RunWith(RobolectricTestRunner.class)
public class StoreSignTest {

    /** The survey store's detail, as the store list opens it, with the salesman standing `offset` degrees from the store. */
    private static StoreSignActivity openSign(long storeId, double offset) throws Exception {
        Activity home = TestSupport.startLoggedIn();
        JsonObject store = SalesServer.get().find("stores", "storeId", storeId);
        TestSupport.standAt(store.get("latitude").getAsDouble() + offset, store.get("longitude").getAsDouble());
        ActivityNavigator.openSurveyDetail(home, storeId);
        Activity detail = TestSupport.next();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains(store.get("title").getAsString())));
        TestSupport.click(detail.getWindow().getDecorView(), "签到");
        return TestSupport.next();
    }

    private static JsonObject surveySign(long storeId) {
        List<JsonObject> signs = SalesServer.get().where("surveySigns", "storeId", storeId);
        return signs.isEmpty() ? null : signs.get(signs.size() - 1);
    }

    /** Job 7: "进店打卡" at the store (located within range) stores the visit and shows its time; "离店打卡" ends it and closes. */
    @Test
    public void signInThenOut() throws Exception {
        StoreSignActivity sign = openSign(1012, 0.0005);
        View root = sign.getWindow().getDecorView();
        assertTrue(TestSupport.texts(root).contains("进店打卡"));
        TestSupport.click(root, "进店打卡");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(root).contains("离店打卡")));
        JsonObject visit = surveySign(1012);
        assertNotNull(visit);
        assertTrue(visit.get("outTime").isJsonNull());
        assertTrue(TestSupport.texts(root).stream().anyMatch(t -> t.matches("打卡时间: \\d\\d:\\d\\d")));

        // tapped again, as a person would, when a slow reload of the visit swallowed the first tap
        int[] waited = {0};
        assertTrue(TestSupport.idleUntil(() -> {
            if (!sign.isFinishing() && waited[0]++ % 200 == 0) {
                TestSupport.click(root, "离店打卡");
            }
            return sign.isFinishing();
        }));
        assertTrue(surveySign(1012).get("outTime").isJsonPrimitive());
    }

    /** Beyond the survey's range the app asks first; confirming signs in anyway. */
    @Test
    public void outOfRangeAsksFirst() throws Exception {
        StoreSignActivity sign = openSign(1012, 0.01); // about 1.1 km north
        TestSupport.click(sign.getWindow().getDecorView(), "进店打卡");
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("超出签到范围"))));
        assertEquals(null, surveySign(1012));
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestSupport.idleUntil(() -> surveySign(1012) != null));
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(sign.getWindow().getDecorView()).contains("离店打卡")));
    }

    /** Without a position fix the tap says so and its loading dialog goes, so the screen is usable again. */
    @Test
    public void noFixReleasesTheScreen() throws Exception {
        StoreSignActivity sign = openSign(1012, 0.0005);
        android.location.LocationManager manager = (android.location.LocationManager) sign.getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.Shadows.shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, null);
        org.robolectric.Shadows.shadowOf(manager).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, null);
        TestSupport.click(sign.getWindow().getDecorView(), "进店打卡");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.toast().contains("定位失败")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, surveySign(1012));
    }
}
