/*
 * Drives a custom date-range picker. It is enabled only for a custom filter choice and can prefill
 * a previously picked range. The user chooses start and end through one reused date dialog. The
 * result goes back to the calling activity under the "filter_date" extra. Start and end are kept
 * as Date fields and mirrored as short formatted texts for the layout.
 */
package app.ui.filter.select;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.ui.n0.SingleDateDialogFragment;

import java.util.Date;

public class DateFilterViewModel {

    public ObservableBoolean enabled = new ObservableBoolean();

    public ObservableField<String> startDateText = new ObservableField<>();
    public ObservableField<String> endDateText = new ObservableField<>();

    private BaseActivity baseActivity;
    private SingleDateDialogFragment datePicker;
    private Date startDate;
    private Date endDate;

    public DateFilterViewModel(BaseActivity baseActivity, FilterDateBean date, FilterDate filterDate) {
        this.baseActivity = baseActivity;
        this.enabled.set(date != null && date.isCustom());
        // Prefill happens only when the filter is custom, a previous range was given, and that
        // range has no title. A parse failure is printed and leaves the dates unset.
        if (enabled.get() && filterDate != null && TextUtils.isEmpty(filterDate.getTitle())) {
            // 显示已经选择的时间
            try {
                startDate = FormatUtils.parseDateTime(filterDate.getStartTime());
                endDate = FormatUtils.parseDateTime(filterDate.getEndTime());
                startDateText.set(FormatUtils.formatDateShort(startDate));
                endDateText.set(FormatUtils.formatDateShort(endDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onConfirmClick(View view) {
        // An end earlier than the start is rejected. A start alone is enough, and the end may stay
        // null. Example: a start on the 10th with an end on the 5th gives the start-day warning.
        if (startDate != null && endDate != null && endDate.before(startDate)) {
            ToastUtils.showWarning(R.string.select_start_day_error);
        } else if (startDate != null) {
            finishWithRange(startDate, endDate);
        } else {
            ToastUtils.showWarning(R.string.please_select_start_day);
        }
    }

    public void onStartDateClick(View view) {
        pickDate(startDate, false);
    }

    public void onEndDateClick(View view) {
        pickDate(endDate, true);
    }

    private void pickDate(Date initialDate, boolean isEnd) {
        // One dialog is created on first use and reused afterwards.
        if (datePicker == null) {
            datePicker = new SingleDateDialogFragment();
        }
        // The listener is replaced on every call, so the dialog writes to whichever field was
        // opened last. A null date clears that field and its text.
        datePicker.setOnDateSelectedListener(date -> {
            if (!isEnd) {
                startDate = date;
                startDateText.set(date != null ? FormatUtils.formatDateShort(date) : null);
            } else {
                endDate = date;
                endDateText.set(date != null ? FormatUtils.formatDateShort(date) : null);
            }
        });
        datePicker.selectDate(initialDate);
        datePicker.showCalendar(baseActivity);
    }

    private void finishWithRange(Date start, Date end) {
        FilterDate range = new FilterDate();
        // Widens the range to whole days: the start moves to its day's start and the end to its
        // day's end. A missing end stays null.
        range.setStartTime(start == null ? null : FormatUtils.formatDateTime(FormatUtils.startOfDay(start)));
        range.setEndTime(end == null ? null : FormatUtils.formatDateTime(FormatUtils.endOfDay(end)));

        Intent intent = new Intent();
        intent.putExtra("filter_date", range);
        baseActivity.setResult(Activity.RESULT_OK, intent);
        baseActivity.finish();
    }

    /**
     * Passes the given value through unchanged, without the whole-day widening.
     */
    public void finishWithDate(FilterDate date) {
        Intent intent = new Intent();
        intent.putExtra("filter_date", date);
        baseActivity.setResult(Activity.RESULT_OK, intent);
        baseActivity.finish();
    }

}
