/*
 * Login tests against the stub server: a first start that walks from EnterActivity through the
 * splash to the login screen, and a returning start with a stored account. The private type helper
 * fills both fields through AccountTest.type, ticks the privacy box and taps login, so every
 * attempt takes the same path.
 */
package com.telveto.salesman.module.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.homepage.view.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Types the account, ticks the privacy box if it isn't, and taps the login button. */
    private static void type(Activity login, String name, String password) {
        // TextInputLayout wraps the real field, and getEditText returns the EditText that is typed
        // into.
        AccountTest.type(((TextInputLayout) login.findViewById(R.id.til_login_name)).getEditText(), name);
        AccountTest.type(((TextInputLayout) login.findViewById(R.id.til_password)).getEditText(), password);
        android.widget.CheckBox agree = login.findViewById(R.id.cb_privacy_policy);
        // A tap toggles the box, so it is tapped only when unchecked. After the first attempt it
        // stays ticked, and tapping again would untick it.
        if (!agree.isChecked()) {
            TestSupport.tap(agree);
        }
        TestSupport.click(login.getWindow().getDecorView(), "登录");
    }

    /** A first start goes splash -> login (the photo taps open nothing in a release build); a wrong password shows the server's refusal, the right one the homepage. */
    @Test
    public void logIn() throws Exception {
        SalesServer.start();
        // Called before the activity is built, so this start reaches the login screen instead of
        // logging in by itself as autoLoginAtStart does.
        TestSupport.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(EnterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        TestSupport.next();
        // The first next() is the splash, and the second is the screen the splash opens.
        Activity login = TestSupport.next();
        assertEquals(LoginActivity.class, login.getClass());
        // Six taps on the image; a null next started activity afterwards shows that none opened.
        for (int i = 0; i < 6; i++) {
            TestSupport.tap(login.findViewById(R.id.iv_zskx));
        }
        org.junit.Assert.assertNull("a release build opens no developer options", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(login, "zhangwei", "wrong");
        // The server's refusal arrives asynchronously, so this waits for the message first.
        TestSupport.idleUntil(() -> TestSupport.texts(login.getWindow().getDecorView()).contains("账号或密码错误"));
        assertTrue(TestSupport.texts(login.getWindow().getDecorView()).contains("账号或密码错误"));

        type(login, "zhangwei", "Zw#2024sale");
        Activity home = TestSupport.next();
        assertEquals("HomepageActivity", home.getClass().getSimpleName());
        assertTrue(TestSupport.texts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("门店订单", "KPI考核", "门店公排")));
    }

    /** A returning salesman's start logs in by itself with the stored account. */
    @Test
    public void autoLoginAtStart() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        assertTrue(TestSupport.texts(home.getWindow().getDecorView()).contains("张伟"));
        // Exactly one token POST in the server log means the start-up logged in once and did not
        // retry.
        assertEquals(1, SalesServer.get().log.stream().filter("POST /api/salesman/auth/token"::equals).count());
    }
}
