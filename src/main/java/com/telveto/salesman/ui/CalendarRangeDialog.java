/*
 * Lets the user pick a date range on a MaterialCalendarView inside an AlertDialog and reports it
 * through DateRangeListener. Widget callbacks keep startDay and endDay in step with the live
 * selection. Quick-pick views compute preset ranges and push them into the widget through
 * selectRange. OK hands the range to onRangeConfirmed, which widens it to whole days, notifies the
 * listener and keeps it in startDate and endDate. The dialog is built once and cached, and the
 * is_future_date argument, read while it is built, decides whether picking runs forward from today
 * or back to today.
 */
package com.telveto.salesman.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import app.databinding2.CalendarCardBinding;
import app.helper.FormatUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.telveto.salesman.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarRangeDialog extends AppCompatDialogFragment implements OnRangeSelectedListener, OnDateSelectedListener {
    /**
     * Live selection reported by the widget; endDay stays null after a single-day tap until OK
     * turns it into a one-day range.
     */
    private CalendarDay startDay = CalendarDay.from(new Date());
    private CalendarDay endDay = CalendarDay.from(new Date());
    /**
     * Last confirmed range, reselected by show(); both start as the current moment.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();

    private TextView rangeText;
    private MaterialCalendarView calendarView;

    private DateRangeListener listener;
    /**
     * Read from the is_future_date argument in createDialog: true allows today onward and shows
     * the next-month card, false allows a fixed earliest day through today and shows the
     * previous-month card.
     */
    private boolean futureDateMode;
    private boolean showQuickButtons = true;

    private Dialog dialog;
    private Dialog createDialog() {
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final CalendarCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_calendar_range, null, false);

        if (getArguments() != null) {
            futureDateMode = getArguments().getBoolean("is_future_date", false);
        }

        calendarView = binding.calendarView;
        rangeText = binding.thirdText;
        MaterialCalendarView.StateBuilder state = calendarView.state().edit();
        // In future mode the maximum is null, leaving no upper bound; otherwise today is the
        // latest selectable day.
        state.setMinimumDate(futureDateMode ? CalendarDay.from(new Date()) : CalendarDay.from(2016,9,1));
        state.setMaximumDate(futureDateMode ? null : CalendarDay.from(new Date()));
        state.setFirstDayOfWeek(2);
        state.isCacheCalendarPositionEnabled(true);
        state.commit();
        calendarView.setOnRangeSelectedListener(this);
        calendarView.setOnDateChangedListener(this);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);

        if (futureDateMode) {
            binding.bottomCard.setVisibility(View.VISIBLE);
            binding.topCard.setVisibility(View.GONE);
        } else {
            binding.bottomCard.setVisibility(View.GONE);
            binding.topCard.setVisibility(View.VISIBLE);
        }

        // Starts with a one-day selection on startDate, which is today when the dialog is first
        // built.
        selectRange(startDate, startDate);

        // Current week: from today to Sunday, or from Monday to today
        binding.secondText.setOnClickListener(v -> {
            if (futureDateMode) {
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                // With Monday as the first day, setting DAY_OF_WEEK to Sunday resolves inside the
                // current Monday-to-Sunday week, so it lands on this week's Sunday, or on today if
                // today is Sunday.
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                selectRange(new Date(), calendar.getTime());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                selectRange(calendar.getTime(), new Date());
            }
        });

        // Current month: from today to the last day, or from the first day to today
        binding.firstText.setOnClickListener(v -> {
            if (futureDateMode) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, 1);
                // Day 0 rolls back to the last day of the previous month: on 10 March, adding a
                // month gives 10 April, and day 0 then gives 31 March.
                calendar.set(Calendar.DATE, 0);
                selectRange(new Date(), calendar.getTime());
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DATE, 1);
                calendar.add(Calendar.DATE, 0);
                selectRange(calendar.getTime(), new Date());
            }
        });

        // Whole previous month
        binding.topCard.setOnClickListener(v -> {
            final Calendar start = Calendar.getInstance();
            start.add(Calendar.MONTH, -1);
            start.set(Calendar.DAY_OF_MONTH, 1);
            final Calendar end = Calendar.getInstance();
            end.set(Calendar.DAY_OF_MONTH, 1);
            // One day before the first of this month is the last day of last month, e.g. 1 March
            // minus one day is 28 or 29 February.
            end.add(Calendar.DATE, -1);
            selectRange(start.getTime(), end.getTime());
        });

        // Whole next month
        binding.bottomCard.setOnClickListener(v -> {
            final Calendar start = Calendar.getInstance();
            // Setting day 1 after the month add removes the clamped day: on 31 January, adding a
            // month gives 28 or 29 February, then day 1 gives 1 February.
            start.add(Calendar.MONTH, 1);
            start.set(Calendar.DAY_OF_MONTH, 1);
            final Calendar end = Calendar.getInstance();
            end.add(Calendar.MONTH, 2);
            // Two months ahead, then day 0, gives the last day of next month: 31 January becomes
            // 31 March, and day 0 is the end of February.
            end.set(Calendar.DAY_OF_MONTH, 0);
            selectRange(start.getTime(), end.getTime());
        });

        binding.container.setVisibility(showQuickButtons ? View.VISIBLE : View.GONE);

        return new AlertDialog.Builder(getActivity()).setView(binding.getRoot())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A single tap leaves endDay null, so the range collapses to that one day.
                    if (endDay == null) {
                        endDay = startDay;
                    }
                    onRangeConfirmed(startDay == null ? null : startDay.getDate(),
                            endDay == null ? null : endDay.getDate());
                })
                .create();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reuses the built dialog so the inflated views and their listeners stay attached across
        // calls.
        if (dialog == null) {
            dialog = createDialog();
        }
        return dialog;
    }

    private void updateRangeText() {
        if (rangeText != null) {
            // Either bound may be null; the select-start/end prompt string is passed to
            // FormatUtils as fallback text.
            rangeText.setText(FormatUtils.formatDateRange(
                    (startDay == null ? null : startDay.getDate()),
                    (endDay == null ? null : endDay.getDate()),
                    FormatUtils.getString(R.string.select_start_end_day)));
        }
    }

    private void selectRange(Date begin, Date end) {
        // Does nothing until createDialog has assigned calendarView, or when either bound is null;
        // it also scrolls the calendar to the start day.
        if (calendarView != null && begin != null && end != null) {
            calendarView.selectRange(CalendarDay.from(begin), CalendarDay.from(end));
            calendarView.setCurrentDate(begin);
        }
    }

    private void onRangeConfirmed(Date startDate, Date endDate) {
        if (listener != null) {
            // Widens the bounds to the start of the first day and the end of the last, so the
            // listener gets an inclusive full-day range.
            listener.onDateRangeChosen(FormatUtils.startOfDay(startDate), FormatUtils.endOfDay(endDate));
        }

        this.startDate = startDate;
        this.endDate = endDate;
        dismiss();
    }

    public void show(AppCompatActivity activity) {
        // Adds the fragment only when it is not already added, so later calls just reapply the
        // stored selection.
        if (!isAdded()) {
            show(activity.getSupportFragmentManager(), "calendar");
        }
        selectRange(startDate, endDate);
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRangeSelected(MaterialCalendarView materialCalendarView, List<CalendarDay> dates) {
        // An empty list keeps the previous bounds; otherwise the first and last days become the
        // range ends.
        if (dates.size() > 0) {
            startDay = dates.get(0);
            endDay = dates.get(dates.size() - 1);
        }
        updateRangeText();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay day, boolean selected) {
        // A single tap resets the range to the tapped day; getSelectedDate may be null after a
        // deselection, which updateRangeText accepts.
        startDay = calendarView.getSelectedDate();
        endDay = null;
        updateRangeText();
    }

    public interface DateRangeListener {
        void onDateRangeChosen(Date startDate, Date endDate);
    }
}
