/*
 * Draws grey group headers over a brand list that is sorted by tag. `getItemOffsets` reserves a
 * header-high gap above the first item of each tag run, and `onDraw` paints that tag's header into
 * the gap. `onDrawOver` paints a header for the first visible item's tag on top of everything at
 * the top edge, which keeps the current group's header pinned while scrolling. All three methods
 * read the same brand list and use the same "first of a run" test, so they must stay in step.
 */
package com.telveto.salesman.module.goods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.BrandData;

import java.util.List;

public class BrandItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Colours and padding are static and are resolved once, when the class loads, through the
     * app's resource helpers.
     */
    private static int grayColor = ViewUtils.getColorById(R.color.gray);
    private static int headerTextColor = ViewUtils.getColorById(R.color.c5);
    private static int headerTextPadding = ScreenUtils.dpToPx(15.0F);

    private int headerHeight;
    private Paint paint;
    /**
     * Holds the list it was given, not a copy, so each draw reads that list as it is at draw time.
     */
    private List<BrandData> brands;
    private Rect textBounds;

    public BrandItemDecoration(Context context, List<BrandData> brands) {
        this.brands = brands;
        this.paint = new Paint();
        this.textBounds = new Rect();
        // 30dp converted to pixels for the screen density, for example 90px at density 3.
        this.headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());

        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    // Sticky header for the tag of the first visible item
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int top = layoutManager.findFirstVisibleItemPosition();
        // Nothing is drawn when that position has no attached view or lies past the brand list.
        if (layoutManager.findViewByPosition(top) == null || brands.size() <= top) {
            return;
        }
        String text = brands.get(top).getTag();
        paint.setColor(grayColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(headerTextColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The text baseline is set so the text bounds sit centred in the bar using integer
        // division; with a header height of 90 and a text height of 40 it is top + 90 - (45 - 20)
        // = top + 65.
        c.drawText(text, headerTextPadding, parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    // Header above the first item of each tag group
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            // Views whose layout position is -1 or lies past the brand list get no header.
            if (position > -1 && brands.size() > position) {
                // A header is drawn at position 0 and wherever the tag differs from the previous
                // item's; for tags A, A, B, headers go above positions 0 and 2.
                if (position == 0 || !brands.get(position).getTag().equals(brands.get(position - 1).getTag())) {
                    drawHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        paint.setColor(grayColor);
        // The bar ends at the child's top minus its top margin and extends one header height
        // upward, which fills the gap reserved by `getItemOffsets`.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(headerTextColor);
        paint.getTextBounds(brands.get(position).getTag(), 0, brands.get(position).getTag().length(), textBounds);
        // The text starts at the fixed `headerTextPadding` rather than at `left`, and the baseline
        // uses the same centring formula as the pinned header.
        c.drawText(brands.get(position).getTag(), headerTextPadding, child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int position = params.getViewLayoutPosition();
        if (position > -1 && brands.size() > position) {
            if (position == 0 || !brands.get(position).getTag().equals(brands.get(position - 1).getTag())) {
                // Only items that start a tag run get top space, and it matches the bar height
                // drawn in `drawHeader`; the test must match the one in `onDraw`, or headers would
                // overlap items or leave empty gaps.
                outRect.set(0, headerHeight, 0, 0);
            } else {
                outRect.set(0,0,0,0);
            }
        }
    }
}
