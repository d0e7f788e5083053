/*
 * Shows a single-date calendar picker in a dialog fragment and passes the chosen date to a
 * callback the caller sets. onCreateDialog builds the dialog once and reuses it. The
 * "is_future_date" argument picks a range that starts today or a range that ends today. Tapping a
 * date runs onDateSelected, which stores the day, notifies the callback, refreshes the title text
 * and dismisses the dialog.
 */
package com.telveto.salesman.ui.n0;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;

import app.databinding2.CalendarBinding2;
import app.helper.FormatUtils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.telveto.salesman.R;

import java.util.Date;

public class SingleDateDialogFragment extends AppCompatDialogFragment implements com.prolificinteractive.materialcalendarview.OnDateSelectedListener {

    private CalendarDay selectedDay;
    private MaterialCalendarView calendarView;
    private TextView dateText;
    /**
     * This simple name resolves to the nested interface below, which shadows the imported library
     * listener, so callers receive a plain Date.
     */
    private OnDateSelectedListener listener;
    private Dialog dialog;
    private boolean isFutureDate;

    private Dialog createDialog() {
        CalendarBinding2 calendarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.dialog_calendar_single,
                null, false);
        if(getArguments() != null) {
            isFutureDate = getArguments().getBoolean("is_future_date", false);
        }
        calendarView = calendarBinding.calendarView;
        dateText = calendarBinding.titleView;
        MaterialCalendarView.StateBuilder stateBuilder = calendarView.state().edit();
        // In future mode the range starts today and has no upper bound; otherwise it runs from a
        // fixed earliest day up to today.
        stateBuilder.setMinimumDate(isFutureDate ? CalendarDay.from(new Date()) : CalendarDay.from(2016, 9, 1));
        stateBuilder.setMaximumDate(isFutureDate ? null : CalendarDay.from(new Date()));
        // 2 is Calendar.MONDAY, so weeks start on Monday.
        stateBuilder.setFirstDayOfWeek(2);
        stateBuilder.isCacheCalendarPositionEnabled(true);
        stateBuilder.commit();
        calendarView.setOnDateChangedListener(this);
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
        return new AlertDialog.Builder(getActivity()).setView(calendarBinding.getRoot()).create();
    }

    private void updateDateText() {
        if(dateText != null) {
            String dateStr = selectedDay != null ? FormatUtils.formatDateShort(selectedDay.getDate()) : FormatUtils
                    .getString(R.string.select_day);
            dateText.setText(dateStr);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog and its views are kept across calls, so the argument is read only when the
        // dialog is first built.
        if(dialog == null) {
            dialog = createDialog();
        }
        return dialog;
    }

    public void selectDate(Date date) {
        // Does nothing before the dialog is built, since calendarView is set only in createDialog.
        if(calendarView != null && date != null) {
            calendarView.setSelectedDate(date);
        }
    }

    public void showCalendar(AppCompatActivity activity) {
        // Skips show when the fragment is already attached, which avoids a second add under the
        // same tag.
        if(!isAdded()) {
            show(activity.getSupportFragmentManager(), "calendar");
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // With no listener, or on deselection, selectedDay keeps its old value, yet the title
        // still updates and the dialog still closes.
        if(listener != null && selected) {
            selectedDay = calendarView.getSelectedDate();
            listener.onDateChosen(selectedDay.getDate());
        }
        updateDateText();
        dismiss();
    }

    public interface OnDateSelectedListener {
        void onDateChosen(Date date);
    }

}
