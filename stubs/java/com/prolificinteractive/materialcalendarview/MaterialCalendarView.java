// Stand-in for material-calendarview's MaterialCalendarView: the served 1.4.3 is built on the old
// support library, which is not served. A plain month grid: it draws the current month, and a tap
// on a day within the minimum and maximum selects it (single mode) or ends a range (range mode),
// telling the listeners as the library does.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MaterialCalendarView extends View {
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_RANGE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectionMode = SELECTION_MODE_SINGLE;
    /**
     * Sunday unless a committed state changes it, whereas the library defaults to the first day of
     * week of the device's locale.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;
    private CalendarDay minimum;
    private CalendarDay maximum;
    private CalendarDay current = CalendarDay.from(new Date());
    private final List<CalendarDay> selected = new ArrayList<>();
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The library's own XML attributes, such as selection mode and first day of week, are not
        // read here.
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public class StateBuilder {
        private CalendarDay min;
        private CalendarDay max;
        private int first = firstDayOfWeek;

        public StateBuilder setMinimumDate(CalendarDay day) {
            min = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            max = day;
            return this;
        }

        public StateBuilder setFirstDayOfWeek(int day) {
            first = day;
            return this;
        }

        public StateBuilder isCacheCalendarPositionEnabled(boolean enabled) {
            // Ignores the flag, which in the library keeps the shown position when switching
            // between month and week modes.
            return this;
        }

        public void commit() {
            minimum = min;
            maximum = max;
            firstDayOfWeek = first;
            invalidate();
        }
    }

    public class State {
        public StateBuilder edit() {
            StateBuilder builder = new StateBuilder();
            builder.min = minimum;
            builder.max = maximum;
            return builder;
        }
    }

    public State state() {
        return new State();
    }

    public void setSelectionMode(int mode) {
        // Any mode change clears the selection here, while the library keeps the last selected
        // date when switching to single mode.
        selectionMode = mode;
        selected.clear();
        invalidate();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        rangeListener = listener;
    }

    public void setCurrentDate(Date date) {
        current = CalendarDay.from(date);
        invalidate();
    }

    public void setSelectedDate(Date date) {
        selected.clear();
        if (date != null) {
            selected.add(CalendarDay.from(date));
            current = selected.get(0);
        }
        invalidate();
    }

    public CalendarDay getSelectedDate() {
        return selected.isEmpty() ? null : selected.get(selected.size() - 1);
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selected);
    }

    /** Selects every day from first to last, as the library's range selection does. */
    public void selectRange(CalendarDay first, CalendarDay last) {
        selected.clear();
        // A null first or last throws here, where the library clears the selection and returns.
        if (first.compareTo(last) > 0) {
            CalendarDay t = first;
            first = last;
            last = t;
        }
        Calendar c = first.getCalendar();
        for (CalendarDay d = first; d.compareTo(last) <= 0; d = CalendarDay.from(c)) {
            selected.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
        // the library tells the range listener of a range selected in code too
        if (rangeListener != null) {
            rangeListener.onRangeSelected(this, getSelectedDates());
        }
    }

    /** A tap on a day, as the person makes it. */
    public void onDayClicked(CalendarDay day) {
        if ((minimum != null && day.compareTo(minimum) < 0) || (maximum != null && day.compareTo(maximum) > 0)) {
            return;
        }
        if (selectionMode == SELECTION_MODE_RANGE && selected.size() == 1 && !selected.get(0).equals(day)) {
            selectRange(selected.get(0), day);
            return;
        }
        boolean wasSelected = selected.size() == 1 && selected.get(0).equals(day);
        selected.clear();
        if (!wasSelected || selectionMode == SELECTION_MODE_SINGLE) {
            selected.add(day);
        }
        invalidate();
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, !selected.isEmpty());
        }
    }

    private Calendar firstCell() {
        Calendar c = CalendarDay.from(current.getYear(), current.getMonth(), 1).getCalendar();
        int back = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width * 7 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float row = getHeight() / 7f;
        paint.setTextSize(row * 0.4f);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(current.getYear() + "-" + (current.getMonth() + 1), getWidth() / 2f, row * 0.65f, paint);
        Calendar c = firstCell();
        for (int i = 0; i < 42; i++) {
            CalendarDay day = CalendarDay.from(c);
            float cx = (i % 7 + 0.5f) * cell;
            float cy = (i / 7 + 1.5f) * row;
            if (selected.contains(day)) {
                paint.setColor(0xFF2D8CF0);
                canvas.drawCircle(cx, cy, Math.min(cell, row) * 0.45f, paint);
                paint.setColor(Color.WHITE);
            } else {
                boolean enabled = (minimum == null || day.compareTo(minimum) >= 0) && (maximum == null || day.compareTo(maximum) <= 0);
                paint.setColor(day.getMonth() != current.getMonth() || !enabled ? Color.LTGRAY : Color.BLACK);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + row * 0.15f, paint);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled: without the library's arrows, swipes and week-day header, the
        // month shown changes only through setCurrentDate or setSelectedDate.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int line = (int) (event.getY() / (getHeight() / 7f)) - 1;
            if (line >= 0 && line < 6) {
                Calendar c = firstCell();
                c.add(Calendar.DAY_OF_MONTH, line * 7 + Math.min(6, column));
                onDayClicked(CalendarDay.from(c));
            }
        }
        return true;
    }
}
