/*
 * Drives the plan tab's store search end to end under Robolectric, with no real network. The
 * device is placed at a fixed position and the wait-done tab of a logged-in session is opened. Its
 * title bar's right icon must open SearchActivity, and a keyword submitted through the keyboard's
 * search action must open StoreWaitDoneSearchActivity and finish the search screen. The results
 * are checked for order by distance and for the request the test server logged, and a second
 * search screen must offer the keyword again.
 */
package com.telveto.salesman.module.store.visit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telveto.salesman.R;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.commom.view.SearchActivity;
import com.telveto.salesman.ui.TitleBar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.SalesServer;

@RunWith(RobolectricTestRunner.class)
public class VisitSearchTest {

    /** The search icon of the plan tab: a keyword lists the salesman's matching stores, nearest first, and is kept. */
    @Test
    public void searchVisitStores() throws Exception {
        // This position, against the test server's store coordinates, yields the 967米 and 1,012米
        // distances asserted below.
        VisitPlanTest.placeDevice(30.2845, 120.1180);
        View tab = VisitPlanTest.waitDoneTab(TestSupport.startLoggedIn());
        TestSupport.tap(((TitleBar) tab.findViewById(R.id.title_bar)).getIvRight());
        Activity search = TestSupport.next();
        assertEquals(SearchActivity.class, search.getClass());
        EditText field = ((TitleBar) search.findViewById(R.id.title_bar)).getSearchEditText();
        assertTrue(field.isShown());
        field.setText("便利");
        // Submitting goes through the editor's search action rather than a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = TestSupport.next();
        assertEquals(StoreWaitDoneSearchActivity.class, result.getClass());
        TestSupport.idleUntil(() -> TestSupport.texts(result.getWindow().getDecorView()).contains("好又多便利店(文三路店)"));
        List<String> found = TestSupport.texts(result.getWindow().getDecorView());
        assertTrue(search.isFinishing());
        // The keyword itself comes first among the result screen's texts, ahead of any row.
        assertEquals("便利", found.get(0));
        // Nearest first: the 967米 distance must appear before this store's name in the screen's
        // text order.
        assertTrue(found.indexOf("967米") < found.indexOf("好又多便利店(文三路店)"));
        assertTrue(found.contains("1,012米"));
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/visit/list"));

        // the keyword is kept: the next search offers it
        TestSupport.tap(((TitleBar) tab.findViewById(R.id.title_bar)).getIvRight());
        Activity again = TestSupport.next();
        // Only a cancel label and the one kept keyword, so the history holds exactly the search
        // made above.
        assertEquals(Arrays.asList("取消", "便利"), TestSupport.texts(again.getWindow().getDecorView()));
    }
}
