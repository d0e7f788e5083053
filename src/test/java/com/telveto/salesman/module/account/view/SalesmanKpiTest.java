/*
 * Opens the salesman KPI screen from an explicit intent built on the logged-in homepage. It waits
 * for the figures to load, then checks the four figure labels and that the server received the KPI
 * GET.
 */
package com.telveto.salesman.module.account.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telveto.salesman.TestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.SalesServer;

/** My KPI summary, opened as the home-screen widget's "my KPI" stack opens it (job 7). */
@RunWith(RobolectricTestRunner.class)
public class SalesmanKpiTest {

    @Test
    public void myKpiShowsTheServersFigures() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        // Built directly from an explicit intent rather than by a tap in the app, the way a widget
        // launches it.
        Activity kpi = Robolectric.buildActivity(SalesmanKPIActivity.class, new Intent(home, SalesmanKPIActivity.class)).setup().get();
        // The labels appear only after the KPI request answers, so this waits for one of them
        // before asserting.
        TestSupport.idleUntil(() -> TestSupport.texts(kpi.getWindow().getDecorView()).contains("活跃门店数"));
        assertTrue(TestSupport.texts(kpi.getWindow().getDecorView()).toString(), TestSupport.texts(kpi.getWindow().getDecorView())
                .containsAll(Arrays.asList("活跃门店数", "下单门店数", "下单金额(元)", "拜访门店数")));
        assertTrue(SalesServer.get().log.contains("GET /api/salesman/store/kpi"));
    }
}
