/*
 * A view group that holds exactly one child, drawn as a floating header over a list and shifted
 * vertically on demand. A decoration drives it. setStickyOffset moves the child, and
 * updatePosition records which adapter position the child shows and notifies the callback when
 * that changes. reset forgets the position, so the next update notifies again. Layout adds the
 * stored offset to the child's top, so a relayout keeps the pushed-up position.
 */
package com.telveto.salesman.ui.luffy.sticky;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StickyHeadContainer extends ViewGroup {

    private int stickyOffset;
    /**
     * Offset last applied to the child; each new offset is compared against it so that only the
     * difference is moved.
     */
    private int lastOffset = Integer.MIN_VALUE;

    private int childTop;

    private int childBottom;

    private int childLeft;

    private int childRight;
    /**
     * Integer.MIN_VALUE marks that no position is shown. The click listener also reports this
     * value after a reset.
     */
    private int currentPosition = Integer.MIN_VALUE;
    private DataCallback dataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The callback fires only when the position differs from the stored one, so repeated draws for
     * the same header stay silent.
     */
    protected void updatePosition(int pos) {
        if (dataCallback != null && currentPosition != pos) {
            dataCallback.onPositionChanged(pos);
        }
        currentPosition = pos;
    }

    protected void reset(){
        currentPosition = Integer.MIN_VALUE;
    }

    protected void setStickyOffset(int stickyOffset) {
        if (lastOffset != stickyOffset) {
            this.stickyOffset = stickyOffset;
            // Moves the child by the change rather than the absolute value: going from -10 to -25
            // shifts it up 15 pixels.
            ViewCompat.offsetTopAndBottom(getChildAt(0), this.stickyOffset - lastOffset);
        }
        lastOffset = this.stickyOffset;
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return super.generateDefaultLayoutParams();
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    protected int getChildHeight() {
        return getChildAt(0).getHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final View childView = getChildAt(0);

        MarginLayoutParams childParams = (MarginLayoutParams) childView.getLayoutParams();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        childLeft = paddingLeft + childParams.leftMargin;
        childRight = childLeft + childView.getMeasuredWidth();

        // Including stickyOffset keeps the child where setStickyOffset moved it when the container
        // is laid out again.
        childTop = paddingTop + childParams.topMargin + stickyOffset;
        childBottom = childTop + childView.getMeasuredHeight();
        childView.layout(childLeft, childTop, childRight, childBottom);
    }

    public interface DataCallback {
        void onPositionChanged(int position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Exactly one child is required, because the other methods read child 0.
        if (getChildCount() != 1) {
            throw new IllegalArgumentException("只允许容器添加1个子View！");
        }
        final View child = getChildAt(0);

        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + (getPaddingLeft() + getPaddingRight());
        final int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + (getPaddingTop() + getPaddingBottom());


        int measureWidth = Math.max(width, getSuggestedMinimumWidth());
        int measureHeight = Math.max(height, getSuggestedMinimumHeight());

        // Size is the child's measured size plus its margins and padding, at least the suggested
        // minimum, then fitted to the parent's constraints by resolveSize.
        setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec), resolveSize(measureHeight, heightMeasureSpec));
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setOnStickyHeadClickListener(OnStickyHeadClickListener listener) {
        if (listener != null) {
            // currentPosition is read when the click happens, not when the listener is set. A null
            // listener leaves any earlier click listener in place.
            setOnClickListener(view -> listener.onClick(view, currentPosition));
        }
    }

    public interface OnStickyHeadClickListener {
        void onClick(View v, int pos);
    }
}
