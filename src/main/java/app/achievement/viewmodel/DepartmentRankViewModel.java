/*
 * Loads one employee's bill ranking for a date range and exposes it through rankData for data
 * binding. The constructor stores the employee and dates, then calls loadRank straight away. The
 * response goes through the base class's loading transformer and is reduced to its rank part
 * before being set on rankData. bindRank feeds that value to the list's adapter, and dispose
 * cancels whichever request was started last.
 */
package app.achievement.viewmodel;

import androidx.databinding.ObservableField;

import app.account.viewmodel.LoginViewModel;
import app.helper.rx.RxUtils;
import app.net.api.Api;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.achievement.AchievementRank;
import com.telveto.salesman.model.bean.achievement.AchievementRankSalesDateBean;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.module.achievement.view.RankAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class DepartmentRankViewModel extends BaseListViewModel {

    private Disposable disposable;
    private Employee employee;
    private String startDate;
    private String endDate;

    public ObservableField<AchievementRank> rankData = new ObservableField<>();

    public DepartmentRankViewModel(Employee employee, String startDate, String endDate) {
        this.employee = employee;
        this.startDate = startDate;
        this.endDate = endDate;

        loadRank();
    }

    /**
     * Works only when the view's adapter is a RankAdapter, otherwise the cast throws.
     */
    public static void bindRank(PtrLuffyRecyclerView view, AchievementRank rankData) {
        RankAdapter adapter = (RankAdapter) view.getAdapter();
        adapter.setRank(rankData);
    }

    public void dispose() {
        RxUtils.dispose(disposable);
    }

    public void loadRank() {
        // Without an employee the signed-in user's id is used.
        long employeeId = employee != null ? employee.getEmployeeId() : LoginViewModel.getCurrentUser().getEmployeeId();
        // Failures are handled by the base class's load helper; a new call overwrites the stored
        // disposable.
        disposable = Api.INSTANCE.getAppApi().getBillRank(employeeId, startDate, endDate)
                .compose(this.<AchievementRankSalesDateBean>loadingTransformer())
                .map(AchievementRankSalesDateBean::getRank)
                .subscribe(rankData::set, createLoadHelper());
    }
}
