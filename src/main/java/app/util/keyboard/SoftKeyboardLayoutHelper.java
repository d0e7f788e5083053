/*
 * Resizes an activity's content view to the part of the window left visible, so a shown soft
 * keyboard shrinks the layout rather than covering it. attachTo creates a helper that listens to
 * global layout on the first child of android.R.id.content. On each layout pass the helper
 * measures the visible frame and, when it changed, rewrites that child's FrameLayout height and
 * requests layout. Only the listener keeps the helper alive, and the listener is never removed.
 */
package app.util.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardLayoutHelper {
    private View contentView;
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Call after setContentView, since the content frame needs a child whose layout params are
     * FrameLayout.LayoutParams, or the lookup or the cast fails.
     */
    private SoftKeyboardLayoutHelper(Activity activity) {
        this.contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SoftKeyboardLayoutHelper.this.adjustContentHeight();
            }
        });
        this.contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    // Shrinks the content to the visible area while more than a quarter of the screen is covered (soft keyboard shown)
    private void adjustContentHeight() {
        int visibleHeight = this.computeVisibleHeight();
        if (visibleHeight != previousVisibleHeight) {
            int screenHeight = this.contentView.getRootView().getHeight();
            int hiddenHeight = screenHeight - visibleHeight;
            // For example, a 2000 px root with 1200 visible gives hidden 800 > 500, so the height
            // becomes 1200; with 1900 visible, hidden is 100 and the height returns to 2000.
            if (hiddenHeight > screenHeight / 4) {
                this.contentParams.height = screenHeight - hiddenHeight;
            } else {
                this.contentParams.height = screenHeight;
            }
            this.contentView.requestLayout();
            // The saved height starts at 0, so the first layout always applies; after that an
            // unchanged height skips the work, which keeps the requestLayout from looping.
            this.previousVisibleHeight = visibleHeight;
        }
    }

    public static void attachTo(Activity activity) {
        new SoftKeyboardLayoutHelper(activity);
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

}
