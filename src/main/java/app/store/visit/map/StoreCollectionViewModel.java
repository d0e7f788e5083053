/*
 * Shows a paged list of stores near the user's position, filtered by store ownership. The user
 * ticks stores and then adds the ticked stores to a chosen route. Coordinates start from the last
 * known fix and are refreshed by location results on the bus, and every store request sends
 * whatever coordinates are held at that moment. Changing belongFilter reloads from the first page,
 * and each page load recomputes canSubmit. The route dialog is fetched and built once, then reused
 * on later clicks; saving a route refreshes the list and posts a LongHolder on the bus.
 */
package app.store.visit.map;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.LongHolder;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.location.LocationHelper;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;
import app.net.api.UnwrapTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.baidu.location.BDLocation;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.PostStoreRoute;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreCollectionListBean;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteDataBean;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.model.data.StoreFilterData;
import com.telveto.salesman.module.store.collection.view.StoreRouterAdapter;
import com.telveto.salesman.module.store.visit.view.DefaultCollectionAdapter;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreCollectionViewModel extends BaseViewModel implements DefaultCollectionAdapter.OnItemClickListener {

    public ObservableField<String> areaName = new ObservableField<>(FormatUtils.getString(R.string.store_no_area));
    /**
     * True only while at least one loaded store is selected. It is cleared during a route save so
     * the save cannot be sent twice, and set back if the save fails.
     */
    public ObservableBoolean canSubmit = new ObservableBoolean();

    /**
     * Set when the filter changes and cleared in doFinally of every store load, whether it
     * succeeds or fails.
     */
    public ObservableBoolean refreshing2 = new ObservableBoolean();

    /**
     * Its isSelfOrder() value becomes the last request argument, 1 or 0. Any set() here triggers a
     * full reload through the callback in the constructor.
     */
    public ObservableField<StoreFilterData> belongFilter = new ObservableField<>(StoreFilterData.getStoreBelongtoByDefault());
    private Activity activity;

    /**
     * Holds every page loaded so far; its size is the offset of the next page.
     */
    private List<StoreCollection> collections = new ArrayList<>();
    /**
     * Null until routes load with at least one allowed entry; once built, it is shown again
     * instead of fetching routes.
     */
    private MessageDialog routeDialog;
    /**
     * Disposed before each new route request so only one is in flight.
     */
    private Disposable routeSubscription;
    private Disposable locationSubscription;

    /**
     * Zero until a location arrives; zero values are still sent with the store query.
     */
    private double longitude;
    private double latitude;

    private LoadingDialog loadingDialog;

    public StoreCollectionViewModel(long areaId, Activity activity) {
        this.loadingDialog = new LoadingDialog(activity);

        this.activity = activity;
        belongFilter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshing2.set(true);
                loadStores(true);
            }
        });
        // The bus listener is registered before the 4114 request is restarted so its result is not
        // missed. The last known fix fills the coordinates meanwhile, so the first page below is
        // not queried at zero when a fix already exists.
        registerLocationListener();
        LocationHelper.restartLocation(4114);

        BDLocation location = LocationHelper.getLastLocation();
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }

        loadStores(true);
    }

    private void loadRoutes() {
        RxUtils.dispose(routeSubscription);
        routeSubscription = Api.INSTANCE.getVisitApi().listRoutes()
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .map(StoreCollectionRouteDataBean::getRoutes)
                .subscribe(routeList -> {
                    loadingDialog.dismiss();

                    // Keeps only routes that allow employee additions, removing through the
                    // iterator so the list can be edited while it is walked. For example, routes A
                    // (allowed) and B (not) leave only A in the picker.
                    Iterator<StoreRoute> i = routeList.iterator();
                    while (i.hasNext()) {
                        StoreRoute storeRoute = i.next();
                        if (!storeRoute.isAllowEmployeeAdd()) {
                            i.remove();
                        }
                    }

                    // With nothing left, a warning is shown and no dialog is built, so the next
                    // click fetches routes again.
                    if (routeList.isEmpty()) {
                        ToastUtils.showWarning(R.string.store_route_is_empty);
                    } else {
                        showRoutePicker(routeList);
                    }
                }, new ErrorConsumer());


    }

    private void registerLocationListener() {
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(locationResult -> {
            // Results tagged 4114, the code this screen requests, overwrite the coordinates
            // whenever they are valid. Results for other codes are used only while latitude or
            // longitude is still zero or below.
            if (locationResult.isCode4114()) {
                if (locationResult.isValidLocation()) {
                    latitude = locationResult.location.getLatitude();
                    longitude = locationResult.location.getLongitude();
                }
            } else if (latitude <= 0 || longitude <= 0) {
                if (locationResult.isValidLocation()) {
                    latitude = locationResult.location.getLatitude();
                    longitude = locationResult.location.getLongitude();
                }
            }
        });
    }

    /**
     * Walks the loaded stores in list order and returns an empty list when none are selected.
     */
    public ArrayList<Long> getSelectedStoreIds() {
        ArrayList<Long> storeIds = new ArrayList<>();
        for (StoreCollection storeCollection : collections) {
            if (storeCollection.isSelected()) {
                storeIds.add(storeCollection.getStoreId());
            }
        }
        return storeIds;
    }

    public void onRouteButtonClick(View v) {
        if (routeDialog != null) {
            routeDialog.show();
        } else {
            loadRoutes();
        }
    }

    public void loadStores(boolean refresh) {
        // A refresh asks for a new fix, but the request below still uses the coordinates held now;
        // the new fix only affects later loads.
        if (refresh) {
            LocationHelper.restartLocation(4114);
        }

        // Example: with 40 stores loaded, a next-page call asks for 20 from offset 40; a refresh
        // asks from 0.
        int offset = refresh ? 0 : collections.size();

        Api.INSTANCE.getVisitApi().listRouteStoresDetailed("default",
                0L, null, longitude, latitude,
                null, null, 20, offset, belongFilter.get().isSelfOrder() ? 1 : 0)
                .compose(new LoadingTransformer<>(this))
                .doFinally(() -> refreshing2.set(false))
                .map(StoreCollectionListBean::getStores)
                .subscribe(collectionStores -> {
                    // Cleared only when the response arrives, so the old list stays visible while
                    // loading and after a failed refresh.
                    if (refresh) {
                        collections.clear();
                    }

                    collections.addAll(collectionStores);

                    // Tells bound views to re-read getCollections.
                    notifyPropertyChanged(com.telveto.salesman.BR.collections);

                    // A full page of 20 means more may exist; a page of 7 sets this false and ends
                    // paging.
                    refreshing.set(collectionStores.size() >= 20);
                    failed.set(collections.size() == 0);
                    // Recomputed because a refresh replaces the items whose selection flags it
                    // counted.
                    canSubmit.set(getSelectedStoreIds().size() > 0);
                }, new ErrorConsumer());

    }

    /**
     * Keeps canSubmit in step after the adapter reports a tap.
     */
    @Override
    public void onItemClick() {
        canSubmit.set(getSelectedStoreIds().size() > 0);
    }

    public List<StoreCollection> getCollections() {
        return collections;
    }

    /**
     * Builds the route picker dialog around a list of the given routes. Confirming without a
     * selection only warns and keeps the dialog open. A route flagged isShowVisitPlanDialog needs
     * a second confirmation, and cancelling that one shows the route dialog again.
     */
    private void showRoutePicker(List<StoreRoute> routeList) {
        StoreRouterAdapter adapter = new StoreRouterAdapter();

        routeDialog = new MessageDialog(activity);
        routeDialog.setTitle(R.string.select_store_ardp_line);

        routeDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        routeDialog.setRightButton(R.string.sure, v -> {
            StoreRoute selectedRoute = adapter.getSelectedRoute();
            if (selectedRoute == null) {
                ToastUtils.showWarning(R.string.select_store_ardp_line);
                return;
            }

            if (selectedRoute.isShowVisitPlanDialog()) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(R.string.store_route_is_in_visit_plan);
                dialog.setLeftButton(R.string.cancel, view1 -> routeDialog.show());
                dialog.setRightButton(R.string.sure, v2 -> saveRoute(selectedRoute));
                dialog.show();
            } else {
                saveRoute(selectedRoute);
            }
        });


        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHasStableIds(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setRoutes(routeList);

        routeDialog.setCustomView(recyclerView);
        routeDialog.show();
    }

    private void saveRoute(StoreRoute storeRoute) {
        // Sends the chosen route id with the selected store ids in list order.
        PostStoreRoute postStoreRoute = new PostStoreRoute(storeRoute.getRouteId(), getSelectedStoreIds(), 0);
        Api.INSTANCE.getVisitApi().saveStoreRoute(postStoreRoute)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {
                    loadingDialog.show();
                    canSubmit.set(false);
                })
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(c -> {
                    // Reloading from offset 0 recounts the selections and canSubmit.
                    loadStores(true);

                    ToastUtils.showSuccess(R.string.save_success);
                    loadingDialog.dismiss();
                    routeDialog.dismiss();
                    // The LongHolder post tells bus listeners that a route save succeeded.
                    RxBus.getInstance().post(new LongHolder());

                }, new ErrorConsumer(throwable -> {
                    canSubmit.set(true);
                }));
    }

    /**
     * The view's adapter must be a DefaultCollectionAdapter, or the cast throws
     * ClassCastException.
     */
    public static void bindCollections(LuffyRecyclerView recyclerView, List<StoreCollection> collections) {
        ((DefaultCollectionAdapter) recyclerView.getAdapter()).setCollections(collections);
    }

    /**
     * Cancels the location listener set up in the constructor, after which location results no
     * longer change the coordinates.
     */
    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(locationSubscription);
    }
}
