/*
 * Drives the new-store survey flow end to end under Robolectric against the stub sales server. It
 * logs in, stands at a fixed position, enters a name, passes the match list, fills the survey
 * form, reaches the map screen and submits. Each step waits with TestSupport.idleUntil for
 * asynchronous loading before it checks the screen texts or the rows the server stored. Small
 * helpers require a field to be visible, read the app's own toast view, and detect that a captured
 * photo file has been taken in.
 */
package com.telveto.salesman.module.store.survey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    /**
     * The decor view is the root under which TestSupport.click and texts search for views by their
     * text.
     */
    private static android.view.View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** A new name with no survey store near: the survey form (area from the fix, photos, options), the map, the submit. */
    @Test
    public void fillSurveyAndSubmit() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // The position is set before the flow starts, and the form's area text checked below is
        // expected to come from this fix.
        TestSupport.standAt(30.2843, 120.1180);
        // The stub camera is installed before any photo is requested on the form.
        TestSupport.installCamera();
        TestSupport.click(root(home), "登记新店");
        // TestSupport.next returns the activity started by the previous action, here the name
        // entry screen.
        Activity name = TestSupport.next();
        shown(name.findViewById(R.id.et_name)).setText("蓝天副食店");
        TestSupport.tap(name.findViewById(R.id.ic_next_step));
        // With no survey store near, the match list moves on to the form without a tap, so two
        // next calls follow each other.
        Activity list = TestSupport.next();
        assertEquals(StoreSurveyMatchListActivity.class, list.getClass());
        Activity info = TestSupport.next();
        assertEquals(StoreSurveyInfoActivity.class, info.getClass());
        // The name typed on the first screen must be carried into the form's name field.
        assertEquals("蓝天副食店", shown(info.findViewById(R.id.et_input)).getText().toString());
        // The area text arrives asynchronously, so the test waits for it; the assertion after it
        // reports the whole text list when it fails.
        TestSupport.idleUntil(() -> TestSupport.texts(root(info)).contains("浙江省 杭州市 西湖区 文新街道"));
        assertTrue(TestSupport.texts(root(info)).toString(), TestSupport.texts(root(info)).contains("浙江省 杭州市 西湖区 文新街道"));

        // the head photo is asked for first
        shown(info.findViewById(R.id.et_address)).setText("文二西路88号");
        TestSupport.click(root(info), "下一步");
        // The toast text must match exactly, and the form stays open, so the same activity is used
        // for the next steps.
        assertEquals("请上传门头照片", toast());
        // The first child of the footer starts the head photo capture.
        TestSupport.tap(((android.view.ViewGroup) info.findViewById(R.id.ll_footer)).getChildAt(0));
        android.net.Uri shot = TestSupport.takePhoto(info);
        // Waiting until the capture file is gone makes sure the app has finished with the head
        // photo before the options are tapped.
        TestSupport.idleUntil(() -> taken(shot));
        // The size option and then the door photo option are chosen; choosing the latter brings up
        // the photo item that is awaited next.
        TestSupport.click(root(info), "20-50㎡");
        TestSupport.click(root(info), "门头照");
        TestSupport.idleUntil(() -> info.findViewById(R.id.rl_option_photo) != null);
        TestSupport.tap(info.findViewById(R.id.rl_option_photo));
        TestSupport.takePhoto(info);
        // the door photo shows in place of its camera icon
        android.view.ViewGroup doorItem = (android.view.ViewGroup) info.findViewById(R.id.rl_option_photo);
        // Child 1 of the door item is the view that becomes visible once its photo is set.
        TestSupport.idleUntil(() -> doorItem.getChildAt(1).getVisibility() == android.view.View.VISIBLE);
        TestSupport.click(root(info), "下一步");
        Activity map = TestSupport.next();
        // If the map did not open, the assertion message carries the latest toast to show why.
        assertTrue(map == null ? toast() : "", map instanceof StoreSurveyMapActivity);
        // Submitting waits until the map's summary text has been filled in.
        TestSupport.idleUntil(() -> ((TextView) map.findViewById(R.id.tv_summary)).length() > 0);
        TestSupport.click(root(map), "提交");
        // Submit opens a confirmation dialog, and its 确定 must be pressed before the next screen
        // starts.
        TestSupport.click(root(ShadowDialog.getLatestDialog()), "确定");
        Activity submitted = TestSupport.next();
        // On failure the message adds the server's request log to the toast text.
        assertTrue(submitted == null ? toast() + SalesServer.get().log : "", submitted instanceof StoreSurveyMatchSubmitActivity);
        JsonObject store = SalesServer.get().find("stores", "title", "蓝天副食店");
        assertEquals(2, store.get("storeSource").getAsInt());
        assertEquals("文二西路88号", store.get("address").getAsString());
        // The submit screen gets the new store's id as the survey_store_id extra; a missing extra
        // reads as 0 and fails the check.
        assertEquals(store.get("storeId").getAsLong(), submitted.getIntent().getLongExtra("survey_store_id", 0));
        // Two option rows are stored for the new store, matching the two options picked on the
        // form.
        assertEquals(2, SalesServer.get().where("storeOptions", "_storeId", store.get("storeId")).size());
        assertTrue(store.get("headPhoto").getAsString().endsWith(".jpg"));
    }

    /** A plain option group that offers no options yet: the survey form still shows its groups. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void surveyFormWithAnEmptyOptionGroup() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // The group is added to the stub database after login and before the form loads, so the
        // form fetches it with an empty optionList.
        SalesServer.get().db.getAsJsonObject("optionGroups").getAsJsonArray("survey").add(com.google.gson.JsonParser.parseString(
                "{\"groupCode\": \"brands\", \"groupTitle\": \"在售品牌\", \"groupType\": \"opt\", \"required\": false, \"multiSelect\": true, \"optionList\": []}"));
        TestSupport.standAt(30.2843, 120.1180);
        TestSupport.click(root(home), "登记新店");
        Activity name = TestSupport.next();
        shown(name.findViewById(R.id.et_name)).setText("蓝天副食店");
        TestSupport.tap(name.findViewById(R.id.ic_next_step));
        TestSupport.next(); // the match list: no survey store near
        Activity info = TestSupport.next();
        TestSupport.idleUntil(() -> TestSupport.texts(root(info)).contains("在售品牌"));
        // The empty group must show alongside the other groups, so an empty optionList neither
        // hides it nor the rest of the form.
        assertTrue(TestSupport.texts(root(info)).toString(), TestSupport.texts(root(info)).containsAll(java.util.Arrays.asList("营业面积", "拜访备注", "在售品牌")));
    }

    /** The field a user sees (fails when the view with the id is hidden). */
    private static TextView shown(android.view.View field) {
        // The message names the view when it is hidden; the cast assumes a TextView and throws
        // ClassCastException otherwise.
        assertTrue(field + " is hidden", field.isShown());
        return (TextView) field;
    }

    /** Whether the app has taken the camera's file in (compressed into its own copy, the capture removed). */
    static boolean taken(android.net.Uri shot) {
        // Opening the URI succeeds while the capture file still exists, giving false; once it is
        // removed the open throws and the result is true.
        try (java.io.InputStream in = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().openInputStream(shot)) {
            return false;
        } catch (java.io.IOException gone) {
            return true;
        }
    }

    /** The text of the latest toast (the app draws its own toast view). */
    static String toast() {
        // ShadowToast.getLatestToast must not be null here, so a test that shows no toast fails
        // with a NullPointerException at this call.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * The dialog overload of root gives the confirmation dialog's view tree for text clicks.
     */
    private static android.view.View root(android.app.Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }
}
