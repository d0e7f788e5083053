/*
 * Robolectric tests that walk the store full-info flow: out-store form, then address map, then
 * in-store form, then the store's area screen. They check each validation toast in turn and what
 * the server saved. The first test seeds survey store 1008 with a head photo and a store-type
 * option and opens the out-store form directly. The second reaches that form by registering a new
 * store from the workbench. Photos are compressed off the main thread, so steps that depend on
 * them are retried inside `idleUntil` until the next screen, dialog or toast shows.
 */
package com.telveto.salesman.module.store.register.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.model.bean.store.PostStoreLibrary;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class StoreFullInfoTest {

    /** The out-store form of a related survey store: prefilled, the head photo asked for, then the address map,
     *  then the in-store form, saved on the server, then the store's area. */
    @Test
    public void outStoreThenAddressThenInStoreForm() throws Exception {
        TestSupport.standAt(30.2842, 120.1177); // at the shop's door
        Activity home = TestSupport.startLoggedIn();
        // the survey store as its survey left it: a head photo and the (fixed) store type
        JsonObject survey = SalesServer.get().find("stores", "storeId", 1008L);
        survey.addProperty("headPhoto", "https://sales.production.example/static/photo/door1008.jpg");
        JsonObject type = new JsonObject();
        type.addProperty("_storeId", 1008L);
        type.addProperty("groupCode", "storeType");
        type.addProperty("optionCode", "便利店");
        type.addProperty("content", "");
        SalesServer.get().table("storeOptions").add(type);

        // 1008 is the survey store and 1004 the store being completed: the address screen's post
        // carries 1004, and the saved store links back to 1008.
        ActivityNavigator.openStoreFullInfoOut(home, 1008L, 1004L, "13906710004", false, false);
        Activity out = TestSupport.next();
        View root = out.getWindow().getDecorView();
        assertEquals(StoreFullInfoOutStoreActivity.class, out.getClass());
        // Waits for the prefilled address, so the form's load has finished before it is checked.
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("竞舟路35号"));
        assertTrue(TestSupport.texts(root).toString(), TestSupport.texts(root).containsAll(List.of(
                "13906710004", "小林杂货铺", "浙江省 杭州市 西湖区 文新街道", "竞舟路35号", "门头照片", "下一步")));

        TestSupport.click(root, "下一步");
        // The survey's head photo does not count for this form; its own head photo is the first
        // thing asked for.
        assertEquals(List.of("请选择门头照片"), TestSupport.toast());

        TestSupport.installCamera();
        TestSupport.click(root, "门头照");
        // The photo row exists only after 门头照 is tapped.
        TestSupport.idleUntil(() -> out.findViewById(R.id.rl_option_photo) != null);
        TestSupport.tap(out.findViewById(R.id.rl_option_photo));
        TestSupport.takePhoto(out);
        // the photo is compressed off the main thread; until it is in, 下一步 still asks for it
        TestSupport.idleUntil(() -> {
            TestSupport.click(root, "下一步");
            // `peekNextStartedActivity` does not consume the start, so `next()` below still
            // returns the address screen.
            return org.robolectric.Shadows.shadowOf(out.getApplication()).peekNextStartedActivity() != null;
        });
        Activity address = TestSupport.next();
        assertEquals(StoreFullInfoAddressActivity.class, address.getClass());
        // The out-store form hands its data to the address screen as the serialized
        // "store_post_library" extra, holding the prefilled title, address, account and store id.
        PostStoreLibrary post = (PostStoreLibrary) address.getIntent().getSerializableExtra("store_post_library");
        assertEquals("小林杂货铺", post.getTitle());
        assertEquals("竞舟路35号", post.getAddress());
        assertEquals("13906710004", post.getAccount());
        assertEquals(1004L, post.getStoreId());

        // the address map: the store's address, then 下一步 asks to confirm the position
        View map = address.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(map).contains("下一步"));
        assertTrue(TestSupport.texts(map).contains("地址：浙江省杭州市西湖区文新街道竞舟路35号"));
        // 下一步 is tapped until a `MessageDialog` asks to confirm the position; the map may not be
        // ready for the first taps.
        TestSupport.idleUntil(() -> {
            TestSupport.click(map, "下一步");
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof com.telveto.salesman.ui.MessageDialog && d.isShowing();
        });
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestSupport.click(dialog, "确定");
        Activity in = TestSupport.next();
        assertEquals(StoreFullInfoInStoreActivity.class, in.getClass());
        View inRoot = in.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(inRoot).contains("店内照"));
        assertTrue(TestSupport.texts(inRoot).toString(), TestSupport.texts(inRoot).containsAll(List.of(
                "林小红", "13906710008", "门店全景照", "货架数量", "1-3组", "店内照片", "已由张伟洽谈", "上一步", "提交")));
        TestSupport.click(inRoot, "提交");
        // With the in-store form prefilled, the panoramic photo is the first missing item.
        assertEquals(List.of("请上传门店全景照片"), TestSupport.toast());

        TestSupport.click(inRoot, "门店全景照");
        TestSupport.takePhoto(in);
        TestSupport.click(inRoot, "1-3组");
        // the panoramic photo is compressed off the main thread; once in, 提交 asks for the next missing item
        TestSupport.idleUntil(() -> {
            TestSupport.click(inRoot, "提交");
            return List.of("请选择店内照片").equals(TestSupport.toast());
        });
        // The loop already waited for this toast; the assertion reports it if the wait ended
        // otherwise.
        assertEquals(List.of("请选择店内照片"), TestSupport.toast());

        TestSupport.click(inRoot, "店内照");
        TestSupport.idleUntil(() -> in.findViewById(R.id.rl_option_photo) != null);
        TestSupport.tap(in.findViewById(R.id.rl_option_photo));
        TestSupport.takePhoto(in);
        // until the indoor photo is in, 提交 still asks for it; then it asks for the negotiation mark
        TestSupport.idleUntil(() -> {
            TestSupport.click(inRoot, "提交");
            return List.of("该门店正在由其他业务员洽谈").equals(TestSupport.toast());
        });
        assertEquals(List.of("该门店正在由其他业务员洽谈"), TestSupport.toast());
        // Tapping the negotiation mark clears the last check before the contact person.
        TestSupport.click(inRoot, "已由张伟洽谈");
        // the contact person is required before anything goes to the server
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        inRoot.findViewsWithText(found, "林小红", View.FIND_VIEWS_WITH_TEXT);
        ((TextView) found.get(0)).setText("");
        TestSupport.click(inRoot, "提交");
        assertEquals(List.of("请输入联系人"), TestSupport.toast());
        ((TextView) found.get(0)).setText("林小红");
        TestSupport.click(inRoot, "提交");
        // A confirmation dialog comes before the save; its 确定 leads to the area screen.
        TestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity area = TestSupport.next();
        assertEquals("StoreAddToAreaActivity", area.getClass().getSimpleName());
        assertEquals(1004L, area.getIntent().getLongExtra("store_id", 0));
        // saved on the server: the store related to its survey, the panoramic photo uploaded, the in-store options
        assertTrue(SalesServer.get().log.contains("POST /api/salesman/store/v3/save"));
        JsonObject saved = SalesServer.get().find("stores", "storeId", 1004L);
        // The saved store is linked to its survey store through `_interrelateId`.
        assertEquals(1008L, saved.get("_interrelateId").getAsLong());
        // The indoor photo is stored as a bare file name of word characters, so it was uploaded
        // rather than kept as a local path.
        assertTrue(saved.toString(), saved.get("indoorPhoto").getAsString().matches("\\w+\\.jpg"));
        List<String> options = new ArrayList<>();
        for (JsonObject o : SalesServer.get().where("storeOptions", "_storeId", 1004L)) options.add(o.get("optionCode").getAsString());
        // The options hold the seeded store type taken from the survey store plus the codes for
        // the head photo, the 1-3 shelf choice and the indoor photo.
        assertTrue(options.toString(), options.containsAll(List.of("便利店", "head", "1to3", "indoor")));
    }
    /** A new store registered from the workbench (its survey store matched, its buyer account opened by phone): its out-store
     *  form takes a store type, which the save records. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void newStoreTakesAStoreType() throws Exception {
        TestSupport.standAt(30.2842, 120.1177); // at 小林杂货铺's door
        TestSupport.installCamera();
        Activity home = TestSupport.startLoggedIn();
        // The third home tab opens the workbench page, whose 登记新店 entry is tapped next.
        TestSupport.tap(((android.widget.RadioGroup) home.findViewById(R.id.rg_home_menu)).getChildAt(2));
        TestSupport.click(((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(2), "登记新店");
        Activity name = TestSupport.next();
        type(name.findViewById(R.id.et_name), "小林杂货铺");
        TestSupport.tap(name.findViewById(R.id.ic_next_step));
        // Picks the matching survey store, then creates and opens its buyer account.
        TestSupport.click(root(TestSupport.next()), "小林杂货铺");
        TestSupport.click(root(TestSupport.next()), "创建门店账号");
        TestSupport.click(root(TestSupport.next()), "开通新店账号");
        TestSupport.tap(TestSupport.next().findViewById(R.id.ic_next_step));
        Activity phone = TestSupport.next();
        type(phone.findViewById(R.id.et_account), "13812345678");
        TestSupport.tap(phone.findViewById(R.id.ic_next_step));
        Activity captcha = TestSupport.next();
        TestSupport.click(root(captcha), "获取验证码");
        TestSupport.idleUntil(() -> SalesServer.get().table("captchas").size() == 1);
        // The captcha is read from the server's table, where the request just stored it.
        type(captcha.findViewById(R.id.et_captcha), SalesServer.get().table("captchas").get(0).getAsJsonObject().get("captcha").getAsString());
        TestSupport.tap(captcha.findViewById(R.id.ic_next_step));
        TestSupport.tap(TestSupport.next().findViewById(R.id.ic_next_step)); // the account and its first password shown
        TestSupport.tap(TestSupport.next().findViewById(R.id.ic_next_step)); // the time prompt

        Activity out = TestSupport.next();
        assertEquals(StoreFullInfoOutStoreActivity.class, out.getClass());
        View form = root(out);
        // The store type is chosen here, unlike the first test where it came from the survey; the
        // last assertion checks that the save records it.
        TestSupport.click(form, "便利店");
        TestSupport.click(form, "门头照");
        TestSupport.idleUntil(() -> out.findViewById(R.id.rl_option_photo) != null);
        TestSupport.tap(out.findViewById(R.id.rl_option_photo));
        TestSupport.takePhoto(out);
        // the photos are compressed off the main thread; until both are in, 下一步 asks for them
        TestSupport.idleUntil(() -> {
            TestSupport.click(form, "下一步");
            return org.robolectric.Shadows.shadowOf(out.getApplication()).peekNextStartedActivity() != null;
        });
        View map = root(TestSupport.next());
        TestSupport.idleUntil(() -> {
            TestSupport.click(map, "下一步");
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d instanceof com.telveto.salesman.ui.MessageDialog && d.isShowing();
        });
        TestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity in = TestSupport.next();
        View inRoot = root(in);
        TestSupport.click(inRoot, "门店全景照");
        TestSupport.takePhoto(in);
        TestSupport.click(inRoot, "1-3组");
        TestSupport.click(inRoot, "店内照");
        TestSupport.idleUntil(() -> in.findViewById(R.id.rl_option_photo) != null);
        TestSupport.tap(in.findViewById(R.id.rl_option_photo));
        TestSupport.takePhoto(in);
        TestSupport.click(inRoot, "已由张伟洽谈");
        // Submits until the confirmation dialog with 确定 shows, since the photos are still being
        // compressed.
        TestSupport.idleUntil(() -> {
            TestSupport.click(inRoot, "提交");
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && TestSupport.texts(d.getWindow().getDecorView()).contains("确定");
        });
        TestSupport.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("StoreAddToAreaActivity", TestSupport.next().getClass().getSimpleName());
        // The new store is found by the phone number its account was opened with.
        JsonObject saved = SalesServer.get().find("stores", "account", "13812345678");
        assertEquals("便利店", saved.get("storeType").getAsString());
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Types into the field, which must be shown. */
    private static void type(View field, String text) {
        // A hidden field fails here instead of taking text no user could type; a view that is not
        // a `TextView` fails on the cast below.
        assertTrue(field.isShown());
        ((TextView) field).setText(text);
    }
}
