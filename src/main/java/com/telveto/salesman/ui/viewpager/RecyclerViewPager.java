/*
 * A PagerSnapHelper is attached at construction, and currentPosition tracks the adapter position
 * of the snapped item. Each time scrolling goes idle, the helper is asked for the snapped view,
 * its position is stored, and every listener is told, in the order they were added. setAdapter
 * resets the position to 0 without notifying anyone.
 */
package com.telveto.salesman.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按页滑动的RecyclerView
 * <p>
 * A fling or drag always settles with one item centred. When it settles on another item, the page
 * listeners get the old and the new position.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        /**
         * from is the previous currentPosition and to is the newly snapped adapter position.
         */
        void onPageChanged(int from, int to);
    }

    /**
     * addOnPageChangedListener refuses null and duplicate entries.
     */
    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Stays 0, even for an empty adapter, until scrolling first goes idle.
     */
    private int currentPosition = 0;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The position is computed only when scrolling stops, so listeners never hear positions
        // passed through mid-scroll.
        if (state == SCROLL_STATE_IDLE) {
            updateCurrentPosition();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Reset after super.setAdapter; no listener is called.
        currentPosition = 0;
    }

    private void updateCurrentPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // If there is no snap view or no adapter position, the early returns leave currentPosition
        // unchanged and call no listener.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        if (position == NO_POSITION) {
            return;
        }
        int from = currentPosition;
        currentPosition = position;
        // The listeners also hear a settle on the same page (from == to).
        for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) {
            // The loop runs over a copy, so a listener that adds another listener during its call
            // does not break the iteration.
            listener.onPageChanged(from, position);
        }
    }
}
