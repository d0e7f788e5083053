package com.telveto.salesman.ui.luffy;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

/**
 * 列表头部容器
 * <p>
 * A sticky header keeps its content in place on screen while its row scrolls up: the content is
 * drawn shifted down by the scroll offset and clipped to the row, so the rows below slide over it.
 */
public class HeaderLayout extends RelativeLayout {

    private final boolean sticky;
    private int clipY;

    public HeaderLayout(Context context, boolean sticky) {
        super(context);
        this.sticky = sticky;
        setWillNotDraw(false);
    }

    /**
     * @param clipY total vertical scroll of the list; values below 0 count as 0
     */
    public void setClipY(int clipY) {
        int value = Math.max(0, clipY);
        if (this.clipY != value) {
            this.clipY = value;
            if (sticky) {
                invalidate();
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!sticky || clipY == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int offset = Math.min(clipY, getHeight());
        int save = canvas.save();
        canvas.clipRect(0, offset, getWidth(), getHeight());
        canvas.translate(0, offset);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
