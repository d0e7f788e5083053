package com.telveto.salesman;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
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
 * device would, standing near the seeded stores, followed from screen to screen: splash, login with
 * a seeded account (the privacy box ticked, then the login button tapped), homepage.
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
        // the phone's position, from GPS and from the network, near the seeded stores (stubs/server/data.json)
        TestSupport.standAt(30.2800, 120.1270);
        Location network = new Location(LocationManager.NETWORK_PROVIDER);
        network.setLatitude(30.2801);
        network.setLongitude(120.1271);
        network.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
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
                TestSupport.tap(screen.findViewById(R.id.cb_privacy_policy));
                TestSupport.tap(screen.findViewById(R.id.btn_login));
                System.out.println("  typed zhangwei / ********, ticked the privacy box and tapped 登录");
            }
        }
    }

    private static void type(Activity screen, int layoutId, String text) {
        EditText field = ((TextInputLayout) screen.findViewById(layoutId)).getEditText();
        assertNotNull(field);
        TestSupport.tap(field);
        field.setText(text);
    }

    private static void show(Activity screen, int n) throws Exception {
        System.out.println("screen " + n + ": " + screen.getClass().getSimpleName() + " " + TestSupport.texts(screen.getWindow().getDecorView()));
        System.out.println("  screenshot " + TestSupport.screenshot(screen, n + "-" + screen.getClass().getSimpleName()));
    }
}
