/*
 * Exercises the account tab, reached through AccountTest.accountTab after a logged-in start. The
 * update test first gets the up-to-date toast. It then raises lastVersion in the server's data and
 * binds ApkDownloadService by hand. Tapping update must bring up the download dialog fragment, and
 * the service must queue one DownloadManager request for the new APK, which the server can serve.
 * A failed download must make the dialog offer a retry. The log-out test confirms the dialog and
 * expects the login screen, with the stored login name cleared.
 */
package com.telveto.salesman.module.account.view;

import static com.telveto.salesman.module.account.view.AccountTest.accountTab;
import static com.telveto.salesman.module.account.view.AccountTest.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.databinding2.LoadingPanelBinding;
import app.helper.Preferences;

import com.google.gson.JsonObject;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.util.upgrade.ApkDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stub.server.SalesServer;

/** The account tab ("me"): who is logged in, the version with its update check and download, log out (job 4). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void checkForUpdateAndDownloadTheApk() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        LoadingPanelBinding tab = accountTab(home);
        // The header must show the seeded user's name, phone and version label.
        assertTrue(TestSupport.texts(tab.getRoot()).containsAll(java.util.Arrays.asList("张伟", "13805710101", "V3.33.5")));

        TestSupport.click(tab.getRoot(), "检查更新");
        assertTrue(TestSupport.idleUntil(() -> AccountTest.toasted("已是最新版本")));

        JsonObject version = SalesServer.get().db.getAsJsonObject("version");
        // SalesServer.get() returns the running server, so this edit to its data changes what the
        // next update check reports.
        version.addProperty("lastVersion", "3.34.0");
        // the system's side of the download service: the service, bound on request
        ServiceController<ApkDownloadService> service = Robolectric.buildService(ApkDownloadService.class).create();
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind real services; this makes a bindService call for that
        // component receive the binder of the service created above.
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ApkDownloadService.class), service.get().onBind(new Intent()));
        TestSupport.click(tab.getRoot(), "检查更新");
        TestSupport.click(dialogWith(version.get("versionMessage").getAsString()).getWindow().getDecorView(), "立即更新");
        // The download is expected to have been started with a download_url extra;
        // findFirst().get() throws if no started service carries it.
        Intent bound = shadowOf((android.app.Application) app).getAllStartedServices().stream()
                .filter(i -> i.hasExtra("download_url")).findFirst().get();
        TestSupport.idleUntil(() -> ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("downloadApk") != null);
        assertTrue(((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("downloadApk").isAdded());

        // Passing the started intent to onBind does the system's part of binding, which is when
        // the service queues the download, so exactly one request is expected.
        service.get().onBind(bound);
        DownloadManager downloads = (DownloadManager) service.get().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String uri = shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString();
        // The URL must end with the APK path for the raised version, so the version number feeds
        // the file name.
        assertTrue(uri, uri.endsWith("/mobile/android/salesman/sample_salesman_3.34.0.apk"));
        // what the system's download manager would fetch: the server serves the new version's APK
        SalesServer.get().db.getAsJsonObject("apk").addProperty("path", "files/mobile/android/salesman/sample_salesman_3.34.0.apk");
        try (okhttp3.Response apk = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(uri).build()).execute()) {
            assertEquals(200, apk.code());
            assertEquals("application/vnd.android.package-archive", apk.header("Content-Type"));
        }

        // the download manager ends the download as failed: the dialog offers the retry
        shadowOf(shadowOf(downloads).getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        // The broadcast names download id 0, the id the test takes for the single queued request,
        // whose status was just set to failed.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentByTag("downloadApk")).getDialog();
        // The dialog updates after the broadcast's receiver runs on the main looper, so its texts
        // are polled instead of read at once.
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("下载失败", "点我重试"))));
    }

    @Test
    public void logOut() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(accountTab(home).getRoot(), "退出登录");
        TestSupport.click(dialogWith("确定退出登录？").getWindow().getDecorView(), "确定");
        // Confirming log-out must start the login screen, which next() picks up from the started
        // intents.
        assertEquals(LoginActivity.class, TestSupport.next().getClass());
        assertEquals("", Preferences.getInstance().getString("login_name"));
    }
}
