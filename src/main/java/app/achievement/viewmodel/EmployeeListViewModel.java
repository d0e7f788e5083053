/*
 * Pages through the employee list and opens an employee's achievement detail when an item is
 * clicked. refresh, called from the constructor, and loadMore both run loadEmployees, which
 * fetches pages of 20 through the base class's loading transformer. Each page is merged into one
 * list owned by this object, and bindEmployees hands that list to the recycler's adapter.
 */
package app.achievement.viewmodel;

import android.app.Activity;

import app.helper.ActivityNavigator;
import app.helper.rx.RxUtils;
import app.net.api.Api;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.achievement.Employee;
import com.telveto.salesman.model.bean.achievement.EmployeeListDataBean;
import com.telveto.salesman.module.achievement.view.EmployeeAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import com.telveto.salesman.ui.luffy.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EmployeeListViewModel extends BaseListViewModel implements ItemClickListener<Employee> {
    private Activity activity;
    private List<Employee> employees = new ArrayList<>();
    private Disposable disposable;

    public EmployeeListViewModel(Activity activity) {
        this.activity = activity;
        refresh();
    }

    public List<Employee> getEmployees() {
        return employees;
    }

    public void refresh() {
        loadEmployees(true);
    }

    public void loadMore() {
        loadEmployees(false);
    }

    private void loadEmployees(boolean reset) {
        // offset of the first item to fetch: 0 on refresh, else the number already loaded
        int currentPage = reset ? 0 : employees.size();
        // Example: with 40 employees loaded, loadMore asks for offset 40 with size 20, while
        // refresh asks for offset 0.
        disposable = Api.INSTANCE.getAppApi().getEmployeeList(currentPage, 20)
                .compose(this.<EmployeeListDataBean>loadingTransformer())
                .map(EmployeeListDataBean::getEmployeeList)
                .subscribe(list -> {
                    // Clearing only once the response arrives keeps the old rows visible while a
                    // refresh is in flight.
                    if (reset) employees.clear();
                    this.employees.addAll(list);
                    notifyPropertyChanged(13);
                    // An empty page turns further loading off; any non-empty page, even one
                    // shorter than 20, keeps it on.
                    setLoadingMore(list.size() > 0);
                }, createLoadHelper());
    }

    public static void bindEmployees(PtrLuffyRecyclerView view, List<Employee> employees) {
        // The view's adapter must be an EmployeeAdapter for the cast to succeed.
        EmployeeAdapter adapter = (EmployeeAdapter) view.getAdapter();
        adapter.setEmployees(employees);
    }

    public void dispose() {
        RxUtils.dispose(disposable);
    }

    @Override
    public void onItemClick(Employee item) {
        ActivityNavigator.openAchievementDetail(activity, item);
    }
}
