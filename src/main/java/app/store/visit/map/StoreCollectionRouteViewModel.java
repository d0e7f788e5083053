/*
 * Loads store route history filtered by a date and an area, 20 routes per page. Construction
 * fetches the date shortcuts first; their callback picks a date and does the first route load, and
 * later area changes reload from page one. Pages are appended to, or on reload replace, one shared
 * routes list that setRouteList pushes into the adapter. Each request overwrites subscription, so
 * cancelRequest disposes only the latest.
 */
package app.store.visit.map;

import android.app.Activity;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.rx.RxUtils;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteDataBean;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.model.data.StoreFilterData;
import com.telveto.salesman.module.store.visit.view.StoreRouteAreaAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionRouteViewModel extends BaseViewModel {

    private Disposable subscription;

    //if time filter is enabled
    public ObservableBoolean timeFilterEnabled = new ObservableBoolean();

    //date filter to query routes
    private FilterDateBean filterDateBean;

    //selected date
    private FilterDate selectedDate;

    //title of the selected date
    public ObservableField<String> dateTitle = new ObservableField<>();

    //selected area
    public ObservableField<StoreFilterData> areaFilter = new ObservableField<>(StoreFilterData.getStoreAreaByDefault());

    //store routes
    private List<StoreRoute> routes = new ArrayList<>();

    //whether to display the stats or not
    public ObservableBoolean displayStat = new ObservableBoolean(false);

    /**
     * Starts true and is cleared once a route load succeeds or fails; selectDate raises it again
     * before reloading.
     */
    public ObservableBoolean initialLoading = new ObservableBoolean(true);

    //whether to hide the visit finish ratio
    public ObservableBoolean hideVisitFinishRatio = new ObservableBoolean(true);

    /**
     * The area default comes from the field initializer before this callback is added, so it
     * triggers no load; routes first load from the date callback.
     */
    public StoreCollectionRouteViewModel() {
        loadFilterDates();

        //observe area changed
        areaFilter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadRoutes(true);
            }
        });
    }


    public FilterDateBean getFilterDateBean() {
        return filterDateBean;
    }

    public List<StoreRoute> getRoutes() {
        return routes;
    }

    public FilterDate getSelectedDate() {
        return selectedDate;
    }

    //load filter dates
    public void loadFilterDates() {
        // The bean may be null: the time filter is then off, no date is selected and routes load
        // without dates. Otherwise getDefaultDate is handed the current selection.
        subscription = Api.INSTANCE.getSettingApi()
                .getQueryShortcuts()
                .compose(new LoadingTransformer<FilterDateBean>(this))
                .subscribe(filterDateBean -> {
                    this.timeFilterEnabled.set(filterDateBean != null && filterDateBean.isFilterTimeEnable());

                    this.filterDateBean = filterDateBean;
                    selectedDate = filterDateBean == null ? null : filterDateBean.getDefaultDate(selectedDate);
                    dateTitle.set(selectedDate != null ? selectedDate.getTitle() : null);
                    loadRoutes(true);
                }, new ErrorConsumer());
    }

    //load store routes
    public void loadRoutes(boolean reload) {
        String beginDate = selectedDate == null ? null : selectedDate.getStartTime();
        String endDate = selectedDate == null ? null : selectedDate.getEndTime();
        // Pages are 1-based with 20 per page; a reload asks for page 1, otherwise the next page
        // follows from the count held, e.g. 40 routes give page 3.
        int page = reload ? 1 : routes.size() / 20 + 1;
        // A missing filter or an empty code sends a null area code rather than an empty one.
        String areaCode = (areaFilter.get() == null || FormatUtils.isEmpty(areaFilter.get().getCode())) ?
                null : areaFilter.get().getCode();

        // doOnError clears initialLoading on a failed request, since the success consumer that
        // normally clears it never runs.
        subscription = Api.INSTANCE.getVisitApi()
                .listRouteHistory(areaCode, beginDate, endDate, page, 20)
                .compose(new LoadingTransformer<StoreCollectionRouteDataBean>(this))
                .doOnError(throwable -> initialLoading.set(false))
                .subscribe(bean -> {
                    displayStat.set(bean.isDisplayStat());
                    hideVisitFinishRatio.set(bean.isHideVisitFinishRatio());

                    List<StoreRoute> list = bean.getRoutes();
                    // Reload clears the list in place, keeping the same instance that getRoutes
                    // returned.
                    if (reload) {
                        routes.clear();
                    }
                    routes.addAll(list);
                    notifyPropertyChanged(12);
                    // refreshing is set only when the page came back full (20 or more), and failed
                    // only when the merged list is empty, e.g. a reload returning nothing.
                    refreshing.set(list.size() >= 20);
                    failed.set(routes.size() == 0);
                    initialLoading.set(false);
                }, new ErrorConsumer());
    }

    //cancel the running request
    public void cancelRequest() {
        RxUtils.dispose(subscription);
    }

    //select date
    public void selectDate(FilterDate filterDate) {
        // The title here comes from getSelectedTime, while loadFilterDates uses getTitle.
        selectedDate = filterDate;
        dateTitle.set(filterDate == null ? null : filterDate.getSelectedTime());
        initialLoading.set(true);
        loadRoutes(true);
    }

    //open filter
    public void openFilter(Activity activity) {
        ActivityNavigator.openFilterDate(activity, filterDateBean, selectedDate);
    }


    public static void setRouteList(LuffyRecyclerView recyclerView, List<StoreRoute> routes) {
        // Assumes the list's adapter is a StoreRouteAreaAdapter; any other adapter makes the cast
        // throw.
        StoreRouteAreaAdapter adapter = (StoreRouteAreaAdapter) recyclerView.getAdapter();
        adapter.setDataList(routes);
    }
}
