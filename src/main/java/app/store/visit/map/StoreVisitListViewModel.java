/*
 * Loads pages of store visits near the current position, filtered by collection way and an
 * optional keyword. The constructor subscribes first, seeds coordinates from the last known
 * location, requests a new location only when no keyword is given and then loads from offset zero.
 * Location results, LongHolder bus events, filter changes and setKeyword each reload from the
 * start, while refresh appends the next page. cancelRequests disposes both bus subscriptions and
 * any request in flight.
 */
package app.store.visit.map;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.LongHolder;
import app.helper.RxBus;
import app.helper.rx.RxUtils;
import app.location.LocationHelper;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.model.bean.store.StoreVisitListDataBean;
import com.telveto.salesman.model.enums.CollectionWayEnum;

import java.util.ArrayList;
import java.util.List;

public class StoreVisitListViewModel extends BaseViewModel {

    private String keyword;
    public ObservableField<CollectionWayEnum> wayFilter = new ObservableField<>(CollectionWayEnum.ALL);
    private double longitude, latitude;
    /**
     * Accumulated pages; cleared only when a refreshing load succeeds.
     */
    private List<StoreVisit> visits = new ArrayList<>();

    private Disposable locationDisposable, refreshDisposable, listDisposable;

    public StoreVisitListViewModel(String keyword) {
        this.keyword = keyword;
        subscribeEvents();
        BDLocation lastLocation = LocationHelper.getLastLocation();
        if(lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }
        if(FormatUtils.isEmpty(keyword)) {
            requestLocation();
        }
        loadVisits(true);
    }

    private void subscribeEvents() {
        locationDisposable = RxBus.getInstance().toObservable(LocationResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationResult>() {
                    @Override
                    public void accept(LocationResult result) {
                        // When the result is flagged by isCode4097 or longitude is not positive,
                        // coordinates are updated only for a valid location, yet the first page
                        // reloads either way.
                        if(result.isCode4097() || longitude <= 0 || longitude <= 0) {
                            if(result.isValidLocation()) {
                                latitude = result.location.getLatitude();
                                longitude = result.location.getLongitude();
                            }
                            loadVisits(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("---->%s",throwable);
                    }
                });

        // Any LongHolder event reloads from the start; its value is not read.
        refreshDisposable = RxBus.getInstance().toObservable(LongHolder.class)
                .subscribe(new Consumer<LongHolder>() {
                    @Override
                    public void accept(LongHolder longHolder) {
                        loadVisits(true);
                    }
                });

        wayFilter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadVisits(true);
            }
        });
    }

    private void loadVisits(final boolean refresh) {
        // Offset is 0 for a refresh and otherwise the list size, e.g. 40 after two full pages.
        int offset = refresh ? 0 : visits.size();
        // A null filter or a way of zero or less is sent as null.
        Integer way = wayFilter.get() == null || wayFilter.get().getWay() <= 0 ? null : wayFilter.get().getWay();
        if(refresh) {
            RxUtils.dispose(listDisposable);
        } else if(listDisposable != null && !listDisposable.isDisposed()) {
            // A next page is already being loaded with the same offset.
            return;
        }
        // Page size 20 follows the offset here; on error the list stays as it was and
        // ErrorConsumer stores the exception through exception::set.
        listDisposable = Api.INSTANCE.getUpdateApi().getVisitList(way, keyword, longitude, latitude, offset, 20)
                .compose(new LoadingTransformer<StoreVisitListDataBean>(this))
                .subscribe(new Consumer<StoreVisitListDataBean>() {
                    @Override
                    public void accept(StoreVisitListDataBean bean) {
                        List<StoreVisit> newVisits = bean.getStores();
                        if (refresh) {
                            visits.clear();
                        }
                        visits.addAll(newVisits);
                        setFailed(visits.isEmpty());
                        // Set from the page just received: true when it holds 20 or more items.
                        setRefreshing(newVisits.size() >= 20);
                        notifyPropertyChanged(40);
                    }
                }, new ErrorConsumer(exception::set));
    }

    public List<StoreVisit> getVisits() {
        return visits;
    }

    /**
     * Appends the next page, and is ignored while a request is already active.
     */
    public void refresh() {
        loadVisits(false);
    }

    public void requestLocation() {
        LocationHelper.restartLocation(4097);
    }

    public void cancelRequests() {
        RxUtils.dispose(locationDisposable, refreshDisposable, listDisposable);
    }

    /**
     * A new keyword reloads from offset zero with the current coordinates, without requesting a
     * new location.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadVisits(true);
    }

}
