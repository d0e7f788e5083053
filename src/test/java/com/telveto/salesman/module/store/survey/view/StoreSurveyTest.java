package com.telveto.salesman.module.store.survey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class StoreSurveyTest {

    /** Workbench "登记新店": a name, then the nearby survey stores whose name matches. */
    @Test
    public void registerNewStoreMatchesSurveyStores() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(home.getWindow().getDecorView(), "登记新店");
        Activity name = TestSupport.next();
        assertEquals("CreateStoreAccountNameActivity", name.getClass().getSimpleName());
        TextView field = name.findViewById(R.id.et_name);
        assertTrue(field.isShown());
        field.setText("小林");
        TestSupport.click(name.getWindow().getDecorView(), "下一步");
        Activity list = TestSupport.next();
        assertEquals(StoreSurveyMatchListActivity.class, list.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(list.getWindow().getDecorView()).contains("小林杂货铺"));
        assertTrue(TestSupport.texts(list.getWindow().getDecorView()).contains("小林杂货铺"));
        assertTrue(SalesServer.get().log.stream().anyMatch(l -> l.startsWith("GET /api/salesman/store/record/recentSurveyStore")));
    }

    /** Relating survey store 1008 to a formal store: the nearest formal stores, the confirm, then the survey detail. */
    @Test
    public void relateSurveyStoreToFormalStore() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        app.helper.ActivityNavigator.openStoreSurveyMatchFullSelect(home, 1008L);
        Activity select = TestSupport.next();
        assertEquals(StoreSurveyMatchFullSelectListActivity.class, select.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(select.getWindow().getDecorView()).contains("快客便利(古墩路店)"));
        TestSupport.click(select.getWindow().getDecorView(), "快客便利(古墩路店)");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.getWindow().getDecorView(), "确定");
        Activity detail = TestSupport.next();
        assertEquals(StoreSurveyDetailActivity.class, detail.getClass());
        com.google.gson.JsonObject survey = SalesServer.get().find("stores", "storeId", 1008);
        assertEquals(1004, survey.get("_interrelateId").getAsLong());
        assertEquals(0, survey.get("interrelateStatus").getAsInt());
        TestSupport.idleUntil(() -> TestSupport.texts(detail.getWindow().getDecorView()).contains("小林杂货铺"));
        java.util.List<String> shown = TestSupport.texts(detail.getWindow().getDecorView());
        assertEquals("待审核", shown.get(shown.indexOf("快客便利(古墩路店)") + 1));
    }

    /** The survey list's relation tabs: a tap lists only the stores in that state and marks that tab, not a neighbour. */
    @Test
    public void surveyListFilterTabs() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        app.helper.ActivityNavigator.openAreaSurveyList(home);
        Activity list = TestSupport.next();
        android.view.View root = list.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("小林杂货铺"));
        int marked = list.getColor(R.color.c0);

        TestSupport.click(root, "关联驳回");
        assertTrue(TestSupport.idleUntil(() -> !TestSupport.texts(root).contains("小林杂货铺")));
        assertEquals(marked, ((TextView) TestSupport.withText(root, "关联驳回")).getCurrentTextColor());
        assertTrue(marked != ((TextView) TestSupport.withText(root, "未关联")).getCurrentTextColor());

        TestSupport.click(root, "未关联");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(root).contains("小林杂货铺")));
        assertEquals(marked, ((TextView) TestSupport.withText(root, "未关联")).getCurrentTextColor());
        assertTrue(marked != ((TextView) TestSupport.withText(root, "关联驳回")).getCurrentTextColor());
    }
}
