package com.telveto.salesman.module.store.info.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.helper.ActivityNavigator;
import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreMakeAccountTest {

    private static List<String> texts(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    /** Store detail "生成账号" opens the account form for the store; the typed phone gets a captcha from the server. */
    @Test
    public void makeAccountThenPerfectInfo() throws Exception {
        TestSupport.standAt(30.2800, 120.1270);
        Activity home = TestSupport.startLoggedIn();
        // a formal store (recorded by the office) that has no buyer account yet
        SalesServer.get().find("stores", "storeId", 1008).addProperty("storeSource", 1);
        ActivityNavigator.openNewStoreDetail(home, 1008);
        Activity detail = TestSupport.next();
        TestSupport.idleUntil(() -> texts(detail).contains("生成账号"));
        TestSupport.click(detail.getWindow().getDecorView(), "生成账号");
        Activity make = TestSupport.next();
        assertEquals(StoreMakeAccountActivity.class, make.getClass());
        assertTrue(texts(make).contains("小林杂货铺  林小红"));
        android.view.ViewGroup form = (android.view.ViewGroup) make.findViewById(R.id.et_captcha).getParent();
        ((EditText) form.getChildAt(2)).setText("13800138008");
        form.getChildAt(3).performClick();
        TestSupport.idleUntil(() -> !SalesServer.get().table("captchas").isEmpty());
        assertEquals("13800138008", SalesServer.get().table("captchas").get(0).getAsJsonObject().get("to").getAsString());
        assertTrue(SalesServer.get().log.contains("POST /api/salesman/store/completeInfo/sendCaptcha"));
    }
}
