/*
 * Exposes a date range and its texts for binding through the ObservableFields the caller passes
 * in, so both sides read and write the same objects. The bindDateRange binder renders start and
 * end through formatDateRange into the order-time template.
 */
package app.bill.viewmodel;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;

import com.telveto.salesman.R;

import java.util.Date;

public class DateRangeViewModel {

    public ObservableField<Date> startDate;
    public ObservableField<Date> endDate;


    public ObservableField<String> startText;

    public ObservableField<String> endText;

    // 时间限制显示
    public ObservableBoolean timeFlag = new ObservableBoolean();
    // 选择时间区间
    public ObservableBoolean rangeFlag = new ObservableBoolean();


    public DateRangeViewModel(ObservableField<Date> startDate, ObservableField<Date> endDate,
                              ObservableField<String> startText, ObservableField<String> endText, boolean rangeFlag, boolean timeFlag) {
        this.startDate = startDate;
        this.endDate = endDate;

        this.startText = startText;
        this.endText = endText;

        // Both flags arrive as plain booleans and are copied once into this model's own
        // observables.
        this.rangeFlag.set(rangeFlag);
        this.timeFlag.set(timeFlag);

    }

    public static void bindDateRange(AppCompatTextView textView, Date start, Date end) {
        String dateRangeText = FormatUtils.getString(R.string.order_time_format, FormatUtils.formatDateRange(start, end));
        textView.setText(dateRangeText);
    }
}
