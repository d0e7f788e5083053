/*
 * Draws a count badge or a dot over a text view's own text. Three paints are configured once in
 * the constructor: white text, a bubble fill colored c7, and a 1 dp white outline. In onDraw,
 * showRing draws a single c7 dot; otherwise a positive count is drawn as a pill that starts at the
 * horizontal center of the view and is offset down by the bubble margin. setMessageCount and
 * setShowRing redraw at once, while setBubbleMarginTop applies on the next draw.
 */
package com.telveto.salesman.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

public class BubbleTextView extends AppCompatTextView{
    private TextPaint textPaint;
    private Paint bubblePaint;
    private Paint strokePaint;

    private int bubblePadding;
    private int messageCount;
    private int marginTop;
    private boolean showRing;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePadding = ScreenUtils.dpToPx(3.0F);
        marginTop = 0;
        initPaints(context);
    }

    private void initPaints(Context context) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.f1));
        bubblePaint.setColor(ViewUtils.getColorById(R.color.c7));
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtils.dpToPx(1.0F));
    }

    /**
     * Adds the tight bounds' extent below the baseline (rect.bottom) to the bounds height; null
     * text gives 0.
     */
    public int getTextHeight(Paint paint, String str) {
        if(str == null) {
            return 0;
        }
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height() + rect.bottom;
    }

    private int measureTextWidth(Paint paint, String str) {
        if(str == null) {
            return 0;
        }
        return (int)paint.measureText(str, 0, str.length());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showRing) {
            int radius = ScreenUtils.dpToPx(3.0F);
            // The dot sits 3 radii right of and 5 radii above the view center, with no outline.
            canvas.drawCircle((float) (getWidth() * 0.5) + radius * 3, (float) (getHeight() * 0.5) - radius * 5, radius, bubblePaint);
        } else if(messageCount > 0) {
            int left = getWidth();
            String messageCountText = messageCount > 99 ? "99+" : String.valueOf(messageCount);
            int textWidth = measureTextWidth(textPaint, messageCountText);
            // Bubble height is the text height plus 3 dp padding above and below, and half of it
            // is the corner radius; the width adds one radius on each side of the text. For
            // example, text 20 px wide and 30 px tall with 9 px padding gives height 48, radius 24
            // and width 68.
            float height = getTextHeight(textPaint, messageCountText) + bubblePadding * 2;
            float radius = height / 2;
            RectF rectF = new RectF(left/ 2f, marginTop, left/ 2f + textWidth + radius * 2, marginTop + height);

            // The fill is drawn before the outline so the white stroke stays visible on top of the
            // bubble.
            canvas.drawRoundRect(rectF, radius, radius, bubblePaint);
            canvas.drawRoundRect(rectF, radius, radius, strokePaint);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // fontMetrics.top is negative, so subtracting it turns the top of the vertically
            // centered font box into a baseline offset within the bubble.
            float textCenter = (height - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;
            // rectF.right - radius - textWidth equals left + radius, so the text starts right
            // after the left rounded end.
            canvas.drawText(messageCountText, rectF.right - radius - textWidth, marginTop + textCenter, textPaint);
        }
    }

    public void setBubbleMarginTop(int marginTop) {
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
