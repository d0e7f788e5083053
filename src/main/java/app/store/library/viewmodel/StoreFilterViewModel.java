/*
 * Holds observable date range and filter fields and provides two static binders that write the
 * filter title and the date range into text views through format strings.
 */
package app.store.library.viewmodel;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableField;
import androidx.databinding.BaseObservable;

import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.StoreFilterData;

import java.util.Date;

public class StoreFilterViewModel extends BaseObservable {

    /**
     * These fields are not created here, so they stay null until assigned from outside.
     */
    public ObservableField<Date> startDate;
    public ObservableField<Date> endDate;
    public ObservableField<StoreFilterData> filterData;

    public static void bindFilterTitle(AppCompatTextView textView, StoreFilterData filter) {
        // A null filter leaves the text view's current text untouched.
        if (filter != null) {
            textView.setText(FormatUtils.getString(R.string.collection_filter_format, filter.getTitle()));
        }
    }

    public static void bindDateRange(AppCompatTextView textView, Date startDate, Date endDate) {
        textView.setText(FormatUtils.getString(R.string.collection_time_format, FormatUtils.formatDateRange(startDate, endDate)));
    }

}
