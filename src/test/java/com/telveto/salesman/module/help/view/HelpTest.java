/*
 * Covers the privacy-policy prompt, the app's QR code screen and the homepage's help menu, each
 * reached after a logged-in start. The policy test starts twice, so the stored acceptance flag
 * must carry over between starts. Screens that show web pages are checked only through the asset
 * URL in their intent.
 */
package com.telveto.salesman.module.help.view;

import static com.telveto.salesman.module.account.view.AccountTest.accountTab;
import static com.telveto.salesman.module.account.view.AccountTest.binding;
import static com.telveto.salesman.module.account.view.AccountTest.dialogWith;
import static com.telveto.salesman.module.account.view.AccountTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.PopupWindow;


import app.databinding2.ImageTitleBinding;
import app.helper.Preferences;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.collection.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Privacy policy, the app's QR code and the homepage's help menu (jobs 5, 6 and 8 of the account issue). */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /** The first homepage asks to accept the privacy policy; once accepted it is not asked again; settings open the page. */
    @Test
    public void privacyPolicyIsAcceptedOnceAndReadable() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // The first logged-in start shows the policy dialog; accepting stores the flag read next.
        TestSupport.click(dialogWith("隐私政策").getWindow().getDecorView(), "同意");
        assertTrue(Preferences.getInstance().getBoolean("kx_privacy_policy"));
        // Forgets earlier dialogs so only those from the second start are checked.
        ShadowDialog.reset();
        Activity again = TestSupport.startLoggedIn();
        // Only a showing dialog counts; dismissed ones from before may remain in the list.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && TestSupport.texts(d.getWindow().getDecorView()).contains("隐私政策")));

        TestSupport.click(accountTab(again).getRoot(), "账号设置");
        // The account settings screen opens next, and its policy entry opens the web screen.
        TestSupport.click(TestSupport.next().getWindow().getDecorView(), "隐私政策");
        WebActivity page = TestSupport.next();
        assertEquals("file:///android_asset/zskx_privacy_policy.html", page.getIntent().getStringExtra("url"));
    }

    /** The account tab's QR entry shows the app's download (store) code. */
    @Test
    public void appQrCode() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(accountTab(home).getRoot(), "二维码");
        AppQRCodeActivity qr = TestSupport.next();
        ImageTitleBinding b = binding(qr);
        assertTrue(TestSupport.texts(b.getRoot()).contains(qr.getString(R.string.help_qr_scan_store)));
        // The QR image must be created from the store code drawable, checked by its resource id.
        assertEquals(R.drawable.qr_code_store, shadowOf(((android.widget.ImageView) view(b, "icon")).getDrawable()).getCreatedFromResId());
    }

    /** MENU on the homepage opens the help sheet; "shortcuts help" opens its page. */
    @Test
    public void helpMenuOpensTheShortcutsHelp() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // A MENU key-down alone is enough to open the help popup.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shows after the looper runs, so the test waits for it rather than checking at
        // once.
        assertTrue(TestSupport.idleUntil(popup::isShowing));
        TestSupport.click(popup.getContentView(), "快捷方式帮助");
        WebActivity page = TestSupport.next();
        assertEquals("file:///android_asset/shortcuts_help.html", page.getIntent().getStringExtra("url"));
    }
}
