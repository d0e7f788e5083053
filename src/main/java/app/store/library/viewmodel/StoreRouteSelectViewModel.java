/*
 * Lets the user pick a route for one store and save it. The first tap loads routes and builds a
 * dialog listing them; later taps reopen that same dialog. Confirming either saves directly or
 * first asks again when the chosen route is flagged for a visit plan, and a successful save
 * navigates to the homepage store tab. A non-cancelable loading dialog covers both requests, and
 * dispose cancels them.
 */
package app.store.library.viewmodel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.ToastUtils;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.PostStoreRoute;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteDataBean;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.module.store.collection.view.StoreRouterAdapter;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreRouteSelectViewModel implements Stateful {
    /**
     * Shown while a request runs; setCancelable(false) in the constructor stops the user
     * dismissing it.
     */
    private LoadingDialog loadingDialog;

    private Activity activity;

    /**
     * Null until routes load with at least one entry; once built it is reused rather than rebuilt.
     */
    private MessageDialog routeDialog;

    private Disposable saveSubscription;
    private Disposable routesSubscription;

    private long storeId;

    public StoreRouteSelectViewModel(Activity activity, long storeId) {
        this.activity = activity;
        this.storeId = storeId;

        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        this.loadingDialog = loadingDialog;
    }

    public void showRouteDialog(View view) {
        // An empty route list never builds the dialog, so the next tap fetches routes again.
        if (routeDialog != null) {
            routeDialog.show();
        } else {
            loadRoutes();
        }
    }

    private void showRouteList(List<StoreRoute> routeList) {
        StoreRouterAdapter routeAdapter = new StoreRouterAdapter();

        routeDialog = new MessageDialog(activity);
        routeDialog.setTitle(R.string.select_store_ardp_line);
        routeDialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        routeDialog.setRightButton(R.string.sure, view1 -> {
            StoreRoute storeRoute = routeAdapter.getSelectedRoute();
            // With no route picked the user only gets a warning and nothing is saved.
            if (storeRoute == null) {
                ToastUtils.showWarning(R.string.select_store_ardp_line);
                return;
            }

            // Routes flagged this way need a second confirmation; cancelling it shows the route
            // list again instead of dropping the choice.
            if (storeRoute.isShowVisitPlanDialog()) {
                MessageDialog visitPlanDialog = new MessageDialog(activity);
                visitPlanDialog.setTitle(R.string.store_route_is_in_visit_plan);
                visitPlanDialog.setLeftButton(R.string.cancel, view2 -> routeDialog.show());
                visitPlanDialog.setRightButton(R.string.sure, view2 -> saveRoute(storeRoute));
                visitPlanDialog.show();
            } else {
                saveRoute(storeRoute);
            }
        });

        RecyclerView rvSelectedRoute = new RecyclerView(activity);
        rvSelectedRoute.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        routeAdapter.setHasStableIds(true);
        rvSelectedRoute.setHasFixedSize(true);
        rvSelectedRoute.setLayoutManager(new LinearLayoutManager(activity));
        rvSelectedRoute.setAdapter(routeAdapter);
        routeAdapter.setRoutes(routeList);

        routeDialog.setCustomView(rvSelectedRoute);
        routeDialog.show();
    }

    private void saveRoute(StoreRoute storeRoute) {
        List<Long> storeIdList = new ArrayList<>();
        storeIdList.add(storeId);

        // Only this screen's store id goes in the list; the route id comes from the chosen route.
        PostStoreRoute postStoreRoute = new PostStoreRoute(storeRoute.getRouteId(), storeIdList, 0);
        // Errors reopen the route dialog so the user can pick again; doOnSubscribe and
        // doOnTerminate show and hide the loading dialog around the request.
        saveSubscription = Api.INSTANCE.getVisitApi().saveStoreRoute(postStoreRoute)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(dataBean -> {
                    // On success the route dialog closes and the app navigates to the homepage
                    // store tab.
                    ToastUtils.showSuccess(R.string.save_success);
                    loadingDialog.dismiss();
                    routeDialog.dismiss();
                    ActivityNavigator.openHomepageStoreTab(activity);
                }, new ErrorConsumer(error -> routeDialog.show()));
    }

    private void loadRoutes() {
        // Any earlier route request is disposed first, so repeated taps leave at most one running.
        RxUtils.dispose(routesSubscription);
        routesSubscription = Api.INSTANCE.getVisitApi().listRoutes()
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .map(StoreCollectionRouteDataBean::getRoutes)
                .subscribe(routeList -> {
                    loadingDialog.dismiss();
                    // An empty list only warns; no dialog is built.
                    if (routeList.isEmpty()) {
                        ToastUtils.showWarning(R.string.store_route_is_empty);
                    } else {
                        showRouteList(routeList);
                    }
                }, new ErrorConsumer());
    }

    @Override
    public void dispose() {
        // Cancels pending save and route requests; dialogs are left as they are.
        RxUtils.dispose(saveSubscription, routesSubscription);
    }
}
