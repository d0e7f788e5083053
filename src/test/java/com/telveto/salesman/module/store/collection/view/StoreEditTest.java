package com.telveto.salesman.module.store.collection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreEditTest {

    /**
     * Collects the texts of the activity's own window only; dialog texts are read through
     * `ShadowDialog` instead.
     */
    private static List<String> texts(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    /** The first shown view with the id (hidden pages hold the same ids). */
    private static View shown(View v, int id) {
        // A hidden view hides its whole subtree, so returning early skips every view on an
        // off-screen page.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The page's own photo slot: the first shown tappable RelativeLayout that is not an option's photo. */
    private static View photoSlot(View v) {
        // All four conditions must hold, and the first match in pre-order wins; option photo slots
        // are excluded by id so the page's head photo slot is the one found.
        if (v instanceof android.widget.RelativeLayout && v.hasOnClickListeners() && v.isShown() && v.getId() != R.id.rl_option_photo) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = photoSlot(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Store detail "编辑门店": out-store page (photos, type), account check, map page, in-store page, saved. */
    @Test
    public void editStorePages() throws Exception {
        // The location is set before login so the map page and the address lookup see this point.
        TestSupport.standAt(30.2800, 120.1270);
        TestSupport.installCamera();
        Activity home = TestSupport.startLoggedIn();
        ActivityNavigator.openNewStoreDetail(home, 1001);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> texts(detail).contains("编辑门店"));
        TestSupport.click(detail.getWindow().getDecorView(), "编辑门店");
        Activity edit = TestSupport.next();
        assertEquals(StoreLibraryActivity.class, edit.getClass());
        View root = edit.getWindow().getDecorView();
        TestSupport.idleUntil(() -> texts(edit).contains("文三路398号"));
        assertTrue(texts(edit).containsAll(Arrays.asList("13906710001", "好又多便利店(文三路店)", "浙江省 杭州市 西湖区 文新街道", "门店类型")));

        // the head photo, the store type, the option photo
        TestSupport.tap(photoSlot(edit.findViewById(R.id.fl_collection)));
        // Answers the camera request that the tap on the photo slot started.
        TestSupport.takePhoto(edit);
        TestSupport.click(root, "便利店");
        TestSupport.click(root, "门头照");
        // The option's photo slot appears only once the option is chosen, so the test waits for it
        // before tapping.
        TestSupport.idleUntil(() -> shown(root, R.id.rl_option_photo) != null);
        TestSupport.tap(shown(root, R.id.rl_option_photo));
        TestSupport.takePhoto(edit);
        // the photos are compressed off the main thread; until they are in, 下一步 asks for them
        TestSupport.idleUntil(() -> {
            // Toasts are cleared each round so `toast()` reflects only this click. The loop ends
            // on the first click that raises no toast, which is when the page accepts the photos
            // and moves on.
            org.robolectric.shadows.ShadowToast.reset();
            TestSupport.click(root, "下一步");
            return TestSupport.toast().isEmpty();
        });
        // The map page shows the full address; its appearance marks the move past the account
        // check.
        TestSupport.idleUntil(() -> texts(edit).contains("地址：浙江省杭州市西湖区文新街道文三路398号"));
        // The stub server's log records every request line, so this confirms that the account
        // check was sent.
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/check"));

        TestSupport.click(root, "下一步");
        // Leaving the map page raises a confirmation dialog that must be accepted before the
        // in-store page loads.
        TestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestSupport.idleUntil(() -> texts(edit).contains("货架数量"));
        assertTrue(texts(edit).containsAll(Arrays.asList("提交", "刘建国", "联系人", "电话", "1-3组", "店内照片")));

        TestSupport.tap(photoSlot(edit.findViewById(R.id.fl_collection)));
        TestSupport.takePhoto(edit);
        TestSupport.click(root, "1-3组");
        TestSupport.click(root, "店内照");
        TestSupport.idleUntil(() -> shown(root, R.id.rl_option_photo) != null);
        TestSupport.tap(shown(root, R.id.rl_option_photo));
        TestSupport.takePhoto(edit);
        // The submit click is retried, since the in-store photos are also compressed off the main
        // thread, until the refusal toast shows the photos were accepted.
        TestSupport.idleUntil(() -> {
            TestSupport.click(root, "提交");
            return TestSupport.toast().contains("该门店正在由其他业务员洽谈");
        });
        // the in-store page is refused until the salesman marks the store as negotiated by him
        assertEquals(Arrays.asList("该门店正在由其他业务员洽谈"), TestSupport.toast());
        // This choice is what lets the next submit pass; the refusal toast above comes before it.
        TestSupport.click(root, "已由张伟洽谈");
        TestSupport.click(root, "提交");
        // The screen finishes only after a successful save, so waiting on `isFinishing` waits for
        // the server reply.
        TestSupport.idleUntil(edit::isFinishing);
        assertEquals(Arrays.asList("提交成功"), TestSupport.toast());
        assertTrue(SalesServer.get().log.contains("POST /api/salesman/store/v3/save"));
        JsonObject saved = SalesServer.get().find("stores", "storeId", 1001L);
        // Both stored photo names must be word characters followed by `.jpg`; the whole saved
        // record is the failure message.
        assertTrue(saved.toString(), saved.get("headPhoto").getAsString().matches("\\w+\\.jpg")
                && saved.get("indoorPhoto").getAsString().matches("\\w+\\.jpg"));
        List<String> options = new java.util.ArrayList<>();
        // Gathers the option codes saved for store 1001. `containsAll` lets options already stored
        // before the edit remain.
        for (JsonObject o : SalesServer.get().where("storeOptions", "_storeId", 1001L)) options.add(o.get("optionCode").getAsString());
        assertTrue(options.toString(), options.containsAll(Arrays.asList("便利店", "head", "1to3", "indoor")));
    }
}
