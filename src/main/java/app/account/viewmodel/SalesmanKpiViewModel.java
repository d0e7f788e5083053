/*
 * loadKpi requests the KPI figures between startDate and endDate, sending both as yyyy-MM-dd. A
 * response replaces kpiList and fires property 55, and bindKpiList hands a list to the view's
 * KpiAdapter. While a request runs, loading is true; a failure puts the exception into error. The
 * date picker is built on first use, and a chosen range updates both dates and the title, then
 * loads again.
 */
package app.account.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.model.bean.account.SalesmanKPI;
import com.telveto.salesman.module.account.view.KpiAdapter;
import com.telveto.salesman.module.account.view.SalesmanKPIActivity;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.CalendarRangeDialog;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的KPI: the salesman's KPI figures for a date range, this month up to today at first. The title
 * shows the range; the date picker changes it.
 */
public class SalesmanKpiViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>();
    /**
     * True while a request runs: the list shows its loading state.
     */
    public ObservableBoolean loading = new ObservableBoolean();
    public ObservableField<ApiException> error = new ObservableField<>();
    /**
     * The figures come in one piece, so there is never a next page.
     */
    public ObservableBoolean enabled = new ObservableBoolean(false);

    private List<SalesmanKPI> kpiList = new ArrayList<>();
    private SalesmanKPIActivity activity;
    private CalendarRangeDialog datePicker;
    private Date startDate;
    private Date endDate;

    public SalesmanKpiViewModel(SalesmanKPIActivity activity) {
        this.activity = activity;
        // Setting only DAY_OF_MONTH keeps the time of day, but the dates are sent as yyyy-MM-dd,
        // so only the day counts. On the 17th, for example, the range runs from the 1st to the
        // 17th.
        Calendar calendar = Calendar.getInstance();
        endDate = calendar.getTime();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = calendar.getTime();
        title.set(FormatUtils.formatDateRange(startDate, endDate));
        loadKpi();
    }

    public List<SalesmanKPI> getKpiList() {
        return kpiList;
    }

    /**
     * Each call starts a new request without ending an earlier one; every request is dropped when
     * the activity is destroyed.
     */
    public void loadKpi() {
        Api.INSTANCE.getCommonApi().getStoreKpi(FormatUtils.formatDate(startDate, "yyyy-MM-dd"),
                FormatUtils.formatDate(endDate, "yyyy-MM-dd"))
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    // Clearing the last failure on subscribe keeps an old error from showing while
                    // the new request runs.
                    error.set(null);
                    loading.set(true);
                })
                .subscribe(dataBean -> {
                    // A null kpi field becomes an empty list, so getKpiList does not return null
                    // after a response.
                    kpiList = dataBean.getKpi() == null ? new ArrayList<>() : dataBean.getKpi();
                    // This fires only after kpiList has been replaced, so bound views read the new
                    // list.
                    notifyPropertyChanged(55);
                    loading.set(false);
                }, new ErrorConsumer(e -> {
                    error.set(e);
                    loading.set(false);
                }));
    }

    public void showDatePicker(View view) {
        // The picker is created on the first tap and reused afterwards, so its listener is
        // attached once.
        if (datePicker == null) {
            datePicker = new CalendarRangeDialog();
            datePicker.setListener(this::onDateRangeChosen);
        }
        datePicker.show(activity);
    }

    /**
     * A single picked day has no end: the range is that day.
     */
    private void onDateRangeChosen(Date start, Date end) {
        startDate = start;
        // The title and the request then use the same day for both ends.
        endDate = end == null ? start : end;
        title.set(FormatUtils.formatDateRange(startDate, endDate));
        activity.showRefreshLoading();
        loadKpi();
    }

    public static void bindKpiList(PtrLuffyRecyclerView recyclerView, List<SalesmanKPI> kpiList) {
        KpiAdapter adapter = (KpiAdapter) recyclerView.getAdapter();
        // With no adapter on the view yet, the list is dropped.
        if (adapter != null) {
            adapter.setKpiList(kpiList);
        }
    }
}
