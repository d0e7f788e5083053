/*
 * Abstract data-binding base that exposes its layout's calendar widget and title text view as
 * public final fields for subclasses and callers.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarBinding2 extends ViewDataBinding {
    public final MaterialCalendarView calendarView;
    public final TextView titleView;

    /**
     * Hands the component, root and observed-slot count to ViewDataBinding, then keeps the two
     * views as passed.
     */
    protected CalendarBinding2(Object bindingComponent, View root, int localFieldCount, MaterialCalendarView calendarView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.calendarView = calendarView;
        this.titleView = titleView;
    }
}
