/*
 * Keeps a floating header container in step with a scrolling RecyclerView. On every draw pass it
 * recomputes the nearest header-type item at or above the first visible position. onDraw binds to
 * the current adapter and finds that header, and hides the container when there is none. Otherwise
 * it tells the container the header's position and how far to push it up as the next header
 * arrives. Adapter changes only reset the container's stored position, so the next draw notifies
 * its callback again.
 */
package com.telveto.salesman.ui.luffy.sticky;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StickyHeadDecoration extends RecyclerView.ItemDecoration {

    private StickyHeadContainer headContainer;
    private int headerType;
    private RecyclerView.Adapter adapter;
    private int headerPosition;
    private int headerViewType;
    private int[] staggeredPositions;
    private boolean stickyEnabled = true;

    public StickyHeadDecoration(StickyHeadContainer headContainer, int headerType) {
        this.headContainer = headContainer;
        this.headerType = headerType;
    }

    private boolean isHeaderType(int viewType) {
        return headerType == viewType;
    }

    /**
     * Registers a data observer only when the RecyclerView's adapter differs from the cached one.
     * It also clears headerPosition so the header is searched for afresh.
     */
    private void bindAdapter(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (this.adapter != adapter) {
            this.adapter = adapter;
            headerPosition = -1;
            if (this.adapter == null) {
                return;
            }
            // Every kind of change, including moves and payload updates, resets the container. Its
            // callback then fires again even if the header's position number is unchanged.
            this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    resetContainer();
                }

                @Override
                public void onChanged() {
                    resetContainer();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    resetContainer();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    resetContainer();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    resetContainer();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    resetContainer();
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        bindAdapter(parent);
        if (adapter == null) {
            return;
        }
        updateHeader(parent);
        // Despite its name, headerViewType holds the first visible position. When no header is
        // found, headerPosition is -1, which hides the container.
        if (!stickyEnabled || headerViewType < headerPosition || headerPosition == -1) {
            headContainer.reset();
            headContainer.setVisibility(View.INVISIBLE);
            return;
        }

        int width = c.getWidth();
        int height = headContainer.getChildHeight();
        // Looks up the list item just below the container's bottom edge, at the middle of the
        // list's width; that item is the one about to collide with the floating header.
        View header = parent.findChildViewUnder(width / 2, height + 0.01f);

        headContainer.updatePosition(headerPosition);

        // 下一个头部顶上来时，把悬浮头部往上推
        int offset = 0;
        // When that item is itself a header and still below the top, the floating header is pushed
        // up. With a 40-pixel header and the next header's top at 30, the offset is -10.
        if (isHeaderView(parent, header) && header.getTop() > 0) {
            offset = header.getTop() - headContainer.getChildHeight();
        }
        headContainer.setStickyOffset(offset);
        headContainer.setVisibility(View.VISIBLE);

    }

    private void updateHeader(RecyclerView parent) {
        RecyclerView.LayoutManager p = parent.getLayoutManager();
        this.headerViewType = getFirstVisiblePosition(p);
        int pos = findHeaderPosition(this.headerViewType);
        // A negative result clears headerPosition.
        if (headerPosition != pos) {
            headerPosition = pos;
        }
    }

    private int findHeaderPosition(int start) {
        // Walks backwards from the first visible position to the closest header. A start of -1, as
        // for an empty list, skips the loop and returns -1.
        for (int i = start; i >= 0; i--) {
            int type = adapter.getItemViewType(i);
            if (isHeaderType(type)) {
                return i;
            }
        }
        return -1;
    }

    private int getFirstVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        int position = 0;
        // GridLayoutManager is a LinearLayoutManager, so this branch gives the same result as the
        // next one. Layout managers of any other type yield position 0.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager1 = (GridLayoutManager) layoutManager;
            position = layoutManager1.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
            position = layoutManager1.findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;
            staggeredPositions = new int[layoutManager1.getSpanCount()];
            layoutManager1.findFirstVisibleItemPositions(staggeredPositions);

            // For staggered grids the smallest first-visible position across all spans is used, so
            // the header search starts from the topmost item in any column.
            int temp = Integer.MAX_VALUE;
            for (int p : staggeredPositions) {
                temp = Math.min(p, temp);
            }
            position = temp;
        }
        return position;
    }

    private void resetContainer() {
        headContainer.reset();
    }

    private boolean isHeaderView(RecyclerView parent, View view) {
        int pos = parent.getChildAdapterPosition(view);
        // -1 is RecyclerView.NO_POSITION, returned for a view that has no adapter position.
        if (pos == -1) {
            return false;
        }
        int type = adapter.getItemViewType(pos);
        return isHeaderType(type);
    }
}
