/*
 * Checks the rules behind the store account and perfect-info forms, reusing
 * `StoreMakeAccountTest`'s static helpers to open screens and read fields and toasts. The captcha
 * test swaps RxJava's computation scheduler for a `TestScheduler`, so the resend countdown runs on
 * virtual time that the test advances by hand. The handler is restored in `finally`. The
 * perfect-info test empties a required field, fills it again, and checks each message while the
 * stub server's log shows no save request.
 */
package com.telveto.salesman.module.store.info.view;

import static com.telveto.salesman.module.store.info.view.StoreMakeAccountTest.hinted;
import static com.telveto.salesman.module.store.info.view.StoreMakeAccountTest.openMakeAccount;
import static com.telveto.salesman.module.store.info.view.StoreMakeAccountTest.phone;
import static com.telveto.salesman.module.store.info.view.StoreMakeAccountTest.texts;
import static com.telveto.salesman.module.store.info.view.StoreMakeAccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.helper.ActivityNavigator;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stub.server.SalesServer;

/** The rules the store account and perfect-info forms rest on: required fields and the captcha countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreMakeAccountRuleTest {

    /** Both fields are asked for by name; the code can't be asked again while the minute counts down, then it can. */
    @Test
    public void captchaRequiredAndCountdown() throws Exception {
        Activity make = openMakeAccount(1013);
        // The form starts with the store's own phone number filled in.
        assertEquals("13906710013", phone(make).getText().toString());
        // With the phone emptied, the phone message comes first, before the captcha is checked.
        phone(make).setText("");
        TestSupport.click(make.getWindow().getDecorView(), "确定");
        assertEquals("请输入手机号", toast());
        phone(make).setText("13800138008");
        TestSupport.click(make.getWindow().getDecorView(), "确定");
        assertEquals("请输入验证码", toast());

        // The scheduler must be swapped before the countdown starts, or the countdown would run on
        // real time.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            TestSupport.click(make.getWindow().getDecorView(), "重新发送");
            assertTrue(TestSupport.idleUntil(() -> {
                // `triggerActions` runs only what is due at the current virtual time, giving the
                // first tick without advancing the clock.
                clock.triggerActions();
                return texts(make).contains("59秒后重发");
            }));
            // A click during the countdown must not send another captcha; the count checked below
            // proves it.
            TestSupport.click(make.getWindow().getDecorView(), "59秒后重发");
            // 58 more seconds take the countdown from 59 to 1.
            clock.advanceTimeBy(58, TimeUnit.SECONDS);
            assertTrue(TestSupport.idleUntil(() -> texts(make).contains("1秒后重发")));
            // Only the first send reached the server.
            assertEquals(1, SalesServer.get().table("captchas").size());
            // The last second ends the countdown and restores the resend label.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            assertTrue(TestSupport.idleUntil(() -> texts(make).contains("重新发送")));
            TestSupport.click(make.getWindow().getDecorView(), "重新发送");
            // A second captcha record shows the resend works again after the countdown.
            assertTrue(TestSupport.idleUntil(() -> SalesServer.get().table("captchas").size() == 2));
        } finally {
            // Clearing the handler in `finally` gives later tests the normal scheduler even when
            // an assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** The perfect-info form names the first empty field, then the missing photo, and sends nothing. */
    @Test
    public void perfectInfoRequiredFields() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openPerfectStoreInfo(home, 1013);
        Activity perfect = TestSupport.next();
        TestSupport.idleUntil(() -> texts(perfect).contains("兴旺粮油店"));
        // The name field is found by its hint, the same text as its missing-field message.
        EditText name = (EditText) hinted(perfect.getWindow().getDecorView(), "请输入门店名称");
        name.setText("");
        TestSupport.click(perfect.getWindow().getDecorView(), "确定");
        assertEquals("请输入门店名称", toast());
        name.setText("兴旺粮油店");
        TestSupport.click(perfect.getWindow().getDecorView(), "确定");
        assertEquals("请上传门头照片", toast());
        // The stub server's log holds no save request, so neither refused click sent anything.
        assertFalse(SalesServer.get().log.contains("POST /api/salesman/store/saveInfo"));
    }
}
