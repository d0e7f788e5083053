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

    private static TextView captchaButton(Activity activity) {
        return (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.title_bar).getParent()).getChildAt(1);
    }

    private static java.util.List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? java.util.Collections.emptyList() : TestSupport.texts(dialog.getWindow().getDecorView());
    }

    /** The survey store's buyer account by phone and captcha: the account and first password shown, then the out-store form. */
    @Test
    public void createBuyerAccountByPhoneAndCaptcha() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openCreateAccountQRCode(home, 1008L);
        Activity qr = TestSupport.next();
        qr.findViewById(R.id.ic_next_step).performClick();
        Activity phone = TestSupport.next();
        assertEquals(CreateStoreAccountActivity.class, phone.getClass());
        ((TextView) phone.findViewById(R.id.et_account)).setText("13812345678");
        phone.findViewById(R.id.ic_next_step).performClick();
        Activity captcha = TestSupport.next();
        assertEquals(CreateStoreAccountCaptchaActivity.class, captcha.getClass());

        TextView send = captchaButton(captcha);
        assertEquals("获取验证码", send.getText().toString());
        send.performClick();
        TestSupport.idleUntil(() -> send.getText().toString().endsWith("秒后重新获取"));
        assertTrue(send.getText().toString(), send.getText().toString().endsWith("秒后重新获取"));
        assertFalse(send.isEnabled());
        send.performClick();
        assertEquals(1, SalesServer.get().table("captchas").size());

        String code = SalesServer.get().table("captchas").get(0).getAsJsonObject().get("captcha").getAsString();
        ((TextView) captcha.findViewById(R.id.et_captcha)).setText(code);
        captcha.findViewById(R.id.ic_next_step).performClick();
        Activity result = TestSupport.next();
        assertEquals(CreateStoreAccountResultActivity.class, result.getClass());
        JsonObject store = SalesServer.get().find("stores", "account", "13812345678");
        assertEquals("13812345678", ((TextView) result.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(store.get("_password").getAsString(), ((TextView) result.findViewById(R.id.tv_password)).getText().toString());

        result.findViewById(R.id.ic_next_step).performClick();
        Activity prompt = TestSupport.next();
        assertEquals(CreateStoreAccountTimePromptActivity.class, prompt.getClass());
        prompt.findViewById(R.id.ic_next_step).performClick();
        Activity outStore = TestSupport.next();
        assertEquals(StoreFullInfoOutStoreActivity.class, outStore.getClass());
        assertEquals(store.get("storeId").getAsLong(), outStore.getIntent().getLongExtra("store_id", 0));
        assertEquals(1008L, outStore.getIntent().getLongExtra("survey_store_id", 0));
    }

    /** A phone of the wrong length is refused before any request; a wrong captcha shows the server's refusal. */
    @Test
    public void phoneAndCaptchaChecks() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openCreateAccount(home, 1008L);
        Activity phone = TestSupport.next();
        ((TextView) phone.findViewById(R.id.et_account)).setText("1381234");
        phone.findViewById(R.id.ic_next_step).performClick();
        assertTrue(SalesServer.get().log.stream().noneMatch(l -> l.contains("findByAccount")));
        assertTrue(dialogTexts().contains("输入的手机号码格式有误\n请重新输入"));

        ActivityNavigator.openCreateAccountCaptcha(home, 1008L, "13812345678");
        Activity captcha = TestSupport.next();
        captchaButton(captcha).performClick();
        TestSupport.idleUntil(() -> SalesServer.get().table("captchas").size() == 1);
        ((TextView) captcha.findViewById(R.id.et_captcha)).setText("000000x");
        captcha.findViewById(R.id.ic_next_step).performClick();
        TestSupport.idleUntil(() -> dialogTexts().contains("验证码错误"));
        assertTrue(dialogTexts().contains("验证码错误"));
        assertEquals(null, SalesServer.get().find("stores", "account", "13812345678"));
    }
}
