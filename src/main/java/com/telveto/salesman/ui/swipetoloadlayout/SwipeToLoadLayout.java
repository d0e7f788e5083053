/*
 * One offset is shared by the target, header and footer: onLayout places all three from it, and
 * setOffset shifts them directly between layout passes, so the two must stay consistent. Touch
 * moves the offset by half the finger's travel. On release, the layout either opens a panel
 * through startRefresh or startLoadMore, or animates back to zero. While status is not idle,
 * touches are ignored, and only the matching setRefreshing(false) or setLoadingMore(false) returns
 * it to idle. The header and footer are set in code; the target is any other child, found lazily
 * and searched for again whenever a panel is replaced.
 */
package com.telveto.salesman.ui.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 下拉刷新、上拉加载更多布局
 * <p>
 * Holds one content child (the target, from the layout) between a refresh header above it and a
 * load-more footer below it. Pulling down at the top of the target past the header's height starts
 * a refresh; pulling up at its bottom past the footer's height starts a load-more. The header or
 * footer stays open until setRefreshing(false) / setLoadingMore(false).
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;
    /**
     * Ratio of finger travel to offset: a 100px drag moves the content 50px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Milliseconds for every offset animation, whether opening or closing.
     */
    private static final long ANIMATION_DURATION = 200;

    /**
     * targetView is cached by getTarget and cleared by replaceChild.
     */
    private View headerView, footerView, targetView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Only canPullUp and setLoadingMore read this, so turning it off does not close a footer that
     * is already open.
     */
    private boolean loadMoreEnabled = true;

    private int status = STATUS_IDLE;
    // Target offset: positive while the header shows, negative while the footer shows.
    private int offset;
    /**
     * Distance a finger must travel before a move counts as a pull.
     */
    private final int touchSlop;
    /**
     * downY is the gesture's start point; lastY is the previous point used for the step-by-step
     * offset change.
     */
    private float downY, lastY;
    /**
     * Result of onInterceptTouchEvent; once true, the rest of the gesture comes to onTouchEvent.
     */
    private boolean dragging;
    /**
     * The single running offset animation; animateOffsetTo cancels it before starting another.
     */
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeaderView(View view) {
        // Passing null removes the current header and leaves none.
        headerView = replaceChild(headerView, view);
    }

    public void setLoadMoreFooterView(View view) {
        footerView = replaceChild(footerView, view);
    }

    /**
     * Removes the old view unless it is the same view. Detaches the new one from any other
     * ViewGroup, then adds it at full width with wrap-content height.
     */
    private View replaceChild(View old, View view) {
        if (old != null && old != view) {
            removeView(old);
        }
        if (view != null && view.getParent() != this) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The child list has changed, so getTarget must search again.
        targetView = null;
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * true opens the header and calls the refresh listener; false closes it.
     */
    public void setRefreshing(boolean refreshing) {
        // Opening works only from idle and with a header; a request made while loading more is
        // ignored.
        if (refreshing) {
            if (status == STATUS_IDLE && headerView != null) {
                startRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            // Status goes idle before the animation, so touches work again while the header is
            // still closing.
            status = STATUS_IDLE;
            animateOffsetTo(0);
        }
    }

    /**
     * true opens the footer and calls the load-more listener; false closes it.
     */
    public void setLoadingMore(boolean loadingMore) {
        // Opening works only from idle, with a footer, and with load-more enabled.
        if (loadingMore) {
            if (status == STATUS_IDLE && footerView != null && loadMoreEnabled) {
                startLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_IDLE;
            animateOffsetTo(0);
        }
    }

    private void startRefresh() {
        // Status is set before the listener runs. A listener that finishes at once and calls
        // setRefreshing(false) therefore closes the header, and its animation cancels the opening
        // one.
        status = STATUS_REFRESHING;
        // Before the first measure pass the measured height is 0, so the header opens to nothing.
        animateOffsetTo(headerView.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        // The offset is negative because the content moves up to show the footer.
        animateOffsetTo(-footerView.getMeasuredHeight());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Returns the first child that is neither header nor footer, or null when there is none; every
     * caller skips the target when it is null.
     */
    private View getTarget() {
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    targetView = child;
                    break;
                }
            }
        }
        return targetView;
    }

    //<editor-fold desc="measure and layout">
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sizes only this view; the children are measured by hand below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            // The target exactly fills the padded content area.
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // The header and footer match the width but choose their own height, and that height is
        // the pull distance release needs.
        int wrapHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) {
            headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), wrapHeight);
        }
        if (footerView != null) {
            footerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), wrapHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Every child is shifted by offset, so a relayout during a pull keeps the current
        // position.
        int top = getPaddingTop() + offset;
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (headerView != null) {
            // The header's bottom edge meets the target's top, so it comes into view as offset
            // grows.
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            // The footer starts at the content area's bottom, which equals the target's bottom
            // because the target was measured exactly.
            int bottom = top + height;
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    private void setOffset(int value) {
        int delta = value - offset;
        // An unchanged value does nothing, so repeated animation frames cost no redraw.
        if (delta == 0) {
            return;
        }
        offset = value;
        // Moves the laid-out children; onLayout places them by the same offset.
        View target = getTarget();
        if (target != null) {
            target.offsetTopAndBottom(delta);
        }
        if (headerView != null) {
            headerView.offsetTopAndBottom(delta);
        }
        if (footerView != null) {
            footerView.offsetTopAndBottom(delta);
        }
        // Moving children does not redraw this view by itself.
        invalidate();
    }

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so an interrupted animation continues from where it
        // stopped; for example, from 80 down to 0.
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        // Each frame goes through setOffset, which keeps offset and the child positions in step.
        animator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        animator.start();
    }
    //</editor-fold>

    //<editor-fold desc="touch">
    private boolean canPullDown() {
        View target = getTarget();
        // A pull down needs a header and a target already scrolled to its top.
        return headerView != null && target != null && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = getTarget();
        // A pull up needs load-more enabled, a footer, and a target already scrolled to its
        // bottom.
        return loadMoreEnabled && footerView != null && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a panel is open or the view is disabled, nothing is intercepted and the child
        // receives every touch.
        if (!isEnabled() || status != STATUS_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the down point, so several small moves add up. With a slop
                // of 8, moving 10px down at the top of the list starts a pull.
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    // Resetting lastY here makes the offset grow from this point instead of
                    // jumping by the slop distance.
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returning true makes the framework cancel the child's gesture and send later events to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same gate as interception: a touch arriving while a panel is open is not consumed.
        if (!isEnabled() || status != STATUS_IDLE) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down event arrives here only when no child consumed it; returning true keeps
                // the rest of the gesture.
                downY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                // Example: offset 0 and a move from 300 to 340 gives next = 0 + round(40 × 0.5) =
                // 20.
                int next = offset + Math.round((y - lastY) * DRAG_RATE);
                lastY = y;
                // A pull keeps its direction until released.
                if (offset > 0 || (offset == 0 && next > 0)) {
                    // Clamping at 0 makes a reversed pull stop at closed instead of crossing over
                    // to the footer. When the target cannot pull down, the offset stays 0.
                    setOffset(canPullDown() || offset > 0 ? Math.max(0, next) : 0);
                } else {
                    // This branch also handles offset 0 with a next value of 0 or less.
                    setOffset(canPullUp() || offset < 0 ? Math.min(0, next) : 0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Every gesture end, including a cancel, decides between opening a panel and
                // closing back to zero.
                release();
                return true;
        }
        // Reached only for other actions, such as extra pointers.
        return super.onTouchEvent(event);
    }

    /**
     * With a header 120 tall, an offset of 130 starts a refresh and settles back to 120, while an
     * offset of 90 animates to 0.
     */
    private void release() {
        if (offset > 0 && headerView != null && offset >= headerView.getMeasuredHeight()) {
            startRefresh();
        } else if (offset < 0 && footerView != null && -offset >= footerView.getMeasuredHeight()) {
            startLoadMore();
        } else {
            animateOffsetTo(0);
        }
    }
    //</editor-fold>
}
