package com.telveto.salesman.module.store.register.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class StoreFullInfoTest {

    /** The texts of the latest toast (the app's toasts carry their own view). */
    private static List<String> toast() {
        List<String> out = new ArrayList<>();
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null) collect(t.getView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The out-store form of a related survey store: prefilled, the head photo asked for, then the address map,
     *  then the in-store form (stops before its option photo: see the report). */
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

        ActivityNavigator.openStoreFullInfoOut(home, 1008L, 1004L, "13906710004", false, false);
        Activity out = TestSupport.next();
        View root = out.getWindow().getDecorView();
        assertEquals(StoreFullInfoOutStoreActivity.class, out.getClass());
        assertTrue(TestSupport.texts(root).toString(), TestSupport.texts(root).containsAll(List.of(
                "13906710004", "小林杂货铺", "浙江省 杭州市 西湖区 文新街道", "竞舟路35号", "门头照片", "下一步")));

        TestSupport.click(root, "下一步");
        assertEquals(List.of("请选择门头照片"), toast());

        TestSupport.installCamera();
        TestSupport.click(root, "门头照");
        TestSupport.idleUntil(() -> out.findViewById(R.id.rl_option_photo) != null);
        out.findViewById(R.id.rl_option_photo).performClick();
        TestSupport.takePhoto(out);
        // the photo is compressed off the main thread; until it is in, 下一步 still asks for it
        TestSupport.idleUntil(() -> {
            TestSupport.click(root, "下一步");
            return org.robolectric.Shadows.shadowOf(out.getApplication()).peekNextStartedActivity() != null;
        });
        Activity address = TestSupport.next();
        assertEquals(StoreFullInfoAddressActivity.class, address.getClass());
        PostStoreLibrary post = (PostStoreLibrary) address.getIntent().getSerializableExtra("store_post_library");
        assertEquals("小林杂货铺", post.getTitle());
        assertEquals("竞舟路35号", post.getAddress());
        assertEquals("13906710004", post.getAccount());
        assertEquals(1004L, post.getStoreId());

        // the address map: the store's address, then 下一步 asks to confirm the position
        View map = address.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(map).contains("下一步"));
        assertTrue(TestSupport.texts(map).contains("地址：浙江省杭州市西湖区文新街道竞舟路35号"));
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
        assertEquals(List.of("请上传门店全景照片"), toast());

        TestSupport.click(inRoot, "门店全景照");
        TestSupport.takePhoto(in);
        TestSupport.click(inRoot, "1-3组");
        // the panoramic photo is compressed off the main thread; once in, 提交 asks for the next missing item
        TestSupport.idleUntil(() -> {
            TestSupport.click(inRoot, "提交");
            return List.of("请选择店内照片").equals(toast());
        });
        assertEquals(List.of("请选择店内照片"), toast());
    }
}
