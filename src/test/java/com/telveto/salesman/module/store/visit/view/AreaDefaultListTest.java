/*
 * Tests the list of stores that lie on no route, reached from the home store tab, on a tall screen
 * configuration. One test ticks a store, picks a route in a dialog and confirms, then checks the
 * server row's _routeId and that the list drops the store. The other gives a store a pool owner,
 * then switches the owner filter between 无 and 自己. checkBoxBeside finds a row's check box by
 * searching the children of each ancestor in turn.
 */
package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AreaDefaultListTest {

    /**
     * At each level it returns the first CheckBox among the parent's children, so the nearest
     * enclosing level wins; it returns null when it reaches a parent that is not a ViewGroup.
     */
    private static CheckBox checkBoxBeside(View row) {
        for (View v = row; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup group = (ViewGroup) v.getParent();
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof CheckBox) {
                    return (CheckBox) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * The store tab's "stores on no route" entry lists the salesman's own stores that lie on no
     * route; one is ticked and added to a route, which the server keeps, and the list drops it.
     */
    @Test
    public void addUnroutedStoreToRoute() throws Exception {
        // Here the position is set before login.
        TestSupport.standAt(30.2795, 120.1268); // at the first store of route 1
        Activity home = TestSupport.startLoggedIn();
        TestSupport.tap(TestSupport.withText(home.getWindow().getDecorView(), "门店"));
        // Child 1 of the home pager is the store tab's page.
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("未分配线路门店"));
        TestSupport.click(area, "未分配线路门店");
        Activity list = TestSupport.next();
        assertEquals(AreaDefaultListActivity.class, list.getClass());
        View root = list.getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("兴旺粮油店"));
        // The row shows the default-area label, the store name and its address.
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("未分配区域", "兴旺粮油店", "文二路120号")));
        // A store that is already on a route must not be listed.
        assertFalse(TestSupport.texts(root).contains("好又多便利店(文三路店)"));

        View submit = TestSupport.withText(root, "加入线路");
        // The add button stays disabled until a store is ticked.
        assertFalse(submit.isEnabled());
        TestSupport.tap(checkBoxBeside(TestSupport.withText(root, "兴旺粮油店")));
        assertTrue(TestSupport.idleUntil(submit::isEnabled));
        TestSupport.tap(submit);
        // The wait needs both a dialog and a route name inside it, so the latest dialog is never
        // read while it is still null or empty.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "古墩路线") != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestSupport.texts(dialog).containsAll(Arrays.asList("文三路线", "古墩路线")));
        TestSupport.click(dialog, "古墩路线");
        TestSupport.click(dialog, "确定");
        TestSupport.idleUntil(() -> !TestSupport.texts(root).contains("兴旺粮油店"));
        // The ticked store is row 1013 on the server, which must now carry route id 2, the route
        // picked in the dialog.
        assertEquals(2, SalesServer.get().find("stores", "storeId", 1013).get("_routeId").getAsLong());
        assertFalse(TestSupport.texts(root).contains("兴旺粮油店"));
    }

    /**
     * The header's "无" button drops the owner filter, so a store in the salesman's pool that no
     * salesman owns joins the list; "自己" brings back the salesman's own stores alone.
     */
    @Test
    public void ownerFilterButtons() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // The change goes straight into the stub database before the list is opened, so the list's
        // first request already sees it.
        SalesServer.get().find("stores", "storeId", 1009).addProperty("_poolOwner", 101);
        TestSupport.tap(TestSupport.withText(home.getWindow().getDecorView(), "门店"));
        View area = ((ViewPager) home.findViewById(R.id.vp_home_page)).getChildAt(1);
        TestSupport.idleUntil(() -> TestSupport.texts(area).contains("未分配线路门店"));
        TestSupport.click(area, "未分配线路门店");
        View root = TestSupport.next().getWindow().getDecorView();
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("兴旺粮油店"));
        // The default filter shows only the salesman's own stores, so the pool store is absent.
        assertFalse(TestSupport.texts(root).contains("益民便利店"));

        TestSupport.click(root, "无");
        assertTrue(TestSupport.idleUntil(() -> TestSupport.texts(root).contains("益民便利店")));
        TestSupport.click(root, "自己");
        assertTrue(TestSupport.idleUntil(() -> !TestSupport.texts(root).contains("益民便利店")));
        // Returning to 自己 keeps the salesman's own store listed.
        assertTrue(TestSupport.texts(root).contains("兴旺粮油店"));
    }
}
