/*
 * Drives the app's entry screen against the stub server and answers its runtime permission request
 * with a refusal for every name. It then checks that the settings prompt appears and that no
 * further screen is started. The steps must run in this order: the permission intent is read from
 * the splash before the refusal is fed back, and the dialog exists only after the looper has
 * idled.
 */
package com.telveto.salesman.module.homepage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.SalesServer;

/** The splash asks for the permissions through the app's RxPermissions; a refusal stops the start with a prompt. */
@RunWith(RobolectricTestRunner.class)
public class SplashPermissionTest {

    @Test
    public void refusedPermissionsShowTheSettingsPromptAndGoNoFurther() throws Exception {
        SalesServer.start();
        Robolectric.buildActivity(EnterActivity.class).setup();
        Activity splash = TestSupport.next();
        // the platform's permission screen, started for the app's PermissionFragment, answers "deny"
        Intent asked = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // One answer per requested name, so a request for three permissions gets three
        // PERMISSION_DENIED values; a shorter array would not be a full refusal.
        int[] answers = new int[names.length];
        java.util.Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, answers));
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("快销专员需要知道设备状态、访问内存卡保存数据、获取位置匹配数据",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        Intent started;
        // Drains every remaining started intent. One with a component means the start went on to a
        // screen, while action-only intents without a component are allowed.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull("the start went on to " + started, started.getComponent());
        }
    }
}
