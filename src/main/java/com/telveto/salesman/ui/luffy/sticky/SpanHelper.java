/*
 * Makes items of one chosen view type span the whole row in grid and staggered-grid lists. The
 * grid variant replaces the layout manager's span lookup once and wraps the previous one. The
 * staggered variant adjusts only one holder's layout params, so it has to run on every bind.
 */
package com.telveto.salesman.ui.luffy.sticky;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class SpanHelper {

    /**
     * 优化GridLayoutManager
     * 将HeaderView显示全行
     */
    public static void applyGridHeaderSpan(final RecyclerView recyclerView, final RecyclerView.Adapter adapter, final int headerType) {
        RecyclerView.LayoutManager gridLayoutManager = recyclerView.getLayoutManager();
        if (gridLayoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) gridLayoutManager;
            final GridLayoutManager.SpanSizeLookup originLookup = manager.getSpanSizeLookup();
            // The old lookup is captured before it is replaced, so non-header items keep their
            // earlier span sizes. Without an old lookup they take 1 span.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    if (adapter.getItemViewType(i) == headerType) {
                        return manager.getSpanCount();
                    } else if (originLookup != null) {
                        return originLookup.getSpanSize(i);
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * 优化StaggeredGridLayoutManager
     * 将HeaderView显示全行
     */
    public static void applyStaggeredHeaderSpan(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int headerType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
            // Non-headers are set to false because holders are recycled; otherwise a view once
            // used as a header would stay full width.
            layoutParams.setFullSpan(adapter.getItemViewType(holder.getLayoutPosition()) == headerType);
        }
    }
}
