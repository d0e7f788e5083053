/*
 * Drives a store survey screen by requesting the store and its visit record for storeId and
 * publishing them through observable fields for data binding. Once that data arrives, it starts a
 * location request tagged 4117. A listener on the event bus turns the matching location result
 * into a distance to the store. Refresh events reload the data. Click handlers check the loaded
 * store and visit state before navigating or cancelling a store relation. Static binders style
 * TextViews from the same StoreLibrary state. The owner must call disposeAll to release the
 * request and bus subscriptions.
 */
package app.store.option.edit;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;
import app.account.viewmodel.LoginViewModel;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import app.net.api.LoadingTransformer;
import app.helper.ActivityNavigator;
import app.helper.ViewUtils;
import app.helper.RxBus;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.RefreshEvent;
import app.helper.LocationResult;
import app.helper.rx.RxUtils;
import app.helper.rx.RxSchedulers;
import app.location.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreSurveyInterrelate;
import com.telveto.salesman.model.bean.store.SurveyVisit;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.LoadingDialog;

/**
 * @var storeLibrary 关联门店数据
 * @var storeVisit 拜访信息
 * @var hasVisitInfo 是否有签到或拜访状态信息
 * @var distance 距离门店距离
 * @var loading2 地址获取loading
 * @var officialEmpFlag 当前员工是否为门店所属业务员（未关联时为true）
 * @var signText 签到字符串（拆分样式）
 */
public class StoreRelateViewModel extends BaseViewModel {

    /**
     * Id of the store shown here, used for the survey request, for cancelling a relation and for
     * opening match selection.
     */
    private long storeId;
    private Activity activity;
    private LoadingDialog loadingDialog;

    /**
     * Each request keeps its handle so a reload can cancel the previous one and disposeAll can
     * release all of them.
     */
    private Disposable detailSubscription, locationSubscription, cancelSubscription, refreshSubscription;

    public ObservableField<StoreLibrary> storeLibrary = new ObservableField<>();
    public ObservableField<SurveyVisit> storeVisit = new ObservableField<>();
    public ObservableField<SpannableStringBuilder> signText = new ObservableField<>();
    public ObservableBoolean hasVisitInfo = new ObservableBoolean();
    public ObservableInt distance = new ObservableInt();
    public ObservableBoolean loading2 = new ObservableBoolean();
    public ObservableBoolean officialEmpFlag = new ObservableBoolean();

    public StoreRelateViewModel(Activity activity, long storeId) {
        this.storeId = storeId;
        this.activity = activity;

        // Listeners are registered before the first load, so they already exist when a reload or a
        // location result with this request code arrives.
        subscribeEvents();
        loadDetail();
    }

    /**
     * 门店拜访/关系 详情
     */
    public void loadDetail() {
        // Cancels any request still running, so a refresh event and a reload after cancelling
        // cannot both write the fields out of order.
        RxUtils.dispose(detailSubscription);

        detailSubscription = Api.INSTANCE.getVisitApi().getStoreSurvey(storeId)
                .compose(new LoadingTransformer<>(this))
                .subscribe(it -> {
                    Store store = it.getStore();
                    SurveyVisit storeVisit = it.getVisit();

                    ((ObservableField) storeLibrary).set(store);
                    this.storeVisit.set(storeVisit);

                    // 签到信息 状态改变备注
                    if (!FormatUtils.isEmpty(storeVisit.getVisitStateDesc())) {
                        signText.set(new SpannableStringBuilder(storeVisit.getVisitStateDesc()));
                    } else {
                        // 签到状态
                        SpannableStringBuilder stringBuilder = storeVisit.getSignSpannableString();
                        signText.set(stringBuilder);
                    }

                    // The && binds tighter than ||, so the flag is true when the sign-in text is
                    // non-empty or the state description is non-empty.
                    this.hasVisitInfo.set(storeVisit.getSignSpannableString() != null
                            && !FormatUtils.isEmpty(storeVisit.getSignSpannableString().toString())
                            || !FormatUtils.isEmpty(storeVisit.getVisitStateDesc()));

                    if (store != null) {
                        StoreSurveyInterrelate interrelateStore = store.getInterrelateStore();
                        // With a matched relation, only the store's official employee gets true.
                        // Without a relation, or with any other status, the flag is true. If store
                        // is null, the flag keeps its previous value.
                        if (interrelateStore != null && interrelateStore.isInterrelateStatusMatch()) {
                            long employeeId = LoginViewModel.getCurrentUser().getEmployeeId();
                            this.officialEmpFlag.set(store.getOfficialEmpId() == employeeId);
                        } else {
                            this.officialEmpFlag.set(true);
                        }
                    }

                    // Set before the location request so bindDistance shows the "getting distance"
                    // text until the tagged result arrives.
                    loading2.set(true);
                    // 定位请求码 4117
                    LocationHelper.restartLocation(4117);
                }, new ErrorConsumer());
    }

    private void subscribeEvents() {
        // Only results whose errorCode equals 4117 are handled, which is the same code passed to
        // restartLocation in loadDetail.
        locationSubscription = RxBus.getInstance().toObservable(LocationResult.class)
                .compose(RxSchedulers.applySchedulers())
                .filter(it -> it.errorCode == 4117)
                .subscribe(it -> {
                    // loading2 is cleared even when the location is invalid or the store has not
                    // loaded yet. An invalid location sets a negative distance; if only the store is
                    // missing, distance keeps its last value, which is 0 at start.
                    loading2.set(false);

                    StoreLibrary store = storeLibrary.get();
                    if (LocationHelper.isValidLocation(it.location) && store != null) {
                        LatLng storeLatLng = new LatLng(store.getLatitude(), store.getLongitude());
                        LatLng userLatLng = new LatLng(it.location.getLatitude(), it.location.getLongitude());
                        // The distance is truncated toward zero, so 152.8 becomes 152.
                        int distance = (int) DistanceUtil.getDistance(userLatLng, storeLatLng);
                        this.distance.set(distance);
                    } else if (!LocationHelper.isValidLocation(it.location)) {
                        this.distance.set(-1);
                    }
                }, throwable -> Logger.d("--->%s", throwable));

        // Results are observed on the main thread because loadDetail updates bound fields. Events
        // with refresh false are ignored.
        refreshSubscription = RxBus.getInstance().toObservable(RefreshEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    if (it.refresh) {
                        loadDetail();
                    }
                }, throwable -> Logger.d("--->%s", throwable));
    }

    /**
     * 如果当前门店已经被关联 取消关联
     */
    private void cancelRelation() {
        // Reached only through showCancelDialog, which onRelateClick opens after checking that the
        // store is non-null and the relation is matched.
        StoreLibrary store = storeLibrary.get();

        StoreSurveyInterrelate interrelateStore = store.getInterrelateStore();
        if (interrelateStore == null) {
            return;
        }

        // The dialog is created once and reused. It is not cancelable, so the user cannot dismiss
        // it while the request runs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }

        // Passes the related store's id, this screen's storeId and the action "cancel".
        // doOnTerminate hides the dialog on both success and error.
        cancelSubscription = Api.INSTANCE.getVisitApi().interrelateStore(interrelateStore.getStoreId(), storeId, "cancel").compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(data -> {
                    ToastUtils.showToast(R.string.cancel_success);
                    // Reloading fetches the changed relation, so the relate text and button rebind
                    // from the new state.
                    loadDetail();
                }, new ErrorConsumer());
    }

    private void showCancelDialog() {
        MessageDialog messageDialog = new MessageDialog(activity);
        // The left button has no listener. Only the right button goes on to cancel the relation.
        messageDialog.setLeftButton("再想想", null);
        messageDialog.setRightButton(R.string.sure, v -> cancelRelation());
        messageDialog.setMessage("确定取消关联？");
        messageDialog.show();
    }

    public void onEditSurvey(View view) {
        StoreLibrary store = storeLibrary.get();
        if (store == null) {
            return;
        }

        // Editing is blocked while an earlier submission still waits for recheck.
        if (store.isSurveyRecheckStatusWait()) {
            ToastUtils.showWarning("上次提交的信息正在审核，不可再次编辑");
            return;
        }

        ActivityNavigator.openSurveyInfoByStore(view.getContext(), store.getStoreId(), true, true);
    }

    public void onSignClick(View view) {
        if (storeVisit.get() == null) {
            return;
        }

        // Checks run in order: a state description is shown as a warning and stops the flow, then
        // a recorded out time means the visit is already signed. Only when neither applies does
        // the sign screen open.
        if (!FormatUtils.isEmpty(storeVisit.get().getVisitStateDesc())) {
            ToastUtils.showWarning(storeVisit.get().getVisitStateDesc());
            return;
        }

        if (storeVisit.get().getOutTime() != null) {
            ToastUtils.showWarning("该门店已经签到了");
        } else {
            ActivityNavigator.openSign(view.getContext(), storeLibrary.get(), storeVisit.get());
        }
    }

    /**
     * 门店关联点击
     */
    public void onRelateClick(View view) {
        StoreLibrary store = storeLibrary.get();
        if (store == null) {
            return;
        }

        StoreSurveyInterrelate interrelateStore = store.getInterrelateStore();

        // No relation, or a rejected one, lets the user pick a match. A matched relation asks
        // before cancelling. A waiting relation, or any other status, does nothing.
        if (interrelateStore == null || interrelateStore.isInterrelateStatusReject()) {
            ActivityNavigator.openStoreSurveyMatchFullSelect(view.getContext(), storeId);
        } else if (interrelateStore.isInterrelateStatusMatch()) {
            showCancelDialog();
        }
    }

    public void disposeAll() {
        // These subscriptions to the bus stay active until this is called, so the owner must call
        // it when the screen is torn down.
        RxUtils.dispose(detailSubscription, locationSubscription, cancelSubscription, refreshSubscription);
    }

    /**
     * 点击卡片进入地图导航
     */
    public void onStoreClick(View view) {
        ActivityNavigator.openVisitMapNavigation(view.getContext(), storeLibrary.get());
    }

    public static void bindRelateText(TextView view, StoreLibrary storeLibrary) {
        // A null store leaves the view as it was, for example before the first load finishes.
        if (storeLibrary == null) {
            return;
        }

        StoreSurveyInterrelate interrelateStore = storeLibrary.getInterrelateStore();
        // The text and click listener are cleared so a view that earlier showed a relation does
        // not keep its text or open the old store.
        if (interrelateStore == null) {
            view.setText("");
            view.setOnClickListener(null);
            return;
        }

        view.setTextColor(ViewUtils.getColorById(R.color.c6));
        String title = interrelateStore.getStoreTitle();
        view.setOnClickListener(it -> ActivityNavigator.openNewStoreDetail(view.getContext(), interrelateStore.getStoreId()));

        // 驳回样式设置
        if (interrelateStore.isInterrelateStatusReject()) {
            // For a title "X" this builds "已驳回（X）", and the range 0 to 3 colours only the
            // three-character prefix.
            String rejectText = String.format("已驳回（%s）", title);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(rejectText);

            stringBuilder = FormatUtils.applyForegroundColor(stringBuilder, R.color.c3, new int[]{0, 3});
            view.setText(stringBuilder);
            return;
        }

        view.setText(title);
    }

    public static void bindRecheckStatus(TextView view, StoreLibrary storeLibrary) {
        if (storeLibrary == null) {
            return;
        }

        String recheckStatusText = null;
        int id = 0;
        int drawable = 0;

        // Only these three statuses write to the view. Any other status leaves its earlier text,
        // colour and background in place.
        if (storeLibrary.isSurveyRecheckStatusReject()) {
            recheckStatusText = "已驳回";
            id = R.color.c4;
            drawable = R.drawable.sa_bg_c2_r2;
        } else if (storeLibrary.isSurveyRecheckStatusWait()) {
            recheckStatusText = "待审核";
            id = R.color.c17;
            drawable = R.drawable.sa_bg_ffeccc_r2;
        } else if (storeLibrary.isSurveyRecheckStatusSuccess()) {
            recheckStatusText = "已通过";
            id = R.color.c6;
            drawable = R.drawable.sa_bg_ccebff_r2;
        }

        if (!TextUtils.isEmpty(recheckStatusText)) {
            view.setBackground(ViewUtils.getDrawable(drawable));
            view.setTextColor(ViewUtils.getColorById(id));
            view.setText(recheckStatusText);
        }
    }

    public static void bindRelateButton(TextView view, StoreLibrary storeLibrary) {
        if (storeLibrary == null) {
            return;
        }

        // The colour is reset first, so the c3 colour set for a waiting relation does not stay
        // after the status changes.
        view.setTextColor(ViewUtils.getColorById(R.color.c6));

        StoreSurveyInterrelate interrelateStore = storeLibrary.getInterrelateStore();
        if (interrelateStore == null || interrelateStore.isInterrelateStatusReject()) {
            view.setText("关联");
        } else if (interrelateStore.isInterrelateStatusMatch()) {
            view.setText("取消关联");
        } else if (interrelateStore.isInterrelateStatusWait()) {
            view.setTextColor(ViewUtils.getColorById(R.color.c3));
            view.setText("待审核");
        }
    }

    public static void bindDistance(TextView textView, int distance, boolean loading2) {
        String distanceText;

        // Loading wins over distance. Before the first result, loading2 is false and distance is
        // 0, so 0 is shown with the icon.
        if (loading2) {
            distanceText = FormatUtils.getString(R.string.getting_distance);
        } else if (distance >= 0) {
            distanceText = FormatUtils.getString(R.string.distance_with_unit, FormatUtils.formatNumber(distance));
            // The icon is set only in this branch. The other branches leave any icon already on
            // the view.
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sl_near_me_c6_16dp, 0, 0, 0);
        } else {
            distanceText = FormatUtils.getString(R.string.get_location_fail_please_refresh);
        }

        textView.setText(distanceText);
    }

    /**
     * Passes the bound flag straight to the layout's refresh indicator.
     */
    public static void setRefreshing(SwipeRefreshLayout swipeRefreshLayout, boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }
}
