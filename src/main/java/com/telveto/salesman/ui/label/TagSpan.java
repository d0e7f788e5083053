/*
 * Draws a text label as an inline tag inside a TextView's text, in place of the span's own
 * characters. The constructor takes the colours, opacity and text size from a LabelInfo, sets up
 * separate paints for fill, border and text, and measures the tag width once. getSize tells the
 * layout how much room to keep. draw then paints an optional filled box, an optional border, and
 * the title centred in the box. The box is either a plain rectangle or a shape with half-circle
 * ends, chosen by LabelShape and LabelAlign.
 */
package com.telveto.salesman.ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

/**
 * 绘制标签样式
 */
public class TagSpan extends ReplacementSpan {

    /**
     * Fill opacity on the 0–255 scale that Paint uses, taken from the label's percent value;
     * integer division truncates, so 50 percent gives 127.
     */
    private int alpha;
    /**
     * An empty fill or border colour string makes draw skip that layer completely.
     */
    private String fillColor, borderColor;
    private float strokeWidth;
    /**
     * Tag box width in pixels: the measured text width plus textPadding on both sides. The
     * trailing horizontalInset is added only in getSize.
     */
    private int width;

    //标签之后留出的间距
    private int horizontalInset;
    private LabelAlign alignment = LabelAlign.LEFT;
    private LabelShape shape = LabelShape.SQUARE;
    private String text;
    private Context context;
    private String textColor;
    /**
     * Pixel gaps fixed in the constructor: textPadding goes on each side of the text, and
     * verticalPadding goes above and below it.
     */
    private final int textPadding, verticalPadding;

    private final Paint strokePaint, fillPaint, textPaint;

    public TagSpan(@NonNull TextView view, LabelInfo info, LabelAlign alignment, LabelShape shape) {
        strokeWidth = ScreenUtils.dpToPxFloat(0.5f);
        horizontalInset = ScreenUtils.dpToPx(5f);
        textPadding = ScreenUtils.dpToPx(4f);
        verticalPadding = ScreenUtils.dpToPx(2.2f);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        context = view.getContext();

        text = info.getTitle();
        textColor = info.getTitleColor();
        // For example, an alpha percent of 80 gives 255 * 80 / 100 = 204.
        alpha = 255  * info.getAlphaPercent() / 100 ;
        fillColor = info.getBackgroundColor();
        borderColor = info.getBorderColor();

        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, info.getTextSize(), context.getResources().getDisplayMetrics()));
        textPaint.setColor(ViewUtils.getColor(textColor));
        // Centre alignment makes the x passed to drawText the midpoint of the text, which
        // drawCenteredText depends on.
        textPaint.setTextAlign(Paint.Align.CENTER);

        this.alignment = alignment;
        this.shape = shape;
        fillPaint.setColor(ViewUtils.getColor(fillColor));
        // The alpha must be set after the colour, because setColor also replaces the paint's alpha
        // with the colour's own alpha.
        fillPaint.setAlpha(alpha);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ViewUtils.getColor(borderColor));
        strokePaint.setStyle(Paint.Style.STROKE);

        // Measured once here; getSize and draw both read this cached width.
        width = (int) textPaint.measureText(text, 0, text.length()) + textPadding * 2;
    }

    /**
     * Centres the text in a box whose left edge is x and whose top is y. With the centre-aligned
     * paint, x + w/2 is the horizontal midpoint. Subtracting fm.top, which is negative, from the
     * vertical gap turns the box top into a baseline. The height here uses the top/bottom line
     * extents, unlike the ascent/descent height that draw uses for the box.
     */
    private void drawCenteredText(Canvas canvas, CharSequence text, float x, float w, float h, float y) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        float left = x + w / 2;
        float top = y + (h - textHeight) / 2 - fm.top;
        canvas.drawText(text.toString(), left, top, textPaint);
    }

    /**
     * Draws the box from x using this span's own title and ignores the text range passed in by the
     * layout. The box top v is derived from the baseline y. offset works out to -1.5 ×
     * verticalPadding, so the box starts 1.5 paddings above the text ascent. Because it is
     * textHeight + 2 paddings tall, it ends half a padding below the descent. Example: ascent -30,
     * descent 8, padding 6 gives top y-39 and bottom y+11.
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float w = width;
        float h = textHeight + verticalPadding * 2;
        float offset = (textHeight - h - verticalPadding) / 2;
        float v = y + offset + fm.ascent;
        float right = x + w;
        float bottom2 = v + h;
        // Half the stroke width, used to pull the border inward so the whole line falls inside the
        // filled area.
        float strokeOffset = strokeWidth / 2;
        // In both shapes the fill is painted before the border, so the border stays on top.
        switch (shape) {
            case HALF_ROUND:
                //绘制半圆框，首先绘制填充背景
                if (!TextUtils.isEmpty(fillColor)) {
                    drawBackground(canvas, fillPaint, alignment, x, v, w, h, 0f);
                }
                //绘制Stroke背景
                if (!TextUtils.isEmpty(borderColor)) {
                    drawBackground(canvas, strokePaint, alignment, x, v, w, h, strokeOffset);
                }
                break;
            case SQUARE:
                //Fill背景
                if (!TextUtils.isEmpty(fillColor)) {
                    canvas.drawRect(x, v, right, bottom2, fillPaint);
                }
                //Stoke背景
                if (!TextUtils.isEmpty(borderColor)) {
                    canvas.drawRect(x + strokeOffset, v + strokeOffset, right - strokeOffset, bottom2 - strokeOffset, strokePaint);
                }
                break;
        }

        //绘制文字
        drawCenteredText(canvas, this.text, x, w, h, v);
    }

    /**
     * Reports the box width plus horizontalInset, so the layout keeps a gap after the tag that
     * draw leaves blank. The line metrics in fm are not changed, so the line height still comes
     * from the surrounding text.
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return horizontalInset + width;
    }

    /**
     * Uses radius h/2, so each rounded end is a full half circle. diff insets every edge so the
     * border can sit inside the fill. CENTER rounds both ends, LEFT keeps the left edge square and
     * rounds the right end, and RIGHT keeps the right edge square and rounds the left end.
     */
    private void drawBackground(@NonNull Canvas canvas, @NonNull Paint paint, LabelAlign alignment, float x, float y, float w, float h, float diff) {
        float radius = h / 2;
        float right = x + w - diff;
        float bottom = y + h - diff;
        float left = x + diff;
        float top = y + diff;
        switch (alignment) {
            case CENTER:
                canvas.drawRoundRect(new RectF(left, top, right, bottom), radius, radius, paint);
                break;
            case LEFT: {
                // A square of height h against the right edge. Sweeping 180 degrees clockwise from
                // 270 (the top) traces the right-hand half circle down to the bottom.
                RectF rectF = new RectF(right - h, top, right, bottom);
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(right - radius, top);
                path.addArc(rectF, 270, 180);
                path.lineTo(left, bottom);
                path.lineTo(left, top - diff);
                canvas.drawPath(path, paint);
                break;
            }
            case RIGHT: {
                // A square of height h against the left edge. Sweeping 180 degrees from 90 (the
                // bottom) traces the left-hand half circle back up to the top.
                RectF rectF = new RectF(left, top, left + h, bottom);
                Path path = new Path();
                float curPointX = left + radius;
                path.moveTo(curPointX, top);
                path.lineTo(right, top);
                path.lineTo(right, bottom);
                path.lineTo(curPointX, bottom);
                path.addArc(rectF, 90, 180);
                canvas.drawPath(path, paint);
                break;
            }
        }
    }
}
