/*
 * Lists stores for a picker, page by page, optionally narrowed by keyword and region, and returns
 * the chosen store as result extras. Coordinates start from the last known location and are
 * updated by location results on the event bus. Each accepted result, or a bus error, loads a
 * fresh first page. refresh only restarts location, so the list reloads through that same path.
 * search reloads at once with whatever coordinates are held. cancelRequest disposes both the
 * location subscription and the latest store request.
 */
package app.ui.filter.select;

import android.app.Activity;
import android.content.Intent;

import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.location.LocationHelper;
import app.helper.rx.RxUtils;

import app.net.api.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreListDataBean;
import com.telveto.salesman.module.filter.view.FilterStoreAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectViewModel extends BaseListViewModel {

    private Activity activity;

    private double latitude;
    private double longitude;
    private Long regionId;
    private String keyword;

    private Disposable locationRequest;
    private Disposable storeRequest;

    private List<Store> storeList = new ArrayList<>();

    public StoreSelectViewModel(Activity activity, long regionId) {
        this.activity = activity;
        // A negative region id becomes null, so the search goes out without a region. An id of 0
        // or more passes through unchanged.
        this.regionId = regionId >= 0 ? regionId : null;
        startLocating();
    }

    private void startLocating() {
        BDLocation location = LocationHelper.getLastLocation();
        // Without a last fix, the coordinates stay 0.0 until a result arrives.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // the store list is loaded once the location request answers, whether it succeeds or not
        locationRequest = RxBus.getInstance()
                .toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(LocationResult::isCode4112)
                .subscribe(result -> {
                    // Only results accepted by isCode4112 get here; the same number is passed to
                    // restartLocation. An invalid location keeps the old coordinates, but the list
                    // still reloads.
                    if (result.isValidLocation()) {
                        latitude = result.location.getLatitude();
                        longitude = result.location.getLongitude();
                    }
                    loadStores(true);
                }, error -> {
                    error.printStackTrace();
                    loadStores(true);
                });
        // This runs after the subscription above is in place, so the result it leads to already
        // has a listener.
        LocationHelper.restartLocation(4112);
    }

    private void loadStores(boolean refresh) {
        int offset = refresh ? 0 : storeList.size();
        // An empty keyword is sent as null.
        String key = FormatUtils.isEmpty(keyword) ? null : keyword;
        storeRequest = Api.INSTANCE.getGoodsApi().searchStores(key, latitude, longitude, regionId, offset, 20)
                .compose(super.loadingTransformer())
                .map(StoreListDataBean::getStoreList)
                .subscribe(stores -> {
                    if (refresh) {
                        storeList.clear();
                    }
                    storeList.addAll(stores);
                    notifyPropertyChanged(49);
                    // Paging stays on until a page comes back empty.
                    setLoadingMore(stores.size() > 0);
                }, createLoadHelper());
    }

    public void cancelRequest() {
        RxUtils.dispose(locationRequest, storeRequest);
    }

    public List<Store> getStoreList() {
        return storeList;
    }

    public void loadMore() {
        loadStores(false);
    }

    public void refresh() {
        // Does not load directly: the location result it leads to calls loadStores(true).
        LocationHelper.restartLocation(4112);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        loadStores(true);
    }

    public void finishWithStore(Store store) {
        Intent data = new Intent();
        data.putExtra("store_name", store == null ? "" : store.getTitle());
        // A null store yields an empty name and store id 0.
        data.putExtra("store_id", store == null ? 0L : store.getStoreId());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    public static void bindStores(PtrLuffyRecyclerView rv, List<Store> storeList) {
        // The cast requires a FilterStoreAdapter on the recycler view.
        FilterStoreAdapter adapter = (FilterStoreAdapter) rv.getAdapter();
        adapter.setStores(storeList);
    }

}
