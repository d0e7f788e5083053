/*
 * Drives an employee's achievement screen: it fetches the date-filter shortcuts once, picks a
 * default period, then loads the employee's KPI for that period and exposes loading, error, data
 * and title state as observables. loadFilter is the entry point, and once the shortcuts are cached
 * it and onRefreshClick only reload the KPI. A date popup lets the user change the period, which
 * reloads the KPI, while the navigation handlers pass the current employee and period to other
 * screens. Both requests share one disposable field, so dispose cancels whichever was started
 * last.
 */
package app.achievement.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.viewmodel.LoginViewModel;
import app.helper.ActivityNavigator;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.model.bean.achievement.EmployeeAchievement;
import com.telveto.salesman.model.bean.achievement.EmployeeAchievementDataBean;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.module.filter.view.DateFilterPopup;
import com.telveto.salesman.ui.progress.KXPieChart;

public class EmployeeAchievementViewModel implements Stateful, Reloadable {
    public ObservableBoolean errorVisible = new ObservableBoolean();
    /**
     * Starts true so the screen shows loading before the first request subscribes.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);
    public ObservableBoolean hasData = new ObservableBoolean();
    public ObservableBoolean popupShowing = new ObservableBoolean();
    public ObservableBoolean allStorePrivilege = new ObservableBoolean();

    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<EmployeeAchievement> achievement = new ObservableField<>();
    public ObservableField<EmployeeAchievementDataBean.DisplayStatus> displayStatus = new ObservableField<>();

    private Activity activity;
    private Employee employee;
    private Disposable disposable;
    private FilterDateBean filterDateBean;
    private FilterDate filterDate;

    public EmployeeAchievementViewModel(Activity activity, Employee employee) {
        this.activity = activity;
        this.employee = employee;
        allStorePrivilege.set(LoginViewModel.getCurrentUser().isHasAllStorePrivilege());

        loadFilter();
    }

    private void loadAchievement() {
        // A null employee falls back to the signed-in user's id.
        long employeeId = employee != null ? employee.getEmployeeId() : LoginViewModel.getCurrentUser().getEmployeeId();
        disposable = Api.INSTANCE.getAppApi().getEmployeeKpi(employeeId, getStartDate(), getEndDate())
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {
                    // Each attempt shows loading again and hides an earlier error.
                    loading.set(true);
                    errorVisible.set(false);
                })
                .doOnTerminate(() -> loading.set(false))
                .subscribe(dataBean -> {
                    // The KPI is tagged with this screen's employee, which is null when the
                    // signed-in user's own data is shown.
                    dataBean.getKpi().setEmployee(employee);
                    achievement.set(dataBean.getKpi());
                    displayStatus.set(dataBean.getDisplayStatus());
                }, new ErrorConsumer(throwable -> errorVisible.set(true)));
    }

    private String getEndDate() {
        // Both dates stay null until a filter date exists, and the KPI request then goes out
        // without a range.
        return filterDate == null ? null : filterDate.getEndTime();
    }

    private String getStartDate() {
        return filterDate == null ? null : filterDate.getStartTime();
    }

    public void onRefreshClick(View view) {
        loadFilter();
    }

    @Override
    public void reload() {
        loadAchievement();
    }

    @Override
    public void loadFilter() {
        // The shortcuts are fetched only once; later calls go straight to the KPI request.
        if (filterDateBean != null) {
            reload();
            return;
        }

        disposable = Api.INSTANCE.getSettingApi().getQueryShortcuts()
                .compose(new UnwrapTransformer<>())
                .subscribe(dateBean -> {
                    filterDateBean = dateBean;
                    // True only for a non-null bean whose date list is not empty.
                    hasData.set(dateBean != null && !dateBean.getDateList().isEmpty());
                    // The current choice, null on the first load, is handed to the bean so it can
                    // pick the default period.
                    filterDate = dateBean == null ? null : dateBean.getDefaultDate(filterDate);
                    titleText.set(filterDate != null ? filterDate.getTitle() : null);
                    loadAchievement();
                }, new ErrorConsumer(throwable -> {
                    // No KPI request follows a failure here, so loadAchievement's doOnTerminate
                    // never runs and loading has to be cleared by hand.
                    loading.set(false);
                    errorVisible.set(true);
                }));
    }

    public void onExportClick(View view) {
        ActivityNavigator.openOrderRank(activity, employee, getStartDate(), getEndDate());
    }

    public void onPrintClick(View view) {
        ActivityNavigator.openSalesRank(activity, employee, getStartDate(), getEndDate());
    }

    public void onStoreClick(View view) {
        // Returns without navigating when the user holds the all-store privilege.
        if (allStorePrivilege.get()) return;

        ActivityNavigator.openStoreBillListByDate((Context) activity, filterDateBean, filterDate);
    }

    public void onDateClick(View view) {
        // Ignores taps while a popup is open, while loading, or before the shortcuts have arrived,
        // since the popup is built from filterDateBean.
        if (popupShowing.get() || loading.get() || filterDateBean == null) return;

        popupShowing.set(true);
        DateFilterPopup popup = new DateFilterPopup(activity, filterDateBean, filterDate, selectedDate -> {
            filterDate = selectedDate;
            // After a pick the title shows the selected time, not the shortcut title used on the
            // first load.
            titleText.set(selectedDate == null ? null : selectedDate.getSelectedTime());
            reload();
        });
        // Clearing the flag on dismiss lets the date button open a popup again.
        popup.getPopupWindow().setOnDismissListener(() -> popupShowing.set(false));
        popup.showAt(view);
    }

    public static void setRefreshing(SwipeRefreshLayout view, boolean refreshing) {
        view.setRefreshing(refreshing);
    }


    /**
     * The value is drawn as a single fan in color c6 against totalValue, and invalidate makes the
     * chart redraw with the new numbers.
     */
    public static void bindPieChart(KXPieChart view, float totalValue, float value) {
        view.setTotalValue(totalValue);
        view.setFanArray(new KXPieChart.Fan(value, R.color.c6));
        view.invalidate();
    }

    public void dispose() {
        RxUtils.dispose(disposable);
    }

}
