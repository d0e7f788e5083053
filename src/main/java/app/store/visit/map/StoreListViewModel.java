/*
 * Loads the store list for one area page by page from the visit API and exposes it for data
 * binding. Each request is filtered by the selected store type, the date range of filterDate and
 * the device's latest coordinates, which a location subscription keeps updated. A refresh restarts
 * locating, cancels the pending request and replaces the list, while a load-more appends the next
 * page. A change to storeFilter or to filterDate triggers a refresh.
 */
package app.store.visit.map;

import android.app.Activity;

import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.location.LocationHelper;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreCollectionListBean;
import com.telveto.salesman.model.data.StoreFilterData;
import com.telveto.salesman.module.store.visit.view.NormalCollectionAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreListViewModel extends BaseViewModel {

    public ObservableField<String> title = new ObservableField<>();
    /**
     * Cleared when a request finishes or fails. setFilterDate sets it before reloading.
     */
    public ObservableBoolean loading4 = new ObservableBoolean();
    /**
     * True when the last page came back full (20 or more items), meaning another page may exist.
     */
    public ObservableBoolean hasMore = new ObservableBoolean();
    /**
     * Coordinates sent with each request. They start from the last known location, if there is
     * one, and the location subscription updates them without triggering a reload.
     */
    private double longitude;
    private double latitude;
    private long areaId;

    private List<StoreCollection> stores = new ArrayList<>();
    private Disposable locationSubscription;
    private Disposable listSubscription;

    public ObservableBoolean filterTimeEnabled = new ObservableBoolean();//是否允许筛选时间
    public ObservableField<String> filterTitle = new ObservableField<>(); // 过滤选择后的时间的显示文字
    public ObservableField<StoreFilterData> storeFilter = new ObservableField<>();//过滤条件
    private FilterDateBean filterDateBean;//过滤筛选选项
    private FilterDate filterDate; //过滤筛选的时间选项

    /**
     * The filter-change callback is registered before the first load, so any later storeFilter
     * change refreshes the list. The initial filter label comes from getTitle, while setFilterDate
     * later uses getSelectedTime.
     */
    public StoreListViewModel(String title, long areaId, FilterDateBean filterDateBean, FilterDate filterDate) {
        this.title.set(title);
        this.areaId = areaId;
        this.filterDateBean = filterDateBean;
        this.filterDate = filterDate;
        this.filterTimeEnabled.set(filterDateBean != null && filterDateBean.isFilterTimeEnable());
        this.filterTitle.set(filterDate == null ? null : filterDate.getTitle());
        subscribeLocation();
        LocationHelper.restartLocation(4113);
        storeFilter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadStores(true);
            }
        });

        BDLocation bdLocation = LocationHelper.getLastLocation();
        if (bdLocation != null) {
            longitude = bdLocation.getLongitude();
            latitude = bdLocation.getLatitude();
        }
        loadStores(true);
    }

    private void subscribeLocation() {
        locationSubscription = RxBus.getInstance()
                .toObservable(LocationResult.class)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(locationResult -> {
                    // Coordinates are replaced when the result asks for an update or when either
                    // one is still not positive, and only if the location is valid.
                    if ((locationResult.shouldUpdate() || latitude <= 0 || longitude <= 0) && locationResult.isValidLocation()) {
                        this.latitude = locationResult.location.getLatitude();
                        this.longitude = locationResult.location.getLongitude();
                    }
                });
    }

    public List<StoreCollection> getStores() {
        return stores;
    }


    /**
     * Example: after two full pages the list holds 40 stores, so a load-more asks for page size 20
     * at offset 40. A reply of 7 stores appends them and sets hasMore to false.
     */
    public void loadStores(boolean refresh) {
        if (refresh) {
            LocationHelper.restartLocation(4113);
        }
        String from = filterDate == null ? null : filterDate.getStartTime();
        String to = filterDate == null ? null : filterDate.getEndTime();
        int offset = refresh ? 0 : stores.size();

        // The store type is sent only when a filter is chosen and its code is non-empty; otherwise
        // it is null.
        String storeType = (storeFilter.get() == null || FormatUtils.isEmpty(storeFilter.get().getCode())) ? null : storeFilter.get().getCode();

        if (refresh) {
            // Disposing the previous request on refresh stops a stale reply from being added to
            // the new list.
            RxUtils.dispose(listSubscription);
        }
        listSubscription = Api.INSTANCE
                .getVisitApi()
                .listRouteStoresDetailed("normal", areaId, storeType, longitude, latitude, from, to,
                        20, offset, null)
                .compose(new LoadingTransformer<>(this))
                .map(StoreCollectionListBean::getStores)
                .doOnError(throwable -> loading4.set(false))
                .subscribe(storeCollections -> {
                    // The list is cleared in the success handler rather than before the request,
                    // so the old stores stay visible while a refresh loads.
                    if (refresh) {
                        this.stores.clear();
                    }
                    this.stores.addAll(storeCollections);
                    // Raised after the list changes so the stores binding reads it again.
                    notifyPropertyChanged(60);
                    hasMore.set(storeCollections.size() >= 20);
                    empty.set(stores.size() == 0);
                    loading4.set(false);

                }, new ErrorConsumer());
    }

    /**
     * Disposes both the list request and the location subscription.
     */
    public void unsubscribe() {
        RxUtils.dispose(listSubscription, locationSubscription);
    }


    /**
     * Opens the date filter screen with the available options and the current selection.
     */
    public void openFilter(Activity activity) {
        ActivityNavigator.openFilterDate(activity, filterDateBean, filterDate);
    }

    /**
     * Replaces the date range and its label, and sets the loading flag before a refreshing load.
     */
    public void setFilterDate(FilterDate filterDate) {
        this.filterDate = filterDate;
        this.filterTitle.set(filterDate == null ? null : filterDate.getSelectedTime());
        loading4.set(true);
        loadStores(true);
    }


    //<editor-fold desc="Binding adapter">
    @BindingAdapter("stores")
    public static void bindStores(LuffyRecyclerView recyclerView, List<StoreCollection> stores) {
        // The view must already hold a NormalCollectionAdapter. The list is handed to it on every
        // binding update.
        NormalCollectionAdapter collectionAdapter = (NormalCollectionAdapter) recyclerView.getAdapter();
        collectionAdapter.setCollections(stores);
    }
    //</editor-fold>
}
