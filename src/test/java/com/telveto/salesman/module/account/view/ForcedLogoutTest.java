/*
 * Tests that a session the server ends while the homepage is open shows a logout dialog, clears
 * the stored login name and returns to the splash. Each test starts logged in, then changes server
 * state so that the next workbench request is refused. The changes are disabling the account,
 * logging the account in from another device id, and raising the minimum version. refusedWith
 * makes that request, confirms the dialog and returns the splash for any further checks.
 */
package com.telveto.salesman.module.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioGroup;

import app.helper.Preferences;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.homepage.view.SplashActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.SalesServer;

/** The server ends a live session with code 411, 602 or 455: ErrorConsumer's logout dialog, then the splash. */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest {

    /** Selects the workbench tab (it asks the server) and confirms the logout dialog showing the message; returns the splash. */
    private static Activity refusedWith(Activity home, String message) throws Exception {
        // Taps the first tab and then the workbench button, so the workbench is selected after the
        // server state changed and its request meets the refusal.
        TestSupport.tap(((RadioGroup) home.findViewById(R.id.rb_work).getParent()).getChildAt(0));
        TestSupport.tap(home.findViewById(R.id.rb_work));
        Dialog[] shown = new Dialog[1];
        // Polls the shown dialogs the same way AccountTest.dialogWith does, keeping the first one
        // still showing the message.
        TestSupport.idleUntil(() -> (shown[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && TestSupport.texts(d.getWindow().getDecorView()).contains(message)).findFirst().orElse(null)) != null);
        assertTrue("no logout dialog saying " + message, shown[0] != null);
        TestSupport.click(shown[0].getWindow().getDecorView(), "确定");
        // Confirming clears the stored login name to an empty string before the splash is started.
        assertEquals("", Preferences.getInstance().getString("login_name"));
        Activity splash = TestSupport.next();
        assertEquals(SplashActivity.class, splash.getClass());
        return splash;
    }

    @Test
    public void disabledAccountIsLoggedOutToTheLogin() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Marks the account disabled directly in the server's in-memory record.
        SalesServer.get().find("salesmen", "loginName", "zhangwei").addProperty("_disabled", true);
        refusedWith(home, "您的账号已被停用，请联系管理员");
        // With no login name left, the splash goes on to the login screen.
        assertEquals(LoginActivity.class, TestSupport.next().getClass());
    }

    @Test
    public void loginOnAnotherPhoneEndsThisSession() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Logs the same account in through the stub server's port with a different device id
        // header, as a second phone would. This app's token is refused from then on.
        Request login = new Request.Builder()
                .url("http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/api/salesman/auth/token")
                .header("Laimi-DeviceID", "another-phone")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"loginName\":\"zhangwei\",\"password\":\"Zw#2024sale\"}"))
                .build();
        // Only the server-side effect matters here, so the response is closed unread.
        new OkHttpClient().newCall(login).execute().close();
        refusedWith(home, "您的账号已在其他设备登录，请重新登录");
    }

    @Test
    public void unsupportedVersionIsLoggedOutToTheSplashsUpdate() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        JsonObject version = SalesServer.get().db.getAsJsonObject("version");
        // Setting both versions to 3.40.0 puts them above the app's V3.33.5, so the running
        // version is refused.
        version.addProperty("minVersion", "3.40.0");
        version.addProperty("lastVersion", "3.40.0");
        Activity splash = refusedWith(home, "当前版本已停止使用，请升级后重新登录");
        // After the splash opens, this waits for its latest dialog to show the server's
        // versionMessage. The assert repeats the check and lists the dialog's texts as its failure
        // message.
        TestSupport.idleUntil(() -> TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(version.get("versionMessage").getAsString()));
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString(),
                TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(version.get("versionMessage").getAsString()));
    }
}
