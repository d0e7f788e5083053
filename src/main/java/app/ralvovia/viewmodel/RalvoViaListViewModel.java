/*
 * Loads a paged list of stores in one pool, filtered by a status type and optionally by one store,
 * and sends the current coordinates with each request. Coordinates start from the last known
 * location and are then updated by a location event subscription created in the constructor. A
 * refresh also restarts location so later requests can use a newer fix. Both subscriptions are
 * held so disposeRequests can cancel them together.
 */
package app.ralvovia.viewmodel;

import app.helper.LocationResult;
import app.helper.RxBus;
import app.location.LocationHelper;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.PostRalvoVia;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.RalvoViaListBean;
import com.telveto.salesman.module.ralvovia.view.RalvoViaCollectionAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RalvoViaListViewModel extends BaseViewModel {
    private List<StoreCollection> storeCollections = new ArrayList<>();
    private String filterType;
    private long poolId;
    private double latitude;
    private double longitude;
    private Long storeId;

    private Disposable listSubscription;
    private Disposable locationSubscription;

    public RalvoViaListViewModel(String filterType, long poolId) {
        this.filterType = filterType;
        this.poolId = poolId;
        listenLocation();
        // Seeds the coordinates from the last known fix so the first request carries them when one
        // exists.
        BDLocation lastLocation = LocationHelper.getLastLocation();
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }
        loadStores(true);
    }

    private void listenLocation() {
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationResult -> {
                    // A valid fix is taken when the event reports code 4118, or when either stored
                    // coordinate is still zero or negative; once coordinates exist, other events
                    // are ignored.
                    if ((locationResult.isCode4118() || latitude <= 0 || longitude <= 0)
                            && locationResult.isValidLocation()) {
                        latitude = locationResult.location.getLatitude();
                        longitude = locationResult.location.getLongitude();
                    }
                });
    }

    public List<StoreCollection> getStoreCollections() {
        return storeCollections;
    }

    /**
     * Only stores the id; the caller must call loadStores for it to take effect.
     */
    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public PostRalvoVia buildRequest(boolean refresh) {
        // A refresh starts at offset 0, while loading more continues from the count already held,
        // e.g. 40 after two full pages.
        int offset = refresh ? 0 : storeCollections.size();
        List<Long> ids = new ArrayList<>();
        if (storeId != null && storeId > 0) ids.add(storeId);
        // The filter type string goes through parseStatus, so an unknown type falls back to status
        // 1.
        return new PostRalvoVia(latitude, longitude, offset, 20, RalvoViaRuleViewModel.parseStatus(filterType), ids);
    }

    public void loadStores(boolean refresh) {
        // Restarting location does not change this request's coordinates, because buildRequest
        // reads the stored values right away.
        if (refresh) LocationHelper.restartLocation(4118);
        listSubscription = Api.INSTANCE.getRouteApi().getPoolStoreList(poolId, buildRequest(refresh))
                .compose(new LoadingTransformer<>(this))
                .map(RalvoViaListBean::getStoreList)
                .subscribe((list) -> {
                    // 下拉刷新列表数据
                    if (refresh) storeCollections.clear();
                    storeCollections.addAll(list);

                    notifyPropertyChanged(44);
                    // More pages are assumed only when a full page of 20 came back; 19 or fewer
                    // turns refreshing off.
                    refreshing.set(list.size() >= 20);
                    // Failed marks an empty result across all loaded pages, not just the latest
                    // one.
                    failed.set(storeCollections.size() == 0);

                }, new ErrorConsumer());
    }

    public void disposeRequests() {
        RxUtils.dispose(locationSubscription, listSubscription);
    }

    /**
     * The view's adapter must be a RalvoViaCollectionAdapter, since the cast throws otherwise.
     */
    public static void bindStoreList(LuffyRecyclerView view, List<StoreCollection> list) {
        ((RalvoViaCollectionAdapter) view.getAdapter()).setCollections(list);
    }
}
