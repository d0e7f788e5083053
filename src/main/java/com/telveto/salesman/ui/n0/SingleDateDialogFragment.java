package com.telveto.salesman.ui.n0;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.i;
import androidx.databinding.g;

import app.databinding2.CalendarBinding2;
import app.helper.FormatUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.o;
import com.telveto.salesman.R;

import java.util.Date;

/**
 * Single-date picker shown as a dialog. The chosen date goes to OnDateSelectedListener and is
 * shown in the title view.
 */
public class SingleDateDialogFragment extends i implements o {

    private CalendarDay selectedDay;
    private MaterialCalendarView calendarView;
    private TextView dateText;
    private OnDateSelectedListener listener;
    private Dialog dialog;
    private boolean isFutureDate;

    private Dialog createDialog() {
        CalendarBinding2 calendarBinding = g.a(getActivity().getLayoutInflater(), R.layout.dialog_calendar_single,
                null, false);
        if(getArguments() != null) {
            // Without arguments, isFutureDate stays false, so the past-date range is used.
            isFutureDate = getArguments().getBoolean("is_future_date", false);
        }
        calendarView = calendarBinding.calendarView;
        dateText = calendarBinding.titleView;
        MaterialCalendarView.g stateBuilder = calendarView.i().a();
        // The range flips on is_future_date. When it is true, the range runs from today onward;
        // otherwise it runs from a fixed start day up to today.
        stateBuilder.b(isFutureDate ? CalendarDay.a(new Date()) : CalendarDay.a(2016, 9, 1));
        stateBuilder.a(isFutureDate ? CalendarDay.a(2020, 12, 31) : CalendarDay.a(new Date()));
        stateBuilder.a(2);
        stateBuilder.a(true);
        stateBuilder.a();
        calendarView.setOnDateChangedListener(this);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        return new AlertDialog.Builder(getActivity()).setView(calendarBinding.getRoot()).create();
    }

    private void updateDateText() {
        if(dateText != null) {
            String dateStr = selectedDay != null ? FormatUtils.formatDateShort(selectedDay.b()) : FormatUtils
                    .getString(R.string.select_day);
            dateText.setText(dateStr);
        }
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        // The dialog is built once and reused, so later calls return the same views.
        if(dialog == null) {
            dialog = createDialog();
        }
        return dialog;
    }

    /**
     * Does nothing until the dialog has been created, and does nothing for a null date.
     */
    public void selectDate(Date date) {
        if(calendarView != null && date != null) {
            calendarView.setSelectedDate(date);
        }
    }

    public void showCalendar(d_2 activity) {
        // Skips showing when the fragment is already added, so repeated calls don't stack copies.
        if(!isAdded()) {
            a(activity.d(), "calendar");
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // selectedDay is recorded and the listener told only when a listener is set and the event
        // is a selection. The title text is refreshed either way.
        if(listener != null && selected) {
            selectedDay = calendarView.getSelectedDate();
            listener.onDateChosen(selectedDay.b());
        }
        updateDateText();
        b();
    }

    public interface OnDateSelectedListener {
        void onDateChosen(Date date);
    }

}
