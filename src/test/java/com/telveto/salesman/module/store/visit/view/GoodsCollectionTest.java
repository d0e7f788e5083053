package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.storeservice.view.StoreServiceListActivity;
import com.zbar.lib.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import app.helper.ActivityNavigator;
import stub.server.SalesServer;

/** Goods collection: the visit's service hub -> the store's collection task -> scanning shelf barcodes for one rule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp") // a phone of today's size: the scan screen stacks camera, results and controls
public class GoodsCollectionTest {

    /** Signed in at the store (located at it, a photo taken) as its detail's "签到" leads: the service hub. */
    private static StoreServiceListActivity hub(long storeId) throws Exception {
        Activity home = TestSupport.startLoggedIn();
        JsonObject store = SalesServer.get().find("stores", "storeId", storeId);
        TestSupport.standAt(store.get("latitude").getAsDouble() + 0.0001, store.get("longitude").getAsDouble() + 0.0001);
        TestSupport.installCamera();
        ActivityNavigator.openNewStoreDetail(home, storeId);
        Activity detail = TestSupport.next();
        RecyclerView operations = find(detail.getWindow().getDecorView(), RecyclerView.class);
        TestSupport.idleUntil(() -> operations.getAdapter() != null && operations.getAdapter().getItemCount() > 1);
        for (int i = 0; i < operations.getAdapter().getItemCount() && !TestSupport.texts(operations).contains("签到"); i++) {
            operations.scrollToPosition(i);
            TestSupport.idleUntil(() -> true);
        }
        TestSupport.click(operations, "签到");
        Activity signin = TestSupport.next();
        TestSupport.idleUntil(() -> !TestSupport.texts(signin.getWindow().getDecorView()).contains("定位中..."));
        TestSupport.tap(signin.findViewById(R.id.rl_empty));
        // the photo is compressed in the background before the screen takes it
        java.lang.reflect.Field presenter = StoreSigninActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        androidx.databinding.ObservableField<String> photo = ((app.store.visit.map.StoreSigninViewModel) presenter.get(signin)).photoUrl;
        TestSupport.takePhoto(signin);
        TestSupport.idleUntil(() -> photo.get() != null && !photo.get().isEmpty());
        TestSupport.click(signin.getWindow().getDecorView(), "签到");
        StoreServiceListActivity hub = TestSupport.next();
        TestSupport.idleUntil(() -> SalesServer.get().log.stream().anyMatch(l -> l.contains("coupon")));
        return hub;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The back camera shows the shelf label: a preview frame (NV21, the camera's landscape) with the EAN-13 code across it. */
    private static void scanLabel(StoreGoodsCollectionScanActivity screen, String ean) throws Exception {
        if (screen.getCaptureHandler() == null) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
            SurfaceHolder holder = screen.getSurfaceView().getHolder();
            for (SurfaceHolder.Callback c : shadowOf(screen.getSurfaceView()).getFakeSurfaceHolder().getCallbacks()) {
                c.surfaceCreated(holder);
            }
        }
        Point size = CameraManager.get().getCameraResolution();
        // the preview is turned a quarter for the portrait screen, so the bars run along the frame's rows
        BitMatrix bars = new EAN13Writer().encode(ean, BarcodeFormat.EAN_13, size.y, 1);
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                frame[y * size.x + x] = bars.get(size.y - 1 - y, 0) && x > size.x / 4 && x < size.x * 3 / 4 ? 0 : (byte) 0xff;
            }
        }
        java.lang.reflect.Field camera = CameraManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        shadowOf((Camera) camera.get(CameraManager.get())).invokePreviewCallback(frame);
    }

    /** The hub's "采集商品" -> the task -> "开始采集" on its first rule (碳酸饮料): the scan screen. */
    private static StoreGoodsCollectionScanActivity scanFirstRule(StoreServiceListActivity hub, StoreGoodsCollectionTaskActivity[] task) throws Exception {
        TestSupport.click(hub.getWindow().getDecorView(), "采集商品");
        task[0] = TestSupport.next();
        View taskRoot = task[0].getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(taskRoot).contains("果汁茶饮")));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0)); // the scan beep
        TestSupport.click(taskRoot, "开始采集");
        return TestSupport.next();
    }

    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Job 4: hub "采集商品" -> the task's rules -> "开始采集" -> two shelf labels scanned -> submitted; the task shows the rule done. */
    @Test
    public void collectByScanning() throws Exception {
        StoreGoodsCollectionTaskActivity[] task = new StoreGoodsCollectionTaskActivity[1];
        StoreGoodsCollectionScanActivity scan = scanFirstRule(hub(1002), task);
        View scanRoot = scan.getWindow().getDecorView();
        assertEquals(Arrays.asList("返回", "0/2", "碳酸饮料", "采集要求", "提交"), TestSupport.texts(scanRoot));

        scanLabel(scan, "6954767410388");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(scanRoot).contains("可口可乐 330ml*24罐")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the preview restarts a second after a read
        scanLabel(scan, "6901939621608");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(scanRoot).contains("百事可乐 330ml*24罐")));
        assertEquals("2/2", TestSupport.texts(scanRoot).get(1));

        TestSupport.click(scanRoot, "提交");
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View taskRoot = task[0].getWindow().getDecorView();
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(taskRoot).contains("2/2")));
        assertTrue(scan.isFinishing());
        assertEquals("采集成功", latestToast());
        List<String> gathered = new ArrayList<>();
        for (JsonObject g : SalesServer.get().where("gathered", "_storeId", 1002L, "detailId", 11L)) gathered.add(g.get("barcode").getAsString());
        assertEquals(Arrays.asList("6901939621608", "6954767410388"), gathered); // newest scan first, as listed
        assertEquals(Arrays.asList("碳酸饮料", "2/2", "继续采集", "果汁茶饮", "0/2", "开始采集"), TestSupport.texts(taskRoot).subList(2, 8));
    }

    /** Goods the store has already given are shown with the server's remark, not counted, then dropped; nothing left to submit. */
    @Test
    public void goodsAlreadyCollectedAreDropped() throws Exception {
        StoreGoodsCollectionScanActivity scan = scanFirstRule(hub(1001), new StoreGoodsCollectionTaskActivity[1]);
        View scanRoot = scan.getWindow().getDecorView();
        scanLabel(scan, "6954767410388");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(scanRoot).contains("该商品已采集")));
        assertEquals("0/2", TestSupport.texts(scanRoot).get(1));
        assertTrue(TestSupport.idleUntil(() -> !TestSupport.texts(scanRoot).contains("该商品已采集"))); // five seconds on the list

        TestSupport.click(scanRoot, "提交");
        assertEquals("请先采集商品", latestToast());
        assertFalse(SalesServer.get().log.contains("POST /api/salesman/store/sign/gather/done"));
    }
}
