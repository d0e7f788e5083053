/*
 * Checks the developer options as a debug build: a run of taps on the login screen's photo opens
 * them, an environment is added, picked and switched to. Robolectric's shadow of AppInitializer
 * answers the build-type queries as a debug build and records the app exit a switch triggers
 * instead of letting it run. The test starts from a fresh process with the stub server running and
 * ends by checking the stored host and that user preferences were cleared.
 */
package com.telveto.salesman.module.develop.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.EditFormBinding2;
import app.databinding2.RecyclerTitleBinding;
import app.helper.Preferences;
import b.f.a.h.app.AppInitializer;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.account.view.AccountTest;
import com.telveto.salesman.module.account.view.LoginActivity;
import com.telveto.salesman.module.homepage.view.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stub.server.SalesServer;

/** Job 9 of the account issue: the developer options, which only a non-release build opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevelopOptionsTest.DebugBuild.class)
public class DevelopOptionsTest {

    /**
     * The app as a debug build: AppConfig fixes the release type, so the test host answers the
     * build-type questions as a debug build's AppConfig would; the exit after a switch is recorded
     * instead of ending the test JVM.
     */
    @Implements(AppInitializer.class)
    public static class DebugBuild {
        /**
         * Set by the shadowed exit and polled by the test to know when the switch has finished;
         * static, so it carries across tests in the same class loader.
         */
        static boolean exited;

        @Implementation
        protected static boolean isRelease() {
            // A release answer here would keep the options closed.
            return false;
        }

        @Implementation
        protected static boolean isDebug() {
            return true;
        }

        @Implementation
        protected static void exitApp() {
            // Only records the call, so the test runner keeps running after a switch.
            exited = true;
        }
    }

    /** Five quick taps on the login photo -> options -> environments: add one, pick it, switch to it. */
    @Test
    public void addPickAndSwitchEnvironment() throws Exception {
        SalesServer.start();
        TestSupport.freshProcess();
        // A user preference that the switch is expected to clear.
        Preferences.getUserPreferences().putString("draft", "kept until a switch", true);
        // Granted up front so the start screen goes on to login without asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(EnterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // The start screen opens first; the next activity is the login screen.
        TestSupport.next();
        LoginActivity login = TestSupport.next();
        View photo = login.findViewById(R.id.iv_zskx);
        // Six quick taps on the login photo open the options.
        for (int i = 0; i < 6; i++) {
            TestSupport.tap(photo);
        }
        DevelopOptionActivity options = TestSupport.next();
        // The options show the host currently in use.
        assertTrue(TestSupport.texts(options.getWindow().getDecorView()).contains("http://sales.oldtest.example"));

        TestSupport.click(options.getWindow().getDecorView(), "切换环境");
        EnvironmentActivity environments = TestSupport.next();
        RecyclerTitleBinding list = AccountTest.binding(environments);
        TestSupport.tap(AccountTest.view(list, "mAddButton"));
        EnvironmentAddActivity add = TestSupport.next();
        EditFormBinding2 form = AccountTest.binding(add);
        AccountTest.type(form.nameInput, "本机");
        AccountTest.type(form.phoneInput, "http://sales.local.example");
        TestSupport.click(add.getWindow().getDecorView(), "提交");
        // Returns the added environment to the list, which stores it under the app preferences'
        // host list.
        TestSupport.returnResult(environments, add);
        assertTrue(Preferences.getAppPreferences().getString("all_host").contains("http://sales.local.example"));

        RecyclerView rows = list.recyclerView;
        // Row 4 is expected to be the environment just added; the recycler must lay it out before
        // its holder exists.
        rows.scrollToPosition(4);
        TestSupport.idleUntil(() -> rows.findViewHolderForAdapterPosition(4) != null);
        TestSupport.tap(rows.findViewHolderForAdapterPosition(4).itemView);
        TestSupport.click(list.getRoot(), "切换环境");
        // The confirmation dialog is found by its message; its confirm button starts the switch.
        TestSupport.click(AccountTest.dialogWith(environments.getString(R.string.dev_change_environment_confirm_msg))
                .getWindow().getDecorView(), environments.getString(R.string.dev_sure));
        TestSupport.idleUntil(() -> DebugBuild.exited);
        // The picked host becomes the active one, and the user preferences are cleared.
        assertEquals("http://sales.local.example", Preferences.getAppPreferences().getString("zskx_host"));
        assertEquals("", Preferences.getUserPreferences().getString("draft"));
    }
}
