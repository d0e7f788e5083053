/*
 * Loads today's visit plan for the current position and exposes its summary fields, tag groups and
 * store list for binding. The constructor seeds coordinates from the last known location, calls
 * refresh, which requests the plan and restarts location, and only then subscribes to the bus. The
 * first location result after that triggers one more plan load with the updated coordinates; later
 * location results only update coordinates. Each StoreIdEvent calls refresh again, and
 * disposeSubscriptions ends both bus subscriptions.
 */
package app.store.visit.map;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.rx.RxSchedulers;
import app.helper.rx.RxUtils;
import app.helper.rx.StoreIdEvent;
import app.location.LocationHelper;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.baidu.location.BDLocation;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.model.bean.store.waitdone.StoreTagGroup;
import com.telveto.salesman.model.bean.store.waitdone.StoreWaitDoneDataBean;
import com.telveto.salesman.model.bean.store.waitdone.StoreWaitDoneDetail;

import java.util.ArrayList;
import java.util.List;

public class StorePlanViewModel extends BaseViewModel {

    /**
     * Refilled on each successful load but kept as the same instance, so callers holding the
     * getPlanStores result see the new contents.
     */
    private List<StoreVisit> planStores = new ArrayList<>();
    private ArrayList<StoreTagGroup> tagGroups;
    public ObservableBoolean hasPlan = new ObservableBoolean();
    public ObservableField<String> goalTitle = new ObservableField<>("");
    public ObservableField<String> classifyTitle = new ObservableField<>("");
    public ObservableInt planStoreCount = new ObservableInt();
    public ObservableInt visitedStoreCount = new ObservableInt();
    /**
     * True until the first location result arrives; that result causes the one extra load.
     */
    private boolean firstLoad = true;

    private double longitude, latitude;
    private String tagGroupTitle;
    private Disposable storeIdSubscription, locationSubscription;

    public StorePlanViewModel() {
        BDLocation location = LocationHelper.getLastLocation();
        if(location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
        refresh();
        subscribeEvents();
    }


    /**
     * Uses whatever coordinates are held when called, zero if no location was known yet.
     */
    private void loadPlanDetail() {
        Api.INSTANCE.getUpdateApi().getTodayVisitPlan(latitude, longitude)
                .compose(new LoadingTransformer<StoreWaitDoneDataBean>(this))
                .subscribe(new Consumer<StoreWaitDoneDataBean>() {
                    @Override
                    public void accept(StoreWaitDoneDataBean bean) {
                        // Any plan status other than 0 counts as having a plan.
                        hasPlan.set(bean.getPlanStatus() != 0);
                        StoreWaitDoneDetail planDetail = bean.getPlanDetail();
                        goalTitle.set(planDetail.getGoalTitleStr());
                        classifyTitle.set(planDetail.getStoreClassifyStr());
                        planStoreCount.set(planDetail.getPlanStoreCnt());
                        visitedStoreCount.set(planDetail.getVisitedStoreCnt());
                        tagGroups = planDetail.getTagGroup();
                        planStores.clear();
                        planStores.addAll(planDetail.getPlanStoreList());
                        tagGroupTitle = planDetail.getTagGroupTitle();
                        // Notifies property ID 40 once the list is filled, then marks failure when
                        // the plan has no stores.
                        notifyPropertyChanged(40);
                        setFailed(planStores.isEmpty());
                    }
                }, new ErrorConsumer());
    }

    /**
     * Errors in either subscription are only logged, and an error ends that subscription, as
     * RxJava terminates a stream on onError.
     */
    private void subscribeEvents() {
        storeIdSubscription = RxBus.getInstance().toObservable(StoreIdEvent.class)
                .compose(RxSchedulers.<StoreIdEvent>applySchedulers())
                .subscribe(new Consumer<StoreIdEvent>() {
                    @Override
                    public void accept(StoreIdEvent storeIdEvent) {
                        refresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("---->signOutDisposable:%s", throwable.getMessage());
                    }
                });

        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxSchedulers.<LocationResult>applyLocationSchedulers())
                .subscribe(new Consumer<LocationResult>() {
                    @Override
                    public void accept(LocationResult result) {
                        // Coordinates are replaced when the result is flagged by isCode4115 or
                        // none are held yet, and only if valid; the firstLoad branch below runs
                        // whether or not the location was valid.
                        if((result.isCode4115() || latitude <= 0 || longitude <= 0) && result.isValidLocation()) {
                            latitude = result.location.getLatitude();
                            longitude = result.location.getLongitude();
                        }
                        if(firstLoad) {
                            firstLoad = false;
                            loadPlanDetail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("---->locationDisposable:%s", throwable.getMessage());
                    }
                });
    }

    public String getTagGroupTitle() {
        return tagGroupTitle;
    }

    public List<StoreVisit> getPlanStores() {
        return planStores;
    }

    /**
     * Loads with the current coordinates right away, then restarts location; after the first
     * result, later results only update coordinates for following loads.
     */
    public void refresh() {
        loadPlanDetail();
        LocationHelper.restartLocation(4115);
    }

    /**
     * Null until the first successful load.
     */
    public ArrayList<StoreTagGroup> getTagGroups() {
        return tagGroups;
    }

    @Override
    public void disposeSubscriptions() {
        RxUtils.dispose(storeIdSubscription, locationSubscription);
    }
}
