// Stand-in for material-calendarview's OnRangeSelectedListener (the served library needs the old support library).
package com.prolificinteractive.materialcalendarview;

import java.util.List;

public interface OnRangeSelectedListener {
    void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates);
}
