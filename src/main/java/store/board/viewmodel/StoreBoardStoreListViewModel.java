/*
 * Loads stores for a day range in pages of 20, sending the held coordinates with each request.
 * Coordinates come first from the last known location and later from location results on an event
 * bus. Each refresh restarts location so a newer fix can serve later requests, and results fill a
 * list that a static binder hands to the adapter along with summary texts.
 */
package store.board.viewmodel;

import androidx.databinding.ObservableField;

import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.location.LocationHelper;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreBoardStoreListBean;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.module.store.board.view.StoreBoardStoreAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreBoardStoreListViewModel extends BaseViewModel {

    public ObservableField<String> emptyText = new ObservableField<>(FormatUtils.getString(R.string.has_bills_store_list));

    private List<StoreCollection> storeList = new ArrayList<>();

    private Disposable listSubscription;
    private Disposable locationSubscription;

    private double longitude;
    private double latitude;

    private Long firstFilterId;
    private Long secondFilterId;

    public ObservableField<String> paramText = new ObservableField<>();
    public ObservableField<String> totalText = new ObservableField<>();

    public StoreBoardStoreListViewModel(Long minDays, Long maxDays) {
        // A -1 bound becomes null, so minDays -1 and maxDays 30 give null and 30; both arguments
        // must be non-null because == -1 unboxes them.
        firstFilterId = minDays == -1 ? null : minDays;
        secondFilterId = maxDays == -1 ? null : maxDays;

        // The bus subscription starts before location is restarted with the same code the
        // subscriber checks for.
        subscribeLocation();
        LocationHelper.restartLocation(4117);

        // The first load uses the last known fix if there is one; otherwise the coordinates stay
        // 0.
        BDLocation lastLocation = LocationHelper.getLastLocation();
        if (lastLocation != null) {
            longitude = lastLocation.getLongitude();
            latitude = lastLocation.getLatitude();
        }

        loadStores(true);
    }

    private void subscribeLocation() {
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationResult -> {
                    // Only results with that code and a valid location update the coordinates,
                    // which affect the next request, not one in flight.
                    if (locationResult.isCode4117() && locationResult.isValidLocation()) {
                        latitude = locationResult.location.getLatitude();
                        longitude = locationResult.location.getLongitude();
                    }
                });
    }

    private void applyStoreList(boolean refresh, StoreBoardStoreListBean storeBoardStoreListBean) {
        paramText.set(storeBoardStoreListBean.getSummary().getParamStr());
        totalText.set(storeBoardStoreListBean.getSummary().getTotalStr());

        // Refresh replaces the list; otherwise the new page is appended after the loaded items.
        if (refresh) {
            storeList.clear();
        }
        storeList.addAll(storeBoardStoreListBean.getList());

        notifyPropertyChanged(31);

        // refreshing is true only when a full page of 20 came back; failed is set when the list is
        // empty after the merge.
        refreshing.set(storeBoardStoreListBean.getList().size() >= 20);
        failed.set(storeList.size() == 0);
    }

    public List<StoreCollection> getStoreList() {
        return storeList;
    }

    public void loadStores(boolean refresh) {
        if (refresh) {
            // Each refresh asks for a new fix, but the request below still uses the coordinates
            // held now.
            LocationHelper.restartLocation(4117);
        }

        // The offset counts loaded items: after 40 stores the next request asks for 20 starting at
        // 40.
        int offset = refresh ? 0 : storeList.size();
        listSubscription = Api.INSTANCE.getPayApi().listLastBillTimeStores(firstFilterId, secondFilterId,
                longitude, latitude, 20, offset)
                .compose(new LoadingTransformer<>(StoreBoardStoreListViewModel.this))
                .subscribe(storeBoardStoreListBean ->
                                applyStoreList(refresh, storeBoardStoreListBean),
                        new ErrorConsumer());
    }

    public void cancelRequests() {
        // After this, location results no longer update the coordinates.
        RxUtils.dispose(locationSubscription, listSubscription);
    }

    public static void bindStoreList(LuffyRecyclerView rv, List<StoreCollection> stores) {
        ((StoreBoardStoreAdapter) rv.getAdapter()).setStores(stores);
    }
}
