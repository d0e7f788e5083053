/*
 * Loads pages of "survey" route stores near the user's position, filtered by two status filters,
 * into a list that a recycler view receives through bindCollections. The constructor subscribes to
 * location results, registers filter listeners, seeds coordinates from the last known location and
 * then loads from offset zero. Location events update the latitude and longitude used by later
 * requests. Changing either filter restarts from offset zero. Each page asks for 20 items, and
 * hasMore stays true while a full page comes back.
 */
package app.store.visit.map;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.rx.RxUtils;
import app.location.LocationHelper;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreCollectionListBean;
import com.telveto.salesman.module.store.visit.view.SurveyCollectionAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionViewModel2 extends BaseViewModel {

    /**
     * Accumulated pages; cleared only when a refreshing load succeeds, so the old list stays
     * visible until replacement data arrives.
     */
    private List<StoreCollection> collections = new ArrayList<>();
    /**
     * The in-flight page request; cancelled on refresh and checked so next-page calls are ignored
     * while it is still running.
     */
    private Disposable storeListDisposable;
    private Disposable locationSubscription;
    public ObservableBoolean loading5 = new ObservableBoolean();
    public ObservableBoolean hasMore = new ObservableBoolean();
    public ObservableField<StoreStatusFilter.FilterStatus> filterType = new ObservableField<>(StoreStatusFilter.FilterStatus.ALL);
    public ObservableField<StoreStatusFilter.FilterStatus> secondaryFilter = new ObservableField<>(StoreStatusFilter.FilterStatus.ALL);

    /**
     * Zero until a location is known; zero or negative values let any valid location result
     * overwrite them.
     */
    private double latitude, longitude;
    private BDLocation lastLocation;

    public StoreCollectionViewModel2() {
        subscribeLocation();
        registerFilterListeners();

        LocationHelper.restartLocation(4114);
        lastLocation = LocationHelper.getLastLocation();
        if(lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }
        initialLoad();
    }

    private void subscribeLocation() {
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LocationResult>() {
                    @Override
                    public void accept(LocationResult result) {
                        // Coordinates are replaced when the result is flagged by isCode4114 or no
                        // positive coordinates are held yet, and only if the location is valid; no
                        // reload happens here, so the new position is used from the next request
                        // on.
                        if((result.isCode4114() || latitude <= 0 || longitude <= 0) && result.isValidLocation()) {
                            latitude = result.location.getLatitude();
                            longitude = result.location.getLongitude();
                            lastLocation = result.location;
                        }
                    }
                });
    }

    /**
     * Either filter change sets loading5 and reloads from offset zero; the callback runs on a set
     * with a different value or on notifyChange.
     */
    private void registerFilterListeners() {
        filterType.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // loading5 is cleared when the page request finishes, successfully or not.
                StoreCollectionViewModel2.this.loading5.set(true);
                loadCollections(true);
            }
        });
        secondaryFilter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                StoreCollectionViewModel2.this.loading5.set(true);
                loadCollections(true);
            }
        });
    }

    private void loadCollections(final boolean refresh) {
        // A next-page call is dropped while another request is active, so the same offset is not
        // fetched twice; a refresh instead cancels the active request.
        if(!refresh && storeListDisposable != null && !storeListDisposable.isDisposed()) {
            return;
        }
        if(refresh) {
            RxUtils.dispose(storeListDisposable);
        }

        // Without any fix yet, a refresh asks for location again, but this request still goes out
        // with the current coordinates, possibly zero.
        if(refresh && lastLocation == null) {
            LocationHelper.restartLocation(4114);
        }

        int offset = refresh ? 0 : collections.size();
        // A null filter or a negative filter value is sent as null.
        Integer collectionStatus = filterType.get() == null || filterType.get().value < 0 ? null : filterType.get().value;
        Integer secondStatus = secondaryFilter.get() == null || secondaryFilter.get().value < 0 ? null : secondaryFilter.get().value;
        // Arguments are the fixed type "survey", coordinates, both statuses, page size 20 and the
        // offset; for example, after two full pages a next-page call uses offset 40.
        storeListDisposable = Api.INSTANCE.getVisitApi().listRouteStores("survey", longitude, latitude, collectionStatus, secondStatus, 20, offset)
                .compose(new LoadingTransformer<StoreCollectionListBean>(this))
                .map(new Function<StoreCollectionListBean, List<StoreCollection>>() {
                    @Override
                    public List<StoreCollection> apply(StoreCollectionListBean bean) {
                        return bean.getStores();
                    }
                }).subscribe(new Consumer<List<StoreCollection>>() {
                    @Override
                    public void accept(List<StoreCollection> collections) {
                        loading5.set(false);
                        if(refresh) {
                            StoreCollectionViewModel2.this.collections.clear();
                        }
                        StoreCollectionViewModel2.this.collections.addAll(collections);
                        notifyPropertyChanged(57);
                        // Judged on the page just received, not the whole list: 20 items leaves
                        // hasMore true, 13 items sets it false.
                        hasMore.set(collections.size() >= 20);
                        // Reflects the whole list, so an empty next page after earlier data does
                        // not mark failure.
                        failed.set(StoreCollectionViewModel2.this.collections.size() == 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors leave the list and hasMore unchanged; only the loading flag is
                        // cleared before the shared error handler runs.
                        loading5.set(false);
                        new ErrorConsumer().accept(throwable);
                    }
                });
    }


    /**
     * Loads the next page: refresh is false, so the offset is the current list size and the call
     * is ignored while a request is active.
     */
    public void refresh() {
        loadCollections(false);
    }

    /**
     * Restarts location and reloads from offset zero; the constructor also ends with this call.
     */
    public void initialLoad() {
        LocationHelper.restartLocation(4114);
        loadCollections(true);
    }


    public List<StoreCollection> getCollections() {
        return collections;
    }

    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(locationSubscription);
    }

    /**
     * Binding adapter target: expects the recycler view's adapter to already be a
     * SurveyCollectionAdapter, which is handed the list reference.
     */
    public static void bindCollections(LuffyRecyclerView recyclerView, List<StoreCollection> collections) {
        SurveyCollectionAdapter adapter = (SurveyCollectionAdapter)recyclerView.getAdapter();
        adapter.setCollections(collections);
    }
}
