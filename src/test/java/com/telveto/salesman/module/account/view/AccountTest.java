/*
 * Robolectric tests that drive the account screens through their real views against a stub sales
 * server, then check both what the screen shows and what the server or the local preferences
 * stored. The static helpers are also called from LoginTest. They find a screen's data binding,
 * read a private binding field by reflection, type into a field, wait for a dialog showing a text
 * and open the homepage's account tab. The start-up test writes preferences and grants permissions
 * before building EnterActivity, because the launch reads them. The settings test follows one
 * chain of screens and hands each finished screen's result back to settings before checking its
 * view model.
 */
package com.telveto.salesman.module.account.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import app.databinding2.ChangePhoneBaseBinding;
import app.databinding2.FormEditBinding;
import app.databinding2.LoadingPanelBinding;
import app.databinding2.SettingsBinding;
import app.databinding2.TwoInputFormBinding;
import app.helper.Preferences;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.homepage.view.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.SalesServer;

/** The salesman's own account: password, phone, email (jobs 2 and 3 of the account issue). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Takes the first child of the content frame, which is the view inflated by setContentView,
     * and asks data binding for the binding attached to it. The generic return type lets a caller
     * assign the result to its own binding type without a cast, so a wrong type only fails at that
     * assignment.
     */
    public static <B extends ViewDataBinding> B binding(Activity activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** A view the binding holds privately (the generated bindings keep most views private). */
    public static View view(ViewDataBinding binding, String field) throws Exception {
        // Starts at the binding's runtime class and climbs its superclasses, since the field may
        // be declared on a generated parent class rather than on the class actually instantiated.
        for (Class<?> c = binding.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return (View) f.get(binding);
            } catch (NoSuchFieldException e) {
                // The search ends at the class just below ViewDataBinding, whose
                // NoSuchFieldException is rethrown, so a wrong field name fails here instead of
                // climbing further.
                if (c.getSuperclass() == ViewDataBinding.class) throw e;
            }
        }
    }

    /** Taps the field as a user does (it must be shown) and types the text into it. */
    public static void type(android.widget.EditText field, String text) {
        // The tap runs first so the field goes through a user's touch before its text is set
        // directly.
        TestSupport.tap(field);
        field.setText(text);
    }

    /** Whether the latest toast (the app's own toast view) says the text. */
    public static boolean toasted(String text) {
        // A containment check, so a toast with more wording around the text still matches.
        return TestSupport.toast().contains(text);
    }

    /** The shown dialog whose texts include the text (waits for it). */
    public static Dialog dialogWith(String text) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        // The match is written into a one-element array because a lambda may only capture
        // effectively final locals. Each poll rescans every dialog shown so far, skips closed
        // ones, and looks for the text anywhere in the window's view tree.
        TestSupport.idleUntil(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && TestSupport.texts(d.getWindow().getDecorView()).contains(text)).findFirst().orElse(null)) != null);
        // If the wait ends without a match, this names the missing text.
        assertTrue("no dialog with " + text, found[0] != null);
        return found[0];
    }

    /** The homepage's account tab ("me"), its binding. */
    public static LoadingPanelBinding accountTab(Activity home) throws InterruptedException {
        // The tab bar is reached as the parent of the workbench button, and child index 3 is taken
        // as the account tab, so reordering the tab buttons changes what this opens.
        RadioGroup tabs = (RadioGroup) home.findViewById(R.id.rb_work).getParent();
        TestSupport.tap(tabs.getChildAt(3));
        View[] root = new View[1];
        // Polls until the fragment manager holds an AccountFragment whose view exists and is
        // shown, keeping that view for the binding lookup below.
        TestSupport.idleUntil(() -> ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AccountFragment && (root[0] = f.getView()) != null && root[0].isShown()));
        return DataBindingUtil.getBinding(root[0]);
    }

    /** A weak stored password at start: the splash asks for a change; the new password is saved and the homepage opens. */
    @Test
    public void weakPasswordIsChangedAtStart() throws Exception {
        SalesServer server = SalesServer.start();
        // The stored numeric password is what the splash judges weak, which makes it show the
        // change dialog.
        Preferences.getInstance().putString("login_name", "lina", true);
        Preferences.getInstance().putString("password", "123456", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(EnterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Moves on to the screen EnterActivity starts; the weak-password dialog is looked for
        // after this step.
        TestSupport.next();
        TestSupport.click(dialogWith("密码强度过低,请立即修改").getWindow().getDecorView(), "去修改");
        ModifyPassWordActivity modify = TestSupport.next();
        FormEditBinding form = binding(modify);
        View screen = modify.getWindow().getDecorView();

        // The generic form's fields are used as: phoneInput for the new password, nameInput for
        // its confirmation, and addressInput for the old password, which is the stored one.
        type(form.phoneInput, "Lina2024ok");
        type(form.nameInput, "Lina2024no");
        type(form.addressInput, "123456");
        TestSupport.click(screen, "确定");
        // A confirmation that differs from the new password keeps the screen open with the
        // not-same message. Only the confirmation is retyped below; the other two fields keep
        // their text.
        assertTrue(TestSupport.texts(screen).contains(modify.getString(R.string.double_password_no_same)));

        type(form.nameInput, "Lina2024ok");
        TestSupport.click(screen, "确定");
        Activity home = TestSupport.next();
        assertEquals("HomepageActivity", home.getClass().getSimpleName());
        // The new password has to reach both the server record's _password and the local
        // preference for the test to pass.
        assertEquals("Lina2024ok", server.find("salesmen", "loginName", "lina").get("_password").getAsString());
        assertEquals("Lina2024ok", Preferences.getInstance().getString("password"));
    }

    /** Account tab -> settings -> bind phone with the captcha the server sent -> the number is bound and handed back; then email; then the name screen. */
    @Test
    public void bindPhoneAndEmailFromTheSettings() throws Exception {
        // startLoggedIn gives an already open homepage, and get() returns the server it runs
        // against, whose records are read below.
        Activity home = TestSupport.startLoggedIn();
        SalesServer server = SalesServer.get();
        TestSupport.click(accountTab(home).getRoot(), "账号设置");
        AccountSettingsActivity settings = TestSupport.next();
        SettingsBinding sb = binding(settings);
        // The settings screen shows the salesman's name and the version string.
        assertTrue(TestSupport.texts(sb.getRoot()).containsAll(java.util.Arrays.asList("张伟", "V3.33.5")));

        TestSupport.click(sb.getRoot(), "绑定手机");
        BindPhoneActivity phone = TestSupport.next();
        ChangePhoneBaseBinding pb = binding(phone);
        type(pb.phoneInput, "15412345678");
        TestSupport.click(pb.getRoot(), "获取验证码");
        // A number with the 154 prefix is rejected with the illegal-phone message, and no captcha
        // is requested for it.
        assertTrue(TestSupport.texts(pb.getRoot()).contains(phone.getString(R.string.phone_illega)));
        type(pb.phoneInput, "13912345678");
        TestSupport.click(pb.getRoot(), "获取验证码");
        // The captcha arrives asynchronously, so this waits until the server holds a captcha
        // addressed to the number, then types that same captcha.
        TestSupport.idleUntil(() -> server.find("captchas", "to", "13912345678") != null);
        type(pb.captchaInput, server.find("captchas", "to", "13912345678").get("captcha").getAsString());
        TestSupport.click(pb.getRoot(), "确定");
        TestSupport.idleUntil(phone::isFinishing);
        // The finished bind screen's result is passed to settings here, and the mobile in
        // settings' view model is asserted only after this.
        TestSupport.returnResult(settings, phone);
        assertEquals("13912345678", sb.getViewModel().mobile.get());
        assertEquals("13912345678", server.find("salesmen", "loginName", "zhangwei").get("mobile").getAsString());

        TestSupport.click(sb.getRoot(), "绑定邮箱");
        BindEmailActivity email = TestSupport.next();
        TwoInputFormBinding eb = binding(email);
        // On the email form, the second field takes the address and the first takes the captcha.
        type(eb.secondEdit, "zw@new.example");
        TestSupport.click(eb.getRoot(), "获取验证码");
        TestSupport.idleUntil(() -> server.find("captchas", "to", "zw@new.example") != null);
        type(eb.firstEdit, server.find("captchas", "to", "zw@new.example").get("captcha").getAsString());
        TestSupport.click(eb.getRoot(), "提交");
        TestSupport.idleUntil(email::isFinishing);
        TestSupport.returnResult(settings, email);
        assertEquals("zw@new.example", sb.getViewModel().email.get());
        JsonObject man = server.find("salesmen", "loginName", "zhangwei");
        assertEquals("zw@new.example", man.get("email").getAsString());

        // Tapping the name row opens the name screen, and saving it unchanged shows the save
        // toast.
        TestSupport.click(sb.getRoot(), "张伟");
        BingNameActivity name = TestSupport.next();
        TestSupport.click(name.getWindow().getDecorView(), "保存");
        assertEquals(name.getString(R.string.save), ShadowToast.getTextOfLatestToast());
    }
}
