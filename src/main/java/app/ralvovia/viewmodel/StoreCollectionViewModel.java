/*
 * Backs one store row in a pool list: bindStatus turns the store's status into its label, colors
 * and icon, and onActionClick picks the action for that status. Status 1 leads to choosing a
 * route, which is fetched once and cached in routeDialog, and then to a draw request. Status 2
 * leads to a confirmation and then a return request. Each of the two requests posts an event on
 * RxBus after it succeeds, and the shared loadingDialog covers the route and draw requests.
 */
package app.ralvovia.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.NameHolder;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.ViewUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.PostDrawRalvoVia;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteDataBean;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.module.store.collection.view.StoreRouterAdapter;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreCollectionViewModel {
    public ObservableField<StoreCollection> storeCollection = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableInt messageColor = new ObservableInt();
    public ObservableField<String> message = new ObservableField<>();
    public ObservableInt buttonColor = new ObservableInt();

    private Activity activity;
    private long poolId;
    private LoadingDialog loadingDialog;
    /**
     * Cached after the first successful route load, so later taps show the same dialog and route
     * list again without refetching.
     */
    MessageDialog routeDialog;

    public StoreCollectionViewModel(Activity activity, long poolId) {
        this.activity = activity;
        this.poolId = poolId;
        loadingDialog = new LoadingDialog(activity);
    }

    public void bindStatus(StoreCollection collection) {
        // ObservableField.set does not notify when given the same reference, so an identical
        // object that is bound again is pushed with notifyChange instead.
        if (storeCollection.get() != collection) {
            storeCollection.set(collection);
        } else {
            storeCollection.notifyChange();
        }
        // Statuses other than 1, 2 or 3 leave every display field as it was from the previous
        // bind.
        switch (storeCollection.get().getPcrlStoreStatus()) {
            case 1:
                message.set(FormatUtils.getString(R.string.store_pool_get));
                messageColor.set(ViewUtils.getColorById(R.color.c6));
                icon.set(ViewUtils.getDrawable(R.drawable.icon_ralvovia_plus));
                buttonColor.set(ViewUtils.getColorById(R.color.c17));
                break;
            case 2:
                message.set(FormatUtils.getString(R.string.store_pool_return));
                messageColor.set(ViewUtils.getColorById(R.color.c6));
                icon.set(ViewUtils.getDrawable(R.drawable.icon_ralvovia_minus));
                buttonColor.set(ViewUtils.getColorById(R.color.c17));
                break;
            // Status 3 has no icon and uses the alternate message and button colors.
            case 3:
                message.set(FormatUtils.getString(R.string.store_pool_none));
                messageColor.set(ViewUtils.getColorById(R.color.c20));
                icon.set(null);
                buttonColor.set(ViewUtils.getColorById(R.color.b9));
                break;
        }
    }

    public void onDetailClick(View view) {
        ActivityNavigator.openStoreCollectionDetail(view.getContext(), storeCollection.get());
    }

    public void onStoreClick(View view) {
        ActivityNavigator.openStoreDetailWithPool(view.getContext(), storeCollection.get().getStoreId(), poolId);
    }

    public void onActionClick(View view) {
        // Only statuses 1 and 2 react; any other status makes the button do nothing.
        switch (storeCollection.get().getPcrlStoreStatus()) {
            case 1:
                if (routeDialog != null) {
                    routeDialog.show();
                } else {
                    loadRoutes();
                }
                break;
            case 2:
                showReturnConfirm(view.getContext());
                break;

        }
    }

    private void loadRoutes() {
        Api.INSTANCE.getVisitApi().listRoutes()
                .compose(new UnwrapTransformer<StoreCollectionRouteDataBean>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .map(StoreCollectionRouteDataBean::getRoutes)
                .subscribe(list -> {
                    loadingDialog.dismiss();
                    // An empty route list shows a toast and leaves routeDialog unset, so the next
                    // tap fetches again.
                    if (list.isEmpty()) {
                        ToastUtils.showToast(R.string.store_route_is_empty);
                    } else {
                        showRouteDialog(list);
                    }
                }, new ErrorConsumer());
    }

    private void showRouteDialog(List<StoreRoute> list) {
        StoreRouterAdapter adapter = new StoreRouterAdapter();
        // The dialog is kept in the field so onActionClick and the visit-plan cancel button can
        // show it again.
        routeDialog = new MessageDialog(activity);
        routeDialog.setTitle(R.string.select_store_ardp_line);
        routeDialog.setLeftButton(R.string.cancel, null);
        routeDialog.setRightButton(R.string.sure, v -> {
            StoreRoute selectedRoute = adapter.getSelectedRoute();
            // Confirming without a selected route shows a toast and keeps the dialog's choice
            // open.
            if (selectedRoute != null) {
                // Routes flagged for a visit plan need a second confirmation; cancelling it
                // reopens the route dialog instead of dropping the choice.
                if (selectedRoute.isShowVisitPlanDialog()) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setTitle(R.string.store_route_is_in_visit_plan);
                    messageDialog.setLeftButton(R.string.cancel, v1 -> routeDialog.show());
                    messageDialog.setRightButton(R.string.sure, v1 -> drawStore(selectedRoute));
                    messageDialog.show();
                } else {
                    drawStore(selectedRoute);
                }
            } else {
                ToastUtils.showToast(R.string.select_store_ardp_line);
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setHasStableIds must run before setAdapter, because a RecyclerView adapter rejects the
        // change once it has observers.
        adapter.setHasStableIds(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setRoutes(list);
        routeDialog.setCustomView(recyclerView);
        routeDialog.show();
    }

    public void showReturnConfirm(Context context) {
        MessageDialog messageDialog = new MessageDialog(context);
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick one of
        // the two buttons.
        messageDialog.setCancelable(false);
        messageDialog.setMessage(FormatUtils.getString(R.string.confirm_return_store_to_store_pool));
        messageDialog.setLeftButton(R.string.think_again, v -> messageDialog.dismiss());
        messageDialog.setRightButton(R.string.confirm_return, v -> this.returnStore());
        messageDialog.show();
    }

    private void drawStore(StoreRoute route) {
        List<Long> storeIds = new ArrayList<>();
        storeIds.add(storeCollection.get().getStoreId());
        // The draw request carries the pool, this row's store and the chosen route's id.
        PostDrawRalvoVia post = new PostDrawRalvoVia(poolId, storeCollection.get().getStoreId(), route.getRouteId());
        Api.INSTANCE.getRouteApi().drawPoolStore(post)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {
                    loadingDialog.show();
                })
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(o -> {
                    ToastUtils.showSuccess(R.string.get_success);
                    // Posts a NameHolder event with "2" on RxBus so other subscribers can react to
                    // the draw; returnStore posts "1" the same way.
                    RxBus.getInstance().post(new NameHolder("2"));
                }, new ErrorConsumer());
    }

    public void returnStore() {
        // The return request shows no loading dialog, unlike the route and draw requests.
        Api.INSTANCE.getRouteApi().returnPoolStore(poolId, storeCollection.get().getStoreId())
                .compose(new UnwrapTransformer<>())
                .subscribe(o -> {
                    ToastUtils.showSuccess(FormatUtils.getString(R.string.already_return));
                    RxBus.getInstance().post(new NameHolder("1"));
                }, new ErrorConsumer());
    }
}
