/*
 * Drives the store board end to end under Robolectric on a tall 360dp screen. It logs in, opens
 * the board from the home screen by its label, checks the bar data, taps the last bar with
 * synthetic touch events, and follows the resulting store list into a store detail.
 * `TestSupport.next` hands over each newly started activity in turn, so the steps must run in this
 * order: board, list, detail.
 */
package com.telveto.salesman.module.store.board.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.telveto.salesman.TestSupport;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreBoardTest {

    /**
     * Depth-first search of the view tree that returns the first `BarChart` met in pre-order, or
     * null. A view that is not a `ViewGroup` fails the loop condition at once, so leaves end the
     * recursion.
     */
    private static BarChart chart(View view) {
        if (view instanceof BarChart) {
            return (BarChart) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BarChart found = chart(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Workbench board -> the chart of stores by days since their last bill; a tap on the last bar
     * lists the stores without a bill for over 60 days (header: range and count); a row opens the store.
     */
    @Test
    public void storeBoard() throws Exception {
        Activity home = TestSupport.startLoggedIn();
        TestSupport.click(home.getWindow().getDecorView(), "小超看板");
        Activity board = TestSupport.next();
        assertEquals(StoreBoardActivity.class, board.getClass());
        BarChart chart = chart(board.getWindow().getDecorView());
        // The chart is filled asynchronously from the stub server, so reading `getData` before
        // this wait could see null.
        TestSupport.idleUntil(() -> chart.getData() != null);
        // The first data set holds four bars, one per range of days since the last bill, and the
        // first bar's value is 2.
        assertEquals(4, chart.getData().getDataSets().get(0).getEntryCount());
        assertEquals(2f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);

        TestSupport.screenshot(board, "store-board"); // draws the chart, which places its bars
        // Aims inside the last bar: the chart's right content edge less 8dp and 2px more. For
        // example, with density 2 the point is 18 px left of the padded right edge.
        float x = chart.getWidth() - chart.getPaddingRight() - 8 * board.getResources().getDisplayMetrics().density - 2;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart read as a tap, which the chart turns into
        // a highlight of the bar under x.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        Activity list = TestSupport.next();
        assertEquals(StoreBoardStoreListActivity.class, list.getClass());
        View root = list.getWindow().getDecorView();
        // The list loads asynchronously; waiting for one known store name ensures the rows are in
        // before the full check.
        TestSupport.idleUntil(() -> TestSupport.texts(root).contains("阿强副食品店"));
        assertTrue(TestSupport.texts(root).containsAll(Arrays.asList("有订单的门店", "61天以上未下单", "共3家门店", "快客便利(古墩路店)", "阿强副食品店", "兴旺粮油店")));

        TestSupport.click(root, "阿强副食品店");
        Activity detail = TestSupport.next();
        assertEquals(NewStoreDetailActivity.class, detail.getClass());
        // The row hands the tapped store's id to the detail screen as the `store_id` extra; -1
        // would mean it was missing.
        assertEquals(1005L, detail.getIntent().getLongExtra("store_id", -1));
    }
}
