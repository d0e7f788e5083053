package com.telveto.salesman;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.telveto.salesman.module.homepage.view.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.SalesServer;

/**
 * The start (README): the stub sales server, then the app booted from its launcher intent as a
 * device would, followed from screen to screen: splash, login with a seeded account, homepage.
 * Prints each screen with its visible texts and saves its screenshot under target/screens.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SalesServer.start();
        // the person answers the system's permission prompt with "allow"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), EnterActivity.class.getName());
        Activity screen = Robolectric.buildActivity(EnterActivity.class, launcher).setup().get();
        int n = 0;
        show(screen, n++);
        while ((screen = TestSupport.next()) != null) {
            show(screen, n++);
            if (screen.getClass().getSimpleName().equals("LoginActivity")) {
                type(screen, R.id.til_login_name, "zhangwei");
                type(screen, R.id.til_password, "Zw#2024sale");
                System.out.println("  typed zhangwei / ******** and clicked " + screen.findViewById(R.id.btn_login).performClick());
            }
        }
    }

    private static void type(Activity screen, int layoutId, String text) {
        EditText field = ((TextInputLayout) screen.findViewById(layoutId)).getEditText();
        assertNotNull(field);
        field.setText(text);
    }

    private static void show(Activity screen, int n) throws Exception {
        System.out.println("screen " + n + ": " + screen.getClass().getSimpleName() + " " + TestSupport.texts(screen.getWindow().getDecorView()));
        System.out.println("  screenshot " + TestSupport.screenshot(screen, n + "-" + screen.getClass().getSimpleName()));
    }
}
