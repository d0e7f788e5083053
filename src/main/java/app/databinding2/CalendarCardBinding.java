/*
 * Abstract data-binding base with no variables that keeps final references to a
 * MaterialCalendarView, two CardViews, a LinearLayout and three text views from one inflated
 * layout. The constructor only forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view it is given, so callers set up the calendar, cards and
 * texts directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public abstract class CalendarCardBinding extends ViewDataBinding {
    public final MaterialCalendarView calendarView;
    public final CardView topCard;
    public final CardView bottomCard;
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    protected CalendarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCalendarView calendarView, CardView topCard, CardView bottomCard,
        LinearLayout container, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
