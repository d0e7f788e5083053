package com.telveto.salesman.module.store.info.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreMakeAccountTest {

    static List<String> texts(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    private static boolean counting(Activity make) {
        return texts(make).stream().anyMatch(t -> t.endsWith("秒后重发"));
    }

    /** Store detail "生成账号" opens the account form for the store. */
    static Activity openMakeAccount(long storeId) throws Exception {
        TestSupport.standAt(30.2800, 120.1270);
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openNewStoreDetail(home, storeId);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> texts(detail).contains("生成账号"));
        TestSupport.click(detail.getWindow().getDecorView(), "生成账号");
        Activity make = TestSupport.next();
        assertEquals(StoreMakeAccountActivity.class, make.getClass());
        return make;
    }

    static EditText phone(Activity make) {
        return (EditText) hinted(make.getWindow().getDecorView(), "请输入手机号");
    }

    /** Taps the shown text: inside a list through the list's row click, anything else through its click handler. */
    private static void tap(View root, String text) {
        View row = TestSupport.withText(root, text);
        if (row == null) {
            throw new AssertionError("no view shows " + text + " in " + TestSupport.texts(root));
        }
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            assertTrue("a user can't tap " + text, row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            TestSupport.click(root, text);
        }
    }

    /** The field whose hint is the text. */
    static View hinted(View v, String hint) {
        if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() != null && hint.contentEquals(((EditText) v).getHint())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = hinted(((ViewGroup) v).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's own toast view). */
    static String toast() {
        return TestSupport.toast().stream().filter(text -> !text.isEmpty()).findFirst().orElse(null);
    }

    /** The photo box opens the photo choices; "拍照" asks the camera app, whose photo then shows in the box. */
    private static void takePhoto(Activity screen, View box) throws Exception {
        TestSupport.tap(box);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.click(popup.getContentView(), "拍照");
        com.facebook.drawee.view.DraweeView<?> image = (com.facebook.drawee.view.DraweeView<?>) box;
        TestSupport.takePhoto(screen);
        // the box's image request names the compressed photo file
        assertTrue(TestSupport.idleUntil(() -> String.valueOf(image.getController()).contains("zskx_img_")));
    }

    /**
     * A formal store not yet opened, with no buyer account: the phone's captcha opens the account,
     * then the store's information is perfected (another street picked, the three photos taken) and
     * sent for review. (The app keeps its first files dir for the whole process, so this photo path
     * has a test process of its own; the rules are in StoreMakeAccountRuleTest.)
     */
    @Test
    public void makeAccountThenPerfectInfo() throws Exception {
        Activity make = openMakeAccount(1013);
        assertTrue(texts(make).contains("兴旺粮油店  赵兴旺"));
        phone(make).setText("13800138008");
        TestSupport.click(make.getWindow().getDecorView(), "重新发送");
        assertTrue(TestSupport.idleUntil(() -> counting(make)));
        JsonObject captcha = SalesServer.get().table("captchas").get(0).getAsJsonObject();
        assertEquals("13800138008", captcha.get("to").getAsString());
        EditText code = make.findViewById(R.id.et_captcha);
        assertTrue(code.isShown());
        code.setText(captcha.get("captcha").getAsString());
        TestSupport.click(make.getWindow().getDecorView(), "确定");
        Activity perfect = TestSupport.next();
        assertEquals(PerfectStoreInfoActivity.class, perfect.getClass());
        assertTrue(make.isFinishing());
        assertEquals("13800138008", SalesServer.get().find("stores", "storeId", 1013).get("account").getAsString());
        TestSupport.idleUntil(() -> texts(perfect).contains("浙江省 杭州市 西湖区 文新街道"));
        assertTrue(texts(perfect).containsAll(Arrays.asList("兴旺粮油店", "赵兴旺", "13906710013", "文二路120号")));

        // the picker opens on the store's four levels; another county, then one of its streets
        TestSupport.click(perfect.getWindow().getDecorView(), "浙江省 杭州市 西湖区 文新街道");
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AddressSelectDialog
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("拱墅区"));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(picker, "西湖区");
        tap(picker, "拱墅区");
        TestSupport.idleUntil(() -> TestSupport.texts(picker).contains("湖墅街道"));
        tap(picker, "湖墅街道");
        TestSupport.idleUntil(() -> texts(perfect).contains("浙江省 杭州市 拱墅区 湖墅街道"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // header, in-store and licence photos
        TestSupport.installCamera();
        View requirement = perfect.findViewById(R.id.tv_requirement);
        ViewGroup form = (ViewGroup) requirement.getParent();
        ViewGroup boxes = (ViewGroup) form.getChildAt(form.indexOfChild(requirement) + 1);
        for (int i = 0; i < 3; i++) {
            takePhoto(perfect, boxes.getChildAt(i));
        }
        TestSupport.click(perfect.getWindow().getDecorView(), "确定");
        TestSupport.idleUntil(() -> SalesServer.get().find("approveApplies", "storeId", 1013) != null);
        JsonObject apply = SalesServer.get().find("approveApplies", "storeId", 1013);
        assertEquals("兴旺粮油店", apply.get("title").getAsString());
        assertEquals("文二路120号", apply.get("address").getAsString());
        assertEquals(330105, apply.get("countyId").getAsLong());
        assertEquals(330105002, apply.get("districtId").getAsLong());
        assertEquals(3, SalesServer.get().log.stream().filter("POST /api/salesman/photo/ossImage"::equals).count());
        assertFalse(apply.get("licensePhoto").getAsString().isEmpty());
        assertEquals("isChecking", SalesServer.get().find("stores", "storeId", 1013).get("storeStatus").getAsString());
        assertTrue(TestSupport.idleUntil(perfect::isFinishing));
        assertEquals("门店绑定成功", toast());
    }
}
