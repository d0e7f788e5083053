/*
 * Draws a notification marker on top of an image. After the image itself is drawn, onDraw paints
 * one of two things: a small red dot with a white rim near the center, or, when a positive count
 * is set, a red pill-shaped badge with a white outline and the count in white at the top-right
 * corner. Both modes share one TextPaint whose color and size are reset before each shape.
 * setShowRing and setMessageCount trigger a redraw, while the margin setters only store offsets
 * that the next draw uses. showRing takes precedence over the count.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.helper.ScreenUtils;

import com.telveto.salesman.R;

public class BubbleImageView extends AppCompatImageView {
    private int marginRight, marginTop;
    private TextPaint textPaint;
    private int messageCount;
    private boolean showRing;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot is centered 3 radii right of and 3 radii above the view center; the 4 dp white
        // circle is drawn first so the 3 dp red one on top leaves a 1 dp rim.
        if (showRing) {
            textPaint.setColor(Color.WHITE);
            int radius = ScreenUtils.dpToPx(3.0F);
            canvas.drawCircle((float) (getWidth() * 0.5) + radius * 3, (float) (getHeight() * 0.5) - radius * 3, ScreenUtils.dpToPx(4.0F), textPaint);
            textPaint.setColor(Color.RED);
            canvas.drawCircle((float) (getWidth() * 0.5) + radius * 3, (float) (getHeight() * 0.5) - radius * 3, radius, textPaint);
        } else {
            if (messageCount > 0) {
                int r = ScreenUtils.dpToPx(6.0F);
                float right = getWidth() - marginRight;
                float top = marginTop + r;
                String messageCountText = String.valueOf(messageCount);
                // Counts above 99 are shown as the text "99+" in the f0 text size; smaller counts
                // use f1.
                if (messageCount > 99) {
                    textPaint.setTextSize(getResources().getDimension(R.dimen.f0));
                    messageCountText = "99+";
                } else {
                    textPaint.setTextSize(getResources().getDimension(R.dimen.f1));
                }
                int textWidth = getTextWidth(textPaint, messageCountText);

                // Math.sin takes radians, so sh is about 0.85 * r. Wide text stretches the badge:
                // with r = 18 px (sh ≈ 15.3), a text width of 20 gives 7*20/5 = 28, not above
                // 30.6, so the badge stays a 36 px circle; a width of 30 gives 42, so left = right
                // - 2*(18 - 15.3) - 42 ≈ right - 47.4.
                float sh = (float) (r * Math.sin(45));
                RectF rectF = new RectF();
                if (7*textWidth/5 > 2 * sh) {
                    rectF.left = right - 2 * (r - sh) - 7*textWidth/5;
                } else {
                    rectF.left = right - 2 * r;
                }
                rectF.top = top - r;
                rectF.bottom = top + r;
                rectF.right = right;

                // The white rectangle is grown by the 1 dp stroke width on every side and its
                // corner radius by the same amount, so the red badge drawn over it keeps an even
                // white border.
                textPaint.setColor(Color.WHITE);
                int strokeWidth = ScreenUtils.dpToPx(1.0F);
                RectF strokeRect = new RectF();
                strokeRect.set(rectF.left - strokeWidth, rectF.top - strokeWidth, rectF.right + strokeWidth, rectF.bottom + strokeWidth);
                canvas.drawRoundRect(strokeRect, r + strokeWidth, r + strokeWidth, textPaint);

                textPaint.setColor(Color.RED);
                canvas.drawRoundRect(rectF, r, r, textPaint);

                textPaint.setColor(Color.WHITE);
                // The text is centered horizontally in the badge; adding two fifths of the text
                // size to the badge's center line places the baseline so the digits sit roughly
                // centered vertically.
                canvas.drawText(messageCountText, (rectF.right + rectF.left - textWidth) / 2f, top + textPaint.getTextSize() * 2 / 5f, textPaint);
            }
        }
    }

    /**
     * Sums each character's width rounded up, so the result can exceed the string's measured width
     * by up to one pixel per character; null or empty text gives 0.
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
        this.messageCount = messageCount;
        invalidate();
    }

    public void setShowRing(boolean showRing) {
        this.showRing = showRing;
        invalidate();
    }
}
