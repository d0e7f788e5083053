/*
 * Reports the adapter positions at the two ends of what one RecyclerView shows, fixed when create
 * is called. Each call asks the list for its current layout manager, so a manager set after create
 * is still used. The fallback scan depends on childPosition to drop children that lie wholly
 * outside the list's bounds or have no adapter position. In both scans NO_POSITION is -1, which is
 * below every real position.
 */
package com.telveto.salesman.ui.luffy;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 获取RecyclerView可见项位置
 * <p>
 * A LinearLayoutManager answers directly; for any other manager the attached children are scanned.
 * Both methods give RecyclerView.NO_POSITION when nothing is shown.
 */
public class ItemCountHelper {

    /**
     * Never null, because create rejects null before the constructor runs.
     */
    private final RecyclerView recyclerView;

    /**
     * Private, so the null check in create cannot be bypassed.
     */
    private ItemCountHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Fails at once with a NullPointerException instead of later inside a finder.
     */
    public static ItemCountHelper create(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("RecyclerView is null");
        }
        return new ItemCountHelper(recyclerView);
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // Keeps the smallest position seen. NO_POSITION also means "none yet".
        int first = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            int position = childPosition(recyclerView.getChildAt(i));
            // The first == NO_POSITION test is needed because -1 is below any real position;
            // children at 7, -1 (off screen) and 5 give 5.
            if (position != RecyclerView.NO_POSITION && (first == RecyclerView.NO_POSITION || position < first)) {
                first = position;
            }
        }
        return first;
    }

    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // Math.max needs no "none yet" test because -1 loses to any real position; children at 3,
        // -1 and 4 give 4.
        int last = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            last = Math.max(last, childPosition(recyclerView.getChildAt(i)));
        }
        return last;
    }

    /**
     * Bounds are in the list's coordinates, so with a height of 1000 a child whose top is 999
     * counts and a child whose top is 1000 does not.
     */
    private int childPosition(View child) {
        // Only children at least partly inside the list count as visible.
        if (child.getBottom() <= 0 || child.getTop() >= recyclerView.getHeight()
                || child.getRight() <= 0 || child.getLeft() >= recyclerView.getWidth()) {
            return RecyclerView.NO_POSITION;
        }
        // This can also be NO_POSITION, and both finders skip that value.
        return recyclerView.getChildAdapterPosition(child);
    }
}
