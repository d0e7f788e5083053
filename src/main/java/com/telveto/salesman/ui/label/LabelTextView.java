/*
 * A single-line text view that paints a colored background and border behind its text. bindLabel
 * copies the text, colors and alpha from a LabelInfo, configures the fill and stroke paints, and
 * makes the view visible. The view stays GONE until bindLabel or setTitle runs. onDraw paints the
 * shape first and then lets the superclass draw the text on top. SQUARE draws plain rectangles.
 * HALF_ROUND calls drawEdge, which uses the LabelAlign to round the right end, the left end or
 * both. The shape's width either fills the measured width or hugs the text plus its horizontal
 * padding.
 */
package com.telveto.salesman.ui.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.helper.ScreenUtils;
import app.helper.ViewUtils;

import com.telveto.salesman.R;

public class LabelTextView extends AppCompatTextView {

    public LabelTextView(Context context) {
        super(context);
        init();
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVisibility(GONE);
        setMaxLines(1);
    }

    private String title;
    private String titleColor;
    private String backgroundColor;
    private String borderColor;
    /**
     * This holds the 0 to 255 paint alpha derived from alphaPercent.
     */
    private int alpha;
    private LabelAlign align = LabelAlign.NULL;
    private LabelShape shape = LabelShape.SQUARE;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The border is 0.5 converted through ScreenUtils.toPxFloat, and its half-width is used as the
     * inset when drawing.
     */
    private float borderWidth = ScreenUtils.toPxFloat(0.5f);

    public void bindLabel(LabelInfo style, LabelAlign align, LabelShape shape) {
        // A null style hides the label and keeps the previous field values.
        if (style == null) {
            setVisibility(GONE);
            return;
        }
        title = style.getTitle();
        titleColor = style.getTitleColor();
        backgroundColor = style.getBackgroundColor();
        borderColor = style.getBorderColor();
        // The multiplication comes before the division so small percentages are not truncated to
        // 0. For example, 80 gives 20400/100 = 204.
        alpha = (style.getAlphaPercent() * 255) / 100;
        this.align = align;
        this.shape = shape;

        fillPaint.setColor(ViewUtils.getColor(backgroundColor));
        // setAlpha must follow setColor, because setColor replaces the alpha with the color's own.
        // The fill therefore always uses alphaPercent, while the border keeps its color's alpha.
        fillPaint.setAlpha(alpha);

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(ViewUtils.getColor(borderColor));
        borderPaint.setStyle(Paint.Style.STROKE);

        setText(title);
        setTextColor(ViewUtils.parseColor(titleColor, R.color.c0));
        setVisibility(VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is drawn before super.onDraw so the text paints over it.
        if (getVisibility() == VISIBLE) {
            final int width;
            // For MATCH_PARENT the shape spans the measured width. Otherwise it covers only the
            // text width plus the left and right padding, so extra view width stays unpainted.
            if (getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = getMeasuredWidth();
            } else {
                width = measureTextWidth(getPaint(), getText()) + getPaddingLeft() + getPaddingRight();
            }

            int height = getMeasuredHeight();
            // A stroke is centered on its path, so insetting the outline by half its width keeps
            // the whole border inside the view.
            float halfBorderWidth = borderWidth / 2;
            switch (shape) {
                case SQUARE:
                    // An empty or null color string skips that layer. A NULL shape draws neither
                    // layer.
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        canvas.drawRect(0, 0, width, height, fillPaint);
                    }
                    if (!TextUtils.isEmpty(borderColor)) {
                        canvas.drawRect(halfBorderWidth, halfBorderWidth, width - halfBorderWidth, height - halfBorderWidth, borderPaint);
                    }
                    break;
                case HALF_ROUND:
                    if (!TextUtils.isEmpty(backgroundColor)) {
                        drawEdge(canvas, fillPaint, align, width, height, 0);
                    }
                    if (!TextUtils.isEmpty(borderColor)) {
                        drawEdge(canvas, borderPaint, align, width, height, borderWidth / 2);
                    }
                    break;
            }
        }
        super.onDraw(canvas);
    }

    /**
     * stroke is the inset, 0 for the fill and half the border width for the outline. r is half the
     * height, so each rounded end is a semicircle. For example, with height 20, width 60 and
     * stroke 0, r is 10. LEFT draws a top line to x=50, then a 180° arc in (40,0,60,20) from the
     * top (270°) down to the bottom. A NULL align draws nothing.
     */
    private void drawEdge(Canvas canvas, Paint paint, LabelAlign align, int width, int height, float stroke) {
        float r = Float.valueOf("" + height) / 2F;
        float strokeRight = width - stroke;
        float strokeBottom = height - stroke;
        switch (align) {
            case LEFT:
                RectF rectFLeft = new RectF(strokeRight - Float.valueOf("" + height), stroke, strokeRight, strokeBottom);
                Path pathLeft = new Path();
                pathLeft.moveTo(stroke, stroke);                       // 此点为多边形的起点
                pathLeft.lineTo(strokeRight - r, stroke);
                pathLeft.addArc(rectFLeft, 270, 180);
                pathLeft.lineTo(stroke, strokeBottom);
                pathLeft.lineTo(stroke, stroke - stroke);
                canvas.drawPath(pathLeft, paint);
                break;
            case RIGHT:
                RectF rectFRight = new RectF(stroke, stroke, stroke + Float.valueOf("" + height), strokeBottom);
                Path pathRight = new Path();
                pathRight.moveTo(r + stroke, stroke);                       // 此点为多边形的起点
                pathRight.lineTo(strokeRight, stroke);
                pathRight.lineTo(strokeRight, strokeBottom);
                pathRight.lineTo(r + stroke, strokeBottom);
                // The arc sweeps from the bottom (90°) through the left to the top, closing the
                // rounded left end of the shape.
                pathRight.addArc(rectFRight, 90, 180);
                canvas.drawPath(pathRight, paint);
                break;
            case CENTER:
                RectF rectRound = new RectF(stroke, stroke, strokeRight, strokeBottom);
                canvas.drawRoundRect(rectRound, r, r, paint);
                break;
        }
    }

    /**
     * A null text gives 0. Otherwise the float width from the paint is truncated to an int.
     */
    private int measureTextWidth(Paint paint, CharSequence text) {
        if (text == null) {
            return 0;
        } else {
            return (int) paint.measureText(text, 0, text.length());
        }
    }

    /**
     * Only the text changes and the view is made visible. The colors, shape and paints keep
     * whatever bindLabel last set.
     */
    public void setTitle(String title){
        this.title = title;
        setVisibility(VISIBLE);
        setText(title);
    }

    public void setTitleColor(String titleColor){
        this.titleColor = titleColor;
        setTextColor(ViewUtils.parseColor(titleColor, R.color.c0));
        invalidate();
    }
}
