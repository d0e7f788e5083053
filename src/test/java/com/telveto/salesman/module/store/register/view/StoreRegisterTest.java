/*
 * Robolectric tests of opening a survey store's buyer account. The flow goes from the phone screen
 * to the captcha screen, the result screen with the account and first password, the time prompt
 * and the out-store form. It also covers the refusals for a short phone number and a wrong
 * captcha. The captcha code is read from the server's `captchas` table, and the `stores` table
 * shows whether an account was made.
 */
package com.telveto.salesman.module.store.register.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class StoreRegisterTest {

    /** Types into the field with the id, which must be the one shown. */
    private static void type(Activity activity, int id, String text) {
        TextView field = activity.findViewById(id);
        assertTrue(field.isShown());
        field.setText(text);
    }

    private static java.util.List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog exists or the latest one is dismissed, so
        // `contains` checks are false instead of throwing.
        return dialog == null || !dialog.isShowing() ? java.util.Collections.emptyList() : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** The survey store's buyer account by phone and captcha: the account and first password shown, then the out-store form. */
    @Test
    public void createBuyerAccountByPhoneAndCaptcha() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openCreateAccountQRCode(home, 1008L);
        Activity qr = TestSupport.next();
        TestSupport.click(qr.getWindow().getDecorView(), "创建账号");
        Activity phone = TestSupport.next();
        assertEquals(CreateStoreAccountActivity.class, phone.getClass());
        type(phone, R.id.et_account, "13812345678");
        TestSupport.click(phone.getWindow().getDecorView(), "下一步");
        Activity captcha = TestSupport.next();
        assertEquals(CreateStoreAccountCaptchaActivity.class, captcha.getClass());

        TextView send = (TextView) TestSupport.withText(captcha.getWindow().getDecorView(), "获取验证码");
        TestSupport.tap(send);
        // After the tap the button counts down, ending in 秒后重新获取, and stays disabled; the server
        // records exactly one captcha.
        TestSupport.idleUntil(() -> send.getText().toString().endsWith("秒后重新获取"));
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒后重新获取"));
        assertFalse(send.isEnabled());
        assertEquals(1, SalesServer.get().table("captchas").size());

        String code = SalesServer.get().table("captchas").get(0).getAsJsonObject().get("captcha").getAsString();
        type(captcha, R.id.et_captcha, code);
        TestSupport.click(captcha.getWindow().getDecorView(), "确定");
        Activity result = TestSupport.next();
        assertEquals(CreateStoreAccountResultActivity.class, result.getClass());
        JsonObject store = SalesServer.get().find("stores", "account", "13812345678");
        java.util.List<String> shown = TestSupport.texts(result.getWindow().getDecorView());
        // Each value directly follows its label in the screen's texts. The password shown must
        // equal the one the server stored.
        assertEquals("13812345678", shown.get(shown.indexOf("账号") + 1));
        assertEquals(store.get("_password").getAsString(), shown.get(shown.indexOf("密码") + 1));

        TestSupport.click(result.getWindow().getDecorView(), "下一步");
        Activity prompt = TestSupport.next();
        assertEquals(CreateStoreAccountTimePromptActivity.class, prompt.getClass());
        TestSupport.click(prompt.getWindow().getDecorView(), "去完善门店信息");
        Activity outStore = TestSupport.next();
        assertEquals(StoreFullInfoOutStoreActivity.class, outStore.getClass());
        // The out-store form gets the new store's id and the survey store's id as extras.
        assertEquals(store.get("storeId").getAsLong(), outStore.getIntent().getLongExtra("store_id", 0));
        assertEquals(1008L, outStore.getIntent().getLongExtra("survey_store_id", 0));
    }

    /** A phone of the wrong length is refused before any request; a wrong captcha shows the server's refusal. */
    @Test
    public void phoneAndCaptchaChecks() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openCreateAccount(home, 1008L);
        Activity phone = TestSupport.next();
        // Seven digits are refused on the phone screen: no `findByAccount` request is logged and
        // the format dialog shows.
        type(phone, R.id.et_account, "1381234");
        TestSupport.click(phone.getWindow().getDecorView(), "下一步");
        assertTrue(SalesServer.get().log.stream().noneMatch(l -> l.contains("findByAccount")));
        assertTrue(dialogTexts().contains("输入的手机号码格式有误\n请重新输入"));

        // Opens the captcha screen directly with a valid phone, skipping the phone check.
        ActivityNavigator.openCreateAccountCaptcha(home, 1008L, "13812345678");
        Activity captcha = TestSupport.next();
        TestSupport.click(captcha.getWindow().getDecorView(), "获取验证码");
        TestSupport.idleUntil(() -> SalesServer.get().table("captchas").size() == 1);
        type(captcha, R.id.et_captcha, "000000x");
        TestSupport.click(captcha.getWindow().getDecorView(), "确定");
        TestSupport.idleUntil(() -> dialogTexts().contains("验证码错误"));
        assertTrue(dialogTexts().contains("验证码错误"));
        // After the server refuses the captcha, no store exists with that account.
        assertEquals(null, SalesServer.get().find("stores", "account", "13812345678"));
    }
}
