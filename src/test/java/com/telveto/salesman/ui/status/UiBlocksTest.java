/*
 * Exercises two UI building blocks in a bare Robolectric activity, without any server.
 * BaseRecyclerAdapter is driven through a small subclass: the test checks where the header and
 * load-more views land among the data rows, that a tap reaches the bound item, and that the
 * load-more row goes away when the data empties. KXStatusView is driven through its static
 * bindStatus, walking loading, error with retry, an empty state with a message that does not
 * retry, and hidden.
 */
package com.telveto.salesman.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.ui.luffy.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list base and the status view that the list screens stand on. */
@RunWith(RobolectricTestRunner.class)
public class UiBlocksTest {

    /**
     * Minimal adapter: each item is a plain TextView, and a tap records the bound item in clicked,
     * so the test checks taps by data rather than by view.
     */
    private static class Rows extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        final List<String> clicked = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Position counts data items only: the test expects 'b' at list child 2, after the
            // header at 0 and 'a' at 1.
            String item = items.get(position);
            ((TextView) holder.itemView).setText(item);
            holder.itemView.setOnClickListener(v -> clicked.add(item));
        }

        @Override
        public int getDataCount() {
            return items.size();
        }
    }

    @Test
    public void adapterShowsHeaderItemsAndLoadMoreRowAndReportsTheClickedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Rows rows = new Rows();
        TextView header = new TextView(activity);
        TextView loading = new TextView(activity);
        rows.setLoadMoreView(loading);
        list.setAdapter(rows);
        rows.setHeaderView(header);
        rows.showLoadMoreView();
        // An explicit 600 by 2000 measure and layout makes the list lay out its children now, with
        // room for all four rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);

        // Header, 'a', 'b' and the load-more row. The header and load-more views come wrapped in a
        // container, hence getChildAt(0) on them, while data rows are the TextViews themselves.
        assertEquals(4, list.getChildCount());
        assertSame(header, ((ViewGroup) list.getChildAt(0)).getChildAt(0));
        assertEquals("b", ((TextView) list.getChildAt(2)).getText().toString());
        assertSame(loading, ((ViewGroup) list.getChildAt(3)).getChildAt(0));
        TestSupport.tap(list.getChildAt(2));
        assertEquals(Arrays.asList("b"), rows.clicked);
        rows.items.clear();
        rows.notifyDataSetChanged();
        // With the items cleared, only the header row is left: 1.
        assertEquals("no load-more row without data", 1, rows.getItemCount());
    }

    @Test
    public void statusViewShowsLoadingErrorWithRetryThenEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KXStatusView status = new KXStatusView(activity);
        activity.setContentView(status);
        // A one-element array lets the listener lambda count retries.
        int[] retries = {0};
        status.setRetryListener(v -> retries[0]++);
        // The flags set (third and fourth) give loading; below, the second and fourth give error,
        // the first and fourth give the empty state with its message, and the first alone hides
        // the view.
        KXStatusView.bindStatus(status, false, false, true, true, null);
        assertEquals(KXStatusView.STATE_LOADING, status.getState());
        KXStatusView.bindStatus(status, false, true, false, true, null);
        assertEquals(KXStatusView.STATE_ERROR, status.getState());
        // Child 1 of the status view is the message block; its own child 1 holds the text, as the
        // empty-state check below reads it.
        LinearLayout message = (LinearLayout) status.getChildAt(1);
        TestSupport.tap(message);
        assertEquals(1, retries[0]);
        KXStatusView.bindStatus(status, true, false, false, true, "暂无门店");
        assertEquals("暂无门店", ((TextView) message.getChildAt(1)).getText().toString());
        // In the empty state the same block does not call the retry listener, so the count stays
        // at 1.
        TestSupport.tap(message);
        assertEquals("no retry on an empty list", 1, retries[0]);
        KXStatusView.bindStatus(status, true, false, false, false, null);
        assertEquals(View.GONE, status.getVisibility());
    }
}
