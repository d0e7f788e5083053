// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served by any registry): a view that keeps its
// data and settings and draws the bars, their values, the left axis with grid lines and the x-axis labels in
// onDraw. A tap selects the bar under it (onValueSelected) or nothing (onNothingSelected); a drag scrolls a
// zoomed chart sideways. Animations are not played: the chart is drawn complete at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class BarChart extends View {
    private static final int Y_LABELS = 6;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis, the legend and the description are kept but never drawn here, while
     * MPAndroidChart draws all three unless they are disabled.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private Description description = new Description();
    private BarData data;
    private OnChartValueSelectedListener selectionListener;
    /**
     * These three flags and highlightPerDragEnabled are stored but never read: this stub has no
     * double-tap zoom, pinch zoom or highlight while dragging, which MPAndroidChart enables by
     * default.
     */
    private boolean doubleTapToZoomEnabled = true, scaleXEnabled = true, scaleYEnabled = true;
    private boolean dragEnabled = true, highlightPerDragEnabled = true;
    private boolean drawGridBackground, drawBarShadow, drawBorders;
    private float extraBottomOffset, extraLeftOffset;
    /** Horizontal zoom factor (1 shows all bars) and how far, in x units, the view is scrolled right. */
    private float zoomX = 1f, zoomY = 1f, offset;
    private float downX, lastX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(BarData data) {
        this.data = data;
        offset = 0;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** In dp. */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** In dp. */
    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    /** Multiplies the zoom by the factors (never below 1); x and y, the zoom centre in pixels, are not used. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // MPAndroidChart zooms about the point (x, y); here the scrolled offset is only clamped to
        // the new visible range.
        zoomX = Math.max(1f, zoomX * scaleX);
        // zoomY changes nothing that is drawn, since the y range is always fitted to the data,
        // whereas MPAndroidChart stretches the y axis by this factor.
        zoomY = Math.max(1f, zoomY * scaleY);
        offset = Math.max(0, Math.min(offset, fullRange() - visibleRange()));
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    private boolean hasEntries() {
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                if (set.getEntryCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getX());
            }
        }
        return min - data.getBarWidth() / 2;
    }

    private float fullRange() {
        if (!hasEntries()) {
            return 0;
        }
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getX());
            }
        }
        return max + data.getBarWidth() / 2 - minX();
    }

    private float visibleRange() {
        return fullRange() / zoomX;
    }

    private float px(float x) {
        return content.left + (x - minX() - offset) / visibleRange() * content.width();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        if (!hasEntries()) {
            paint.setColor(0xfff7bd33);
            paint.setTextSize(12 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float maxY = 0, minY = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
                minY = Math.min(minY, set.getEntryForIndex(i).getY());
            }
        }
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : minY;
        float yMax = Math.max(yMin + 1, yMin + (maxY - yMin) * 1.1f);
        paint.setTextSize(axisLeft.getTextSize() * dp);
        float labelWidth = axisLeft.isEnabled() ? paint.measureText(label(yMax)) + 6 * dp : 0;
        content.set(getPaddingLeft() + extraLeftOffset * dp + labelWidth, getPaddingTop() + 8 * dp,
                getWidth() - getPaddingRight() - 8 * dp,
                getHeight() - getPaddingBottom() - extraBottomOffset * dp - (xAxis.isEnabled() ? xAxis.getTextSize() * dp + 6 * dp : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float yScale = content.height() / (yMax - yMin);
        if (drawGridBackground) {
            paint.setColor(0xfff0f0f0);
            canvas.drawRect(content, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Y_LABELS; i++) {
            float value = yMin + (yMax - yMin) * i / (Y_LABELS - 1);
            float y = content.bottom - (value - yMin) * yScale;
            if (axisLeft.isDrawGridLinesEnabled()) {
                float[] dash = axisLeft.getGridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
                paint.setColor(0xffcccccc);
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setPathEffect(null);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(label(value), content.left - 4 * dp, y + paint.getTextSize() / 3, paint);
            }
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.getTextSize() * dp);
        paint.setColor(xAxis.getTextColor());
        float step = Math.max(xAxis.getGranularity(), 1e-3f);
        float first = (float) (Math.ceil((minX() + offset) / step) * step);
        for (float x = first; xAxis.isEnabled() && x <= minX() + offset + visibleRange(); x += step) {
            String text = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter().getAxisLabel(x, xAxis) : label(x);
            if (text != null) {
                // The labels always go under the bars here; MPAndroidChart places them by the
                // XAxis position, which starts at the top.
                canvas.drawText(text, px(x), content.bottom + xAxis.getTextSize() * dp + 2 * dp, paint);
            }
        }
        canvas.save();
        canvas.clipRect(content.left, 0, content.right, content.bottom);
        float half = data.getBarWidth() / 2, base = content.bottom - (Math.max(0, yMin) - yMin) * yScale;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = content.bottom - (e.getY() - yMin) * yScale;
                if (drawBarShadow) {
                    paint.setColor(0xffd7d7d7);
                    canvas.drawRect(px(e.getX() - half), content.top, px(e.getX() + half), content.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(px(e.getX() - half), Math.min(top, base), px(e.getX() + half), Math.max(top, base), paint);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : label(e.getY());
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * dp);
                    canvas.drawText(text, px(e.getX()), Math.min(top, base) - 4 * dp, paint);
                }
            }
        }
        canvas.restore();
        paint.setColor(0xff999999);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
    }

    private static String label(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag stops when the finger lifts, with no fling, while MPAndroidChart lets a
                // drag decelerate by default.
                if (dragEnabled && zoomX > 1 && content.width() > 0) {
                    offset -= (event.getX() - lastX) / content.width() * visibleRange();
                    offset = Math.max(0, Math.min(offset, fullRange() - visibleRange()));
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    select(event.getX());
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Selects the bar whose slot (half a unit either side of its x) holds the tapped x, if any. */
    private void select(float pixelX) {
        if (selectionListener == null || content.width() <= 0) {
            return;
        }
        float x = minX() + offset + (pixelX - content.left) / content.width() * visibleRange();
        for (int s = 0; s < data.getDataSets().size(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - x) <= 0.5f) {
                    // Tapping the same bar again selects it again, and no bar is drawn
                    // highlighted; MPAndroidChart shades the selected bar and clears the
                    // selection, through onNothingSelected, on a repeated tap.
                    selectionListener.onValueSelected(e, new Highlight(e.getX(), e.getY(), s));
                    return;
                }
            }
        }
        selectionListener.onNothingSelected();
    }
}
