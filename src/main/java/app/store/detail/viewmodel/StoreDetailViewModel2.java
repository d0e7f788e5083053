/*
 * Drives a store detail screen. It loads one store from the update API and turns the response into
 * an ordered list of mixed rows (head photo, store, tags, stats, operation buttons, a pager bean)
 * for a recycler adapter, and it exposes title and operateVisible for a single pool or relate
 * action. The constructor ids choose the mode: relateId above zero relates a surveyed store, and
 * otherwise a pcrlId of zero or more means a pool store that can be returned or claimed. Click
 * handlers check operate authority on the loaded store, then open other screens or call the route,
 * visit and pool APIs, sharing one loading dialog and reloading the detail after most successes.
 * RxBus subscriptions keep the location fix and the data current until the activity is destroyed.
 */
package app.store.detail.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import app.account.viewmodel.LoginViewModel;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.LoadingTransformer;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;
import app.helper.RxBus;
import app.helper.LocationResult;
import app.helper.SnackbarUtils;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.LongHolder;
import app.helper.rx.RxUtils;
import app.helper.NameHolder;
import app.helper.LoadingEvent;
import app.helper.Preferences;

import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.model.bean.store.FragmentStoreDetailBean;
import com.telveto.salesman.model.bean.store.PostDrawRalvoVia;
import com.telveto.salesman.model.bean.store.PostStoreRoute;
import com.telveto.salesman.model.bean.store.PostStoreVisit;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreCollectionRouteDataBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreRoute;
import com.telveto.salesman.model.bean.store.StoreSurveyInterrelate;
import com.telveto.salesman.model.bean.store.StoreTag;
import com.telveto.salesman.model.bean.store.StoreViewPagerBean;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.model.bean.store.Storeoperate;
import com.telveto.salesman.model.bean.store.StoreoperateBean;
import com.telveto.salesman.model.bean.store.pool.StoreDetailPcrlInfo;
import com.telveto.salesman.model.enums.StoreStatusEnum;
import com.telveto.salesman.model.enums.StoreoperateEnum;
import com.telveto.salesman.module.store.collection.view.StoreRouterAdapter;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailAdapter;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreDetailViewModel2 extends BaseViewModel {
    /**
     * The latest GPS or network fix taken from the bus, sent with a forced sign-out; it stays null
     * until such a fix arrives.
     */
    private BDLocation location;

    /**
     * The route selector dialog, kept as a field so that saveStoreRoute can dismiss it on success
     * or show it again on error, and so that the visit-plan confirm can return to it.
     */
    private MessageDialog dialog;
    /**
     * The same instance is cleared and refilled on every load, so the list handed out by
     * getStoreItems always shows the latest response; its order sets the order of the adapter's
     * rows.
     */
    private List<Object> storeItems = new ArrayList<>();
    private LoadingDialog loadingDialog;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean operateVisible = new ObservableBoolean();
    private long storeId;


    /**
     * A value above zero selects relate mode. It is also sent as the survey side in
     * submitInterrelate and hides the match-interrelate entry in the detail bean.
     */
    private long relateId;
    /**
     * The pool record id. Zero or more means pool mode, which is checked only when relateId is not
     * positive, and it is sent with return and claim requests.
     */
    private long pcrlId;

    public ObservableField<StoreLibrary> store = new ObservableField<>();
    public ObservableField<StoreDetailPcrlInfo> pcrlInfo = new ObservableField<>();
    /**
     * Replaced on every load. It starts as an empty bean, which the sign-in branch of
     * onOperateClick reads if a tap comes before the first response.
     */
    public StoreVisitInfoDataBean visitInfo = new StoreVisitInfoDataBean();
    /**
     * The route-list request that is running. showRouteSelector disposes it before starting
     * another, so two fast taps do not open two selectors.
     */
    private Disposable disposable;
    private NewStoreDetailActivity activity;

    /**
     * operateVisible is set from the ids alone here; loadStoreDetail may turn it off once the pool
     * status is known. Subscriptions start before the first load, so a bus event can trigger a
     * second load while the first is still running.
     */
    public StoreDetailViewModel2(long storeId, long relateId, long pcrlId, NewStoreDetailActivity activity) {
        this.activity = activity;
        this.loadingDialog = new LoadingDialog(activity);
        this.relateId = relateId;
        operateVisible.set(relateId > 0 || pcrlId >= 0);
        this.storeId = storeId;
        this.pcrlId = pcrlId;
        subscribeEvents();
        loadStoreDetail();
    }

    /**
     * Reads the loaded store and shows the operator prompt when it lacks operate authority.
     * Callers return early on false.
     */
    private boolean checkOperateAuth() {
        if (!store.get().isOperateAuth()) {
            ToastUtils.showWarning(R.string.operator_prompt);
            return false;
        }
        return true;
    }


    /**
     * Sets up three subscriptions, each bound to the activity until DESTROY and delivered on the
     * main thread. Location results update the fix, LoadingEvent(true) reloads the store, and a
     * LongHolder may switch storeId before reloading.
     */
    private void subscribeEvents() {
        RxBus.getInstance()
                .toObservable(LocationResult.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            // Only GPS and network fixes replace the stored location; any other
                            // result keeps the previous fix.
                            if (result.isGpsLocation() || result.isNetworkLocation()) {
                                location = result.location;
                            }
                        },
                        e -> Logger.d("--->%s", e));
        RxBus.getInstance()
                .toObservable(LoadingEvent.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        event -> {
                            if (event.loading) {
                                loadStoreDetail();
                            }
                        },
                        e -> Logger.d("--->%s", e));
        RxBus.getInstance().toObservable(LongHolder.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(longHolder -> {
                    // Without a positive value storeId stays the same, so the current store is
                    // simply reloaded; a positive value turns this screen to another store.
                    if (longHolder.isPositive()) {
                        storeId = longHolder.value;
                    }
                    loadStoreDetail();
                }, e -> {
                    Logger.d("StoreVisitLineDetailViewModel:%s", e.getMessage());
                });

    }

    /**
     * Returns this store to the pool using pcrlId and storeId. On success it shows a toast, posts
     * NameHolder("1") and closes the screen; there is no reload because the screen goes away.
     */
    private void returnStoreToPool() {
        if (loadingDialog == null) {
            LoadingDialog newDialog = new LoadingDialog(activity);
            newDialog.setCancelable(false);
            loadingDialog = newDialog;
        }
        Api.INSTANCE.getRouteApi()
                .returnPoolStore(pcrlId, storeId)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.already_return);
                    // "1" tags a return; drawRalvoVia posts "2" for a claim, so listeners can
                    // tell the two apart.
                    RxBus.getInstance().post(new NameHolder("1"));
                    activity.finish();

                }, new ErrorConsumer());
    }

    /**
     * Returns the live list, not a copy; the adapter receives this same instance, which
     * loadStoreDetail refills in place.
     */
    public List<Object> getStoreItems() {
        return storeItems;
    }


    /**
     * Fetches the store and rebuilds storeItems in a fixed order: head photo, store, a tag row if
     * there are tags, the stat strings if any, the operate bean, then the pager bean. It also
     * refreshes store, pcrlInfo, visitInfo, title and operateVisible. It runs at startup, on bus
     * events and after most successful actions.
     */
    public void loadStoreDetail() {
        Api.INSTANCE.getUpdateApi()
                .getStore(storeId)
                .compose(new LoadingTransformer<>(this))
                .subscribe(bean -> {
                    // Cleared first so that a reload replaces the rows instead of adding to them.
                    storeItems.clear();
                    store.set(bean.getStore());
                    pcrlInfo.set(bean.getPcrl());
                    visitInfo = bean.getStoreVisit();
                    storeItems.add(bean.getStore().getHeadPhoto());
                    storeItems.add(bean.getStore());
                    if (bean.getStoreTagList() != null && !bean.getStoreTagList().isEmpty()){
                        storeItems.add(new StoreTag(bean.getStoreTagList()));
                    }
                    // The whole stat string list goes in as one row, not one row per string.
                    if (bean.getStatStrList().size() > 0) storeItems.add(bean.getStatStrList());

                    StoreoperateBean storeoperateBean = new StoreoperateBean();

                    SpannableStringBuilder sb = bean.getStoreVisit().getSignSpannableString();

                    // Each button is added only when its display flag is set, and the list keeps
                    // the order of these checks. Each Storeoperate carries the enum's name, which
                    // onOperateClick turns back into the enum with fromName.
                    List<Storeoperate> list = new ArrayList<>();
                    if (bean.getButtonDisplayStatus().isDisplayAccountButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_GENERATE_ACCOUNT.getDrawableID()), StoreoperateEnum.STORE_GENERATE_ACCOUNT.getName()));
                    }
                    if (bean.getButtonDisplayStatus().isDisplaySignButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_SIGN.getDrawableID()), StoreoperateEnum.STORE_SIGN.getName()));
                    }
                    if (bean.getButtonDisplayStatus().isDisplayEditButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_EDIT.getDrawableID()), StoreoperateEnum.STORE_EDIT.getName()));
                    }
                    if (bean.getButtonDisplayStatus().isDisplayGatherButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_COLLECT_GOODS.getDrawableID()), StoreoperateEnum.STORE_COLLECT_GOODS.getName()));
                    }
                    if (bean.getButtonDisplayStatus().isDisplayBillButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_BILLS.getDrawableID()), StoreoperateEnum.STORE_BILLS.getName()));
                    }
                    if (bean.getButtonDisplayStatus().isDisplayAfterSalesButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_RETURN_BILLS.getDrawableID()), StoreoperateEnum.STORE_RETURN_BILLS.getName()));
                    }
                    if (bean.getButtonDisplayStatus().isDisplayFreeBillButton()) {
                        list.add(new Storeoperate(ViewUtils.getDrawable(StoreoperateEnum.STORE_GIFT_BILLS.getDrawableID()), StoreoperateEnum.STORE_GIFT_BILLS.getName()));
                    }

                    storeoperateBean.setList(list);
                    storeoperateBean.setSignInfo(sb);

                    storeItems.add(storeoperateBean);

                    // The pager bean gets a detail bean copied field by field from the store, plus
                    // the store's feedback list.
                    StoreViewPagerBean storeViewPagerBean = new StoreViewPagerBean();
                    FragmentStoreDetailBean fragmentStoreDetailBean = new FragmentStoreDetailBean();
                    fragmentStoreDetailBean.setAddress(bean.getStore().getComplementAddress());
                    fragmentStoreDetailBean.setAccount(bean.getStore().getAccount());
                    fragmentStoreDetailBean.setContacts(bean.getStore().getContacts());
                    fragmentStoreDetailBean.setTel(bean.getStore().getTel());
                    fragmentStoreDetailBean.setOfficialEmpName(bean.getStore().getOfficialEmpName());
                    fragmentStoreDetailBean.setOfficialEmpId(bean.getStore().getOfficialEmpId());
                    fragmentStoreDetailBean.setInterrelateStore(bean.getStore().getInterrelateStore());
                    fragmentStoreDetailBean.setRouteTitle(bean.getStore().getRouteTitle());
                    fragmentStoreDetailBean.setLatitude(bean.getStore().getLatitude());
                    fragmentStoreDetailBean.setLongitude(bean.getStore().getLongitude());
                    fragmentStoreDetailBean.setStoreId(bean.getStore().getStoreId());
                    // For example, opened with relateId 5 the match-interrelate entry is hidden,
                    // and with relateId 0 it is shown.
                    fragmentStoreDetailBean.setShowMatchInterrelate(relateId <= 0);
                    fragmentStoreDetailBean.setPcrlId(pcrlId);
                    StoreDetailPcrlInfo pcrl = bean.getPcrl();
                    fragmentStoreDetailBean.setPcrl(pcrl);
                    // The pool section flag is true exactly when the pool record's title is
                    // non-empty.
                    boolean isRalvoVia = false;
                    if (!FormatUtils.isEmpty(pcrl.getTitle())) {
                        isRalvoVia = true;
                    }
                    fragmentStoreDetailBean.setShowRalvoVia(isRalvoVia);

                    storeViewPagerBean.setFeedbackList(bean.getStore().getFeedbackList());
                    storeViewPagerBean.setDetailBean(fragmentStoreDetailBean);

                    //set title and operate visible
                    if (relateId > 0) {
                        title.set("关联");

                    } else if (pcrlId >= 0) {
                        if (pcrl.isWaitCooperate()) {
                            title.set("退回");
                        } else if (pcrl.isRalvoVia()) {
                            title.set("领取");
                        } else {
                            operateVisible.set(false);
                        }
                    }
                    storeItems.add(storeViewPagerBean);

                    notifyPropertyChanged(1);
                }, new ErrorConsumer());
    }

    /**
     * This handler and the other click handlers below stop at checkOperateAuth before navigating.
     */
    public void onGenerateAccountClick(View view) {
        if (!checkOperateAuth())
            return;
        ActivityNavigator.openMakeAccount(activity, (Store) store.get());
    }

    public void onCallClick(View view) {
        if (!checkOperateAuth())
            return;
        ActivityNavigator.callStore((Activity) view.getContext(), store.get().getTel());
    }

    public void onEditClick(View view) {
        if (!checkOperateAuth())
            return;
        ActivityNavigator.openMapCorrect(view.getContext(), (Store) store.get());
    }

    public void onDetailClick(View view) {
        if (!checkOperateAuth())
            return;
        ActivityNavigator.openProblemFeedbackHistory((Activity) view.getContext(), store.get().getStoreId());
    }

    /**
     * Cancels the link between this store and the store it is related to, sending both store ids
     * with the action "cancel". It does nothing when there is no relation and reloads after
     * success.
     */
    public void cancelInterrelate() {
        StoreSurveyInterrelate storeSurveyInterrelate = store.get().getInterrelateStore();
        if (storeSurveyInterrelate == null) {
            return;
        }
        Api.INSTANCE.getVisitApi()
                .interrelateStore(store.get().getStoreId(), storeSurveyInterrelate.getStoreId(),
                        "cancel")
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(dataBean -> {
                    ToastUtils.showToast(R.string.cancel_success);
                    loadStoreDetail();
                }, new ErrorConsumer());
    }

    /**
     * Shows how many minutes remain before the next visit is allowed; its single button has no
     * listener and only closes the dialog.
     */
    private void showVisitIntervalDialog(long intervalMinutes, Activity context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle(R.string.visit_interval_title);
        dialog.setMessageText(FormatUtils.getString(R.string.visit_interval_message_format, intervalMinutes));
        dialog.setSingleButton(R.string.sure, null);
        dialog.show();
    }

    /**
     * Only a store without a route can be added to one, and the selector then lists only routes
     * that allow employee adds.
     */
    public void onAddRouteClick(View view) {
        if (!checkOperateAuth())
            return;
        if (store.get().isHasStoreRoute()) {
            return;
        }
        showRouteSelector(false);
    }

    /**
     * Uses the same branches as the title logic: relate mode relates this store, and pool mode
     * either asks to confirm a return when the store waits to cooperate or opens the unfiltered
     * route selector to claim it when it is claimable.
     */
    public void onPoolActionClick(View view) {
        Store library = (Store) store.get();
        if (library == null)
            return;
        if (relateId > 0) {
            interrelateStore(library);
        } else if (pcrlId >= 0) {
            if (pcrlInfo.get().isWaitCooperate()) {
                MessageDialog confirmDialog = new MessageDialog(activity);
                confirmDialog.setTitle(R.string.confirm_return_store_to_store_pool);
                confirmDialog.setLeftButton(R.string.think_again, (View.OnClickListener) null);
                confirmDialog.setRightButton(R.string.confirm_return, view1 -> returnStoreToPool());
                confirmDialog.show();

            } else if (pcrlInfo.get().isRalvoVia()) {
                showRouteSelector(true);
            }
        }
    }

    /**
     * needAllowEmployeeAdd true is the claim path and keeps every route; false filters out routes
     * that do not allow employee adds. For example, with route A (allowed) and route B (not
     * allowed), adding a route lists only A while claiming lists both. An empty result shows a
     * warning instead of a dialog.
     */
    private void showRouteSelector(boolean needAllowEmployeeAdd) {
        RxUtils.dispose(disposable);
        disposable = Api.INSTANCE.getVisitApi()
                .listRoutes()
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .map(StoreCollectionRouteDataBean::getRoutes)
                .subscribe(list -> {
                    loadingDialog.dismiss();
                    if (!needAllowEmployeeAdd) {
                        Iterator<StoreRoute> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            if (!iterator.next().isAllowEmployeeAdd())
                                iterator.remove();
                        }
                    }

                    if (list.isEmpty()) {
                        ToastUtils.showWarning(R.string.store_route_is_empty);
                    } else {
                        showRouteDialog(list, needAllowEmployeeAdd);
                    }

                }, new ErrorConsumer());
    }

    /**
     * Saves this single store to the chosen route. On success it reloads, closes the selector and
     * posts an empty LongHolder, which this view model's own subscriber also handles with a
     * reload. On error the selector is shown again so another route can be picked.
     */
    private void saveStoreRoute(StoreRoute route) {
        List<Long> storeIds = new ArrayList<>();
        storeIds.add(storeId);
        Api.INSTANCE.getVisitApi()
                .saveStoreRoute(new PostStoreRoute(route.getRouteId(), storeIds, 0))
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(dataBean -> {
                    ToastUtils.showSuccess(R.string.save_success);
                    loadStoreDetail();
                    loadingDialog.dismiss();
                    dialog.dismiss();
                    RxBus.getInstance().post(new LongHolder());
                }, new ErrorConsumer(e -> dialog.show()));
    }

    /**
     * Maps the tapped button back to its enum from its description with fromName, the reverse of
     * how loadStoreDetail built the list. Most branches pass the cast store to ActivityNavigator.
     */
    public void onOperateClick(View view, Storeoperate storeoperateEnum) {
        if (!checkOperateAuth())
            return;
        Activity activity = (Activity) view.getContext();
        StoreoperateEnum operateEnum = StoreoperateEnum.fromName(storeoperateEnum.getDesc());
        switch (operateEnum) {
            case STORE_GENERATE_ACCOUNT:
                ActivityNavigator.openMakeAccount(activity, (Store) store.get());
                break;
            case STORE_SIGN:
                // Sign-in is decided in this order: an unfinished sign-out at another store must
                // be settled first, an already visited store is refused, and then the minimum
                // interval is checked.
                if (visitInfo.isNotSignOutVisit()) {
                    String message = FormatUtils.getString(R.string.forget_sign_out_store_format, visitInfo.getNotSignOutStoreName());
                    signOutDialog(message, visitInfo.getNotSignOutStoreId(), activity);
                } else if (visitInfo.isVisited()) {
                    ToastUtils.showToast("该门店已经签到了");
                } else {
                    // minutes since the last visit
                    long lastVisitTime = (System.currentTimeMillis() - Preferences.getInstance().getLong("last_visit_date", 0L)) / (1000 * 60);
                    if (lastVisitTime < visitInfo.getMinInterval()) {
                        showVisitIntervalDialog(visitInfo.getMinInterval() - lastVisitTime, activity);
                    } else {
                        ActivityNavigator.openStoreSignin(activity, store.get(), visitInfo);

                    }
                }
                break;
            case STORE_EDIT:
                ActivityNavigator.openStoreLibrary(activity, (Store) store.get());
                break;

            case STORE_COLLECT_GOODS:
                ActivityNavigator.openGoodsCollectionTask(activity, store.get());
                break;
            case STORE_BILLS:
                ActivityNavigator.openStoreBillList(activity, (Store) store.get(), BillTypeEnum.BILL_NORMAL);
                break;
            case STORE_RETURN_BILLS:
                ActivityNavigator.openStoreBillList(view.getContext(), (Store) store.get(), BillTypeEnum.BILL_PICK_UP);
                break;
            case STORE_GIFT_BILLS:
                // Gift bills need the order privilege and a non-zero store id. When the id is 0
                // the snackbar includes the store's status description.
                if (LoginViewModel.getCurrentUser().isHasOrderPrivilege()) {
                    Store store = (Store) this.store.get();
                    if (store.getStoreId() != 0) {
                        ActivityNavigator.openGoodsBrand(activity, store);
                    } else {
                        SnackbarUtils.showSnackbarRes(view, R.string.can_not_add_gift_order_format, store.getStoreStatusDesc());
                    }
                } else {
                    SnackbarUtils.showSnackbarRes(view, R.string.can_not_add_gift_order);
                }

                break;
            default:
                break;
        }

    }

    /**
     * The dialog cannot be cancelled, so the user must choose: cancel closes the whole screen, and
     * confirm forces a sign-out at the other store.
     */
    private void signOutDialog(String message, long unSignOutStoreId, Activity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage(FormatUtils.getString(R.string.forget_sign_out_format, message));
        dialog.setLeftButton(R.string.cancel, view -> activity.finish());
        dialog.setRightButton(R.string.sure, view -> signOut(unSignOutStoreId, activity));
        dialog.show();
    }

    /**
     * Forces a sign-out at the given store with the latest location fix. On success it reloads,
     * posts an empty LongHolder and stores the current time as last_visit_date, which the interval
     * check in onOperateClick reads.
     */
    private void signOut(long storeId, Activity activity) {
        PostStoreVisit post = new PostStoreVisit(storeId, location);
        post.setForceSignOut(true);
        Api.INSTANCE.getUpdateApi().signStoreVisit("out", post)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(dataBean -> {
                    ToastUtils.showSuccess(R.string.sign_out_succeed);
                    loadStoreDetail();
                    RxBus.getInstance().post(new LongHolder());
                    Preferences.getInstance().putLong("last_visit_date", System.currentTimeMillis());
                }, new ErrorConsumer());
    }

    /**
     * Builds the selector as a MessageDialog holding a RecyclerView of routes and stores it in the
     * dialog field. Confirm needs a selected route; a route already in a visit plan gets an extra
     * confirm first. The claim path calls drawRalvoVia, and otherwise saveStoreRoute runs.
     */
    private void showRouteDialog(final List<StoreRoute> routeList, final boolean needAllowEmployeeAdd) {
        StoreRouterAdapter selectorAdapter = new StoreRouterAdapter();
        dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.select_store_ardp_line);
        dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
        dialog.setRightButton(R.string.sure, view -> {
            StoreRoute route = selectorAdapter.getSelectedRoute();
            if (route == null) {
                ToastUtils.showWarning(R.string.select_store_ardp_line);
                return;
            }
            if (route.isShowVisitPlanDialog()) {

                MessageDialog dialog = new MessageDialog(activity);
                dialog.setTitle(R.string.store_route_is_in_visit_plan);
                // this.dialog is the selector field, not the local confirm dialog that hides its
                // name, so cancelling here reopens the route selector.
                dialog.setLeftButton(R.string.cancel, view1 -> this.dialog.show());
                dialog.setRightButton(R.string.sure, view1 -> {
                    if (needAllowEmployeeAdd) {
                        drawRalvoVia(route);
                    } else {
                        saveStoreRoute(route);
                    }
                });
                dialog.show();
            } else {
                if (needAllowEmployeeAdd) {
                    drawRalvoVia(route);
                } else {
                    saveStoreRoute(route);
                }
            }
        });

        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        selectorAdapter.setHasStableIds(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(selectorAdapter);
        selectorAdapter.setRoutes(routeList);
        dialog.setCustomView(recyclerView);

        dialog.show();
    }

    /**
     * Claims the pool store into the chosen route with pcrlId, storeId and the route id. On
     * success it posts NameHolder("2") and closes the screen.
     */
    private void drawRalvoVia(StoreRoute route) {
        List<Long> storeIds = new ArrayList<>();
        storeIds.add(storeId);
        PostDrawRalvoVia post = new PostDrawRalvoVia(pcrlId, storeId, route.getRouteId());
        Api.INSTANCE.getRouteApi()
                .drawPoolStore(post)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(dataBean -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.get_success);
                    RxBus.getInstance().post(new NameHolder("2"));
                    activity.finish();


                }, new ErrorConsumer());
    }

    /**
     * A rejected store gets a prompt to edit it, and only submitted or approved stores go further.
     * A store with no relation, or with a rejected one, can be related after a confirm that names
     * the owning sales rep (or a fallback). A relation that is waiting or matched is refused with
     * an error.
     */
    private void interrelateStore(final Store store) {
        if (store.isCheckStatusFail()) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setMessage("该门店信息已被驳回，请修改门店信息");
            messageDialog.setLeftButton(R.string.not_do_now, (View.OnClickListener) null);
            messageDialog.setRightButton(R.string.got_to_edit, view -> ActivityNavigator.openStoreFullInfoOut(activity, relateId, store.getStoreId(), store.getAccount(), false, false));
            messageDialog.show();

            return;
        }
        if (!store.isCheckStatusSubmit() && !store.isCheckStatusOk()) {
            return;
        }

        StoreSurveyInterrelate storeSurveyInterrelate = store.getInterrelateStore();
        if (storeSurveyInterrelate == null || storeSurveyInterrelate.isInterrelateStatusReject()) {
            String officialEmpName = TextUtils.isEmpty(store.getOfficialEmpName()) ? "无" : store.getOfficialEmpName();
            MessageDialog dialog = new MessageDialog(activity);
            dialog.setMessage(String.format("确定关联该门店\n（门店所属销售代表：%s）", officialEmpName));
            dialog.setLeftButton(R.string.cancel, (View.OnClickListener) null);
            dialog.setRightButton(R.string.sure, view -> submitInterrelate(store.getStoreId()));
            dialog.show();
        } else {
            if (storeSurveyInterrelate.isInterrelateStatusWait() || storeSurveyInterrelate.isInterrelateStatusMatch()) {
                ToastUtils.showError("该门店已被关联，请重新选择");
            }
        }

    }

    /**
     * Submits the link from relateId to the chosen store with the action "submit"; on success it
     * opens the home page store tab.
     */
    private void submitInterrelate(Long storeId) {
        Api.INSTANCE.getVisitApi()
                .interrelateStore(relateId, storeId, "submit")
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(__ -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(dataBean -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.submit_success);
                    ActivityNavigator.openHomepageStoreTab(activity);
                },
                        new ErrorConsumer());
    }

    /**
     * Data-binding helper: it casts the recycler's adapter to NewStoreDetailAdapter and hands it
     * the shared item list.
     */
    public static void bindDataList(LuffyRecyclerView view, List<Object> dataList) {
        ((NewStoreDetailAdapter) view.getAdapter()).setDataList(dataList);
    }

    /**
     * A null store, as before the first load, leaves the view unchanged; otherwise the background,
     * text color and text all come from the store's status.
     */
    public static void bindStoreStatus(TextView view, StoreLibrary storeLibrary) {
        if (storeLibrary != null) {
            view.setBackground(StoreStatusEnum.getBgDrawable(storeLibrary.getStoreStatus()));
            view.setTextColor(StoreStatusEnum.getColor(storeLibrary.getStoreStatus()));
            view.setText(storeLibrary.getStoreStatusDesc());
        }
    }
}
