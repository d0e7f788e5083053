package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;
import com.telveto.salesman.module.storeservice.view.StoreServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

/** A visit at a store: store detail "签到" -> sign-in with photo and location -> service hub -> sign-out. */
@RunWith(RobolectricTestRunner.class)
public class StoreVisitTest {

    /** The salesman logged in, standing (by GPS) at the store, with a camera app on the device; the store's detail opened. */
    private static Activity atStore(long storeId) throws Exception {
        return atStore(TestSupport.startLoggedIn(), storeId);
    }

    private static Activity atStore(Activity home, long storeId) throws Exception {
        JsonObject store = SalesServer.get().find("stores", "storeId", storeId);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(store.get("latitude").getAsDouble() + 0.0001);
        fix.setLongitude(store.get("longitude").getAsDouble() + 0.0001);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityNavigator.openNewStoreDetail(home, storeId);
        return TestSupport.next();
    }

    /** Taps the store detail operation with the label, scrolling the detail's list to it. */
    private static void operate(Activity detail, String label) throws Exception {
        View root = detail.getWindow().getDecorView();
        RecyclerView list = find(root, RecyclerView.class);
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestSupport.idleUntil(() -> true);
            if (click(root, label)) return;
        }
        throw new AssertionError("no operation " + label);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the shown text as TestSupport.click does; false when the view shows no such text. */
    private static boolean click(View view, String text) {
        if (view == null || TestSupport.withText(view, text) == null) return false;
        TestSupport.click(view, text);
        return true;
    }

    /** What the latest toast says (plain text, or the texts of its own view). */
    private static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : textIn(t.getView());
    }

    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(textIn(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The shown dialog that says the text, or null. */
    private static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).contains(text)) return d.getWindow().getDecorView();
        }
        return null;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the photo box; the camera app writes a small JPEG to the FileProvider Uri it was given and answers OK. */
    private static void takePhoto(Activity screen, int box) throws Exception {
        TestSupport.tap(screen.findViewById(box));
        Intent[] started = new Intent[1];
        TestSupport.idleUntil(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started[0].getAction());
        Uri out = started[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        try (OutputStream o = screen.getContentResolver().openOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(screen).receiveResult(started[0], Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> false);
    }

    /** Signs in at the store from its detail screen; returns the service hub that opens. */
    private static StoreServiceListActivity signIn(Activity detail) throws Exception {
        operate(detail, "签到");
        StoreSigninActivity signin = TestSupport.next();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(root(signin)).contains("浙江省杭州市西湖区文三路")
                || !TestSupport.texts(root(signin)).contains("定位中...")));
        takePhoto(signin, R.id.rl_empty);
        assertTrue(click(root(signin), "签到"));
        return TestSupport.next();
    }

    private static JsonObject openSign(long storeId) {
        for (JsonElement e : SalesServer.get().db.getAsJsonArray("signs")) {
            JsonObject sign = e.getAsJsonObject();
            if (sign.get("storeId").getAsLong() == storeId && sign.get("outTime").isJsonNull()) return sign;
        }
        return null;
    }

    /** Job 1 (and the hub, job 2): located by GPS, a photo taken, the photo uploaded, the sign-in stored, the hub opened with the store's status. */
    @Test
    public void signInAtStore() throws Exception {
        Activity detail = atStore(1001);
        StoreServiceListActivity hub = signIn(detail);
        JsonObject sign = openSign(1001);
        assertNotNull(sign);
        assertTrue(sign.get("photo").getAsString().endsWith(".jpg"));
        assertEquals(1, SalesServer.get().log.stream().filter("POST /api/salesman/photo/ossImage"::equals).count());
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/tags/finish/status/1001"));
        assertTrue(TestSupport.texts(root(hub)).containsAll(java.util.Arrays.asList("发优惠券", "推荐商品", "下一步", "问题反馈")));

        // the store can take a suggested order, so the visit goes on only after the goods are pushed
        assertTrue(click(root(hub), "下一步"));
        assertEquals("请完成【建议订单】,再进行下一步", toast());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** Job 6 after the phone turned on the homepage: the sign-out reloads today's plan once, for the plan tab that shows. */
    @Test
    public void signOutReloadsThePlanOnce() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        home.recreate();
        StoreServiceListActivity hub = signIn(atStore(home, 1005));
        assertTrue(click(root(hub), "下一步"));
        StoreSignoutActivity signout = TestSupport.next();
        TestSupport.idleUntil(() -> !TestSupport.texts(root(signout)).contains("定位中..."));
        takePhoto(signout, R.id.rl_content);
        long plans = SalesServer.get().log.stream().filter(l -> l.startsWith("GET /api/salesman/store/visit/todayPlan")).count();
        assertTrue(click(root(signout), "签退"));
        assertTrue(click(dialogWith("停留时间过短，确定离店吗？"), "确定"));
        TestSupport.next();
        TestSupport.idleUntil(() -> false);
        assertEquals(plans + 1, SalesServer.get().log.stream().filter(l -> l.startsWith("GET /api/salesman/store/visit/todayPlan")).count());
    }

    /** Jobs 2 and 6: hub "下一步" -> sign-out with a photo (a short stay confirmed) -> store detail; a new sign-in then waits out the interval. */
    @Test
    public void signOutAfterVisit() throws Exception {
        Activity detail = atStore(1005);
        StoreServiceListActivity hub = signIn(detail);
        assertTrue(click(root(hub), "下一步"));
        StoreSignoutActivity signout = TestSupport.next();
        TestSupport.idleUntil(() -> !TestSupport.texts(root(signout)).contains("定位中..."));
        assertTrue(click(root(signout), "签退"));
        assertTrue(click(dialogWith("停留时间过短，确定离店吗？"), "确定"));
        assertEquals("请拍照证明", toast());

        takePhoto(signout, R.id.rl_content);
        assertTrue(click(root(signout), "签退"));
        View tooShort = dialogWith("停留时间过短，确定离店吗？");
        assertNotNull(tooShort);
        assertTrue(click(tooShort, "确定"));
        Activity back = TestSupport.next();
        assertEquals(NewStoreDetailActivity.class, back.getClass());
        assertNull(openSign(1005));
        assertEquals(2, SalesServer.get().log.stream().filter("POST /api/salesman/photo/ossImage"::equals).count());

        // the minimum interval between visits (5 minutes in the data) holds the next sign-in, at the next store
        ActivityNavigator.openNewStoreDetail(back, 1004);
        Activity next = TestSupport.next();
        operate(next, "签到");
        assertNotNull(dialogWith("拜访间隔过短"));
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    /** A visit left open at one store stops a sign-in at another: the app offers to sign the first out (forced). */
    @Test
    public void openVisitElsewhereBlocksSignIn() throws Exception {
        StoreServiceListActivity hub = signIn(atStore(1001));
        ActivityNavigator.openNewStoreDetail(hub, 1002);
        Activity other = TestSupport.next();
        operate(other, "签到");
        View dialog = dialogWith("您在“好又多便利店(文三路店)”还没有签退，请先签退");
        assertNotNull(dialog);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(click(dialog, "确定"));
        TestSupport.idleUntil(() -> openSign(1001) == null);
        assertNull(openSign(1001));
        assertTrue(TestSupport.texts(root(other)).contains("签到"));
    }
}
