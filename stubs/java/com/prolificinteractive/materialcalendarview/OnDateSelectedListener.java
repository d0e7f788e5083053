// Stand-in for material-calendarview's OnDateSelectedListener (the served library needs the old support library).
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
