/*
 * A radio button that overlays either a red dot with a white rim or a red count badge on top of
 * its normal drawing. onDraw reuses one Paint, resetting its color and text size before each
 * shape. setMessageCount always clears showRing so a new count is shown, while setShowRing(true)
 * hides the count without clearing it. Both of these setters redraw, whereas the margin setters
 * only affect the next draw.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.helper.ScreenUtils;

import com.telveto.salesman.R;

public class MessageRadioButton extends AppCompatRadioButton {
    private int marginRight, marginTop;
    private Paint paint;
    private int messageCount;
    private boolean showRing;

    public MessageRadioButton(Context context) {
        super(context);
        initPaint();
    }

    public MessageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MessageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot is centered 3 radii right of and 5 radii above the view center; the 4 dp white
        // circle underneath leaves a 1 dp rim around the 3 dp red one.
        if (showRing) {
            paint.setColor(Color.WHITE);
            int radius = ScreenUtils.dpToPx(3.0F);
            canvas.drawCircle((float) (getWidth() * 0.5) + radius * 3, (float) (getHeight() * 0.5) - radius * 5, ScreenUtils.dpToPx(4.0F), paint);
            paint.setColor(Color.RED);
            canvas.drawCircle((float) (getWidth() * 0.5) + radius * 3, (float) (getHeight() * 0.5) - radius * 5, radius, paint);
        } else {
            if (messageCount > 0) {
                //半径
                int r = ScreenUtils.dpToPx(6.0F);
                //纵坐标   不管获得多少字符，纵坐标是固定不变了，
                float y = marginTop + r;
                //横坐标最大值
                float maxX = getWidth() - marginRight;

                String messageCountText = String.valueOf(messageCount);
                // Above 99 the badge shows "99+" in the smaller f0 size; otherwise it shows the
                // exact count in f1.
                if (messageCount > 99) {
                    paint.setTextSize(getResources().getDimension(R.dimen.f0));
                    messageCountText = "99+";
                } else {
                    paint.setTextSize(getResources().getDimension(R.dimen.f1));
                }
                int textWidth = getTextWidth(paint, messageCountText);

                // Math.sin uses radians, so sh is about 0.85 * r. The badge widens only when 6/5
                // of the text width (in integer arithmetic) exceeds 2 * sh: with r = 18 px, text
                // 24 px wide gives 28, below 30.6, so the badge is a 36 px circle; 30 px gives 36,
                // so left = maxX - 2*(18 - 15.3) - 36 ≈ maxX - 41.4.
                float sh = (float) (r * Math.sin(45));
                RectF rectF = new RectF();
                if (6*textWidth/5 > 2 * sh) {
                    rectF.left = maxX - 2 * (r - sh) - 6*textWidth/5;
                } else {
                    rectF.left = maxX - 2 * r;
                }
                rectF.top = y - r;
                rectF.bottom = y + r;
                rectF.right = maxX;

                // The white shape is the badge grown by 1 dp on each side with a matching corner
                // radius, painted first so the red fill leaves a 1 dp white border.
                paint.setColor(Color.WHITE);
                int strokeWidth = ScreenUtils.dpToPx(1.0F);
                RectF strokeRect = new RectF();
                strokeRect.set(rectF.left - strokeWidth, rectF.top - strokeWidth, rectF.right + strokeWidth, rectF.bottom + strokeWidth);
                canvas.drawRoundRect(strokeRect, r + strokeWidth, r + strokeWidth, paint);

                paint.setColor(Color.RED);
                canvas.drawRoundRect(rectF, r, r, paint);

                paint.setColor(Color.WHITE);
                // The text is centered horizontally in the badge, and two fifths of the text size
                // below the badge's center line is used as the baseline to center the digits by
                // eye.
                canvas.drawText(messageCountText, (rectF.right + rectF.left - textWidth) / 2f, y + paint.getTextSize() * 2 / 5f, paint);
            }
        }
    }

    /**
     * Adds each glyph width rounded up to a whole pixel; null or empty text gives 0.
     */
    private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMessageCount(int messageCount) {
        // Clearing the dot makes a newly set count visible even if the dot was showing.
        this.showRing = false;
        this.messageCount = messageCount;
        invalidate();
    }

    public void setShowRing(boolean showRing) {
        this.showRing = showRing;
        invalidate();
    }
}
