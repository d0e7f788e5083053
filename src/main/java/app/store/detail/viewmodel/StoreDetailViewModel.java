/*
 * Backs the store detail screen: it shows the store bean, works out the distance from the device
 * to the store, and labels the link to a related survey store. The constructor subscribes to
 * LocationResult events on the RxBus before it starts a location request. Each result compares the
 * device position with the bean's coordinates, writes distance (Integer.MIN_VALUE means unknown)
 * and clears loading. setBean restarts location so the distance follows the newest bean. Click
 * handlers forward to NewStoreDetailActivity or open dialogs, and the owner must call dispose() to
 * drop the bus subscription and any return-to-pool request.
 */
package app.store.detail.viewmodel;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.LocationResult;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.ViewUtils;
import app.location.LocationHelper;
import app.helper.rx.RxUtils;
import app.account.viewmodel.LoginViewModel;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.FragmentStoreDetailBean;
import com.telveto.salesman.model.bean.store.StoreSurveyInterrelate;
import com.telveto.salesman.model.bean.store.pool.StoreDetailPcrlInfo;
import com.telveto.salesman.module.store.detail.view.NewStoreDetailActivity;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;

public class StoreDetailViewModel implements Stateful {
    /**
     * Bus subscription for location results, created in the constructor; only dispose() releases
     * it.
     */
    private Disposable eventDisposable;
    /**
     * Request started by returnToPool, kept so dispose() can cancel it if the screen goes away
     * mid-request.
     */
    private Disposable returnDisposable;

    public ObservableField<FragmentStoreDetailBean> bean = new ObservableField<>();
    public ObservableBoolean isOfficialOwner = new ObservableBoolean();
    public ObservableBoolean loading = new ObservableBoolean(true);
    /**
     * Metres from the device to the store. Integer.MIN_VALUE marks that no distance is known, and
     * bindDistance shows it as a failure prompt.
     */
    public ObservableInt distance = new ObservableInt(Integer.MIN_VALUE);
    /**
     * Last accepted fix. While it is null, every result is considered; once set, only results for
     * which isCode4103() holds can replace it.
     */
    public BDLocation currentLocation;

    private Activity activity;
    private LoadingDialog loadingDialog;

    public StoreDetailViewModel(Activity activity) {
        this.activity = activity;
        // Subscribing before requestLocation() runs means the first result posted after the
        // restart is not missed.
        eventDisposable = RxBus.getInstance().toObservable(LocationResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // When neither condition holds, distance and currentLocation keep their old
                    // values, but loading is still cleared below.
                    if (result.isCode4103() || currentLocation == null) {
                        // A valid fix with no bean yet cannot give a distance, so it falls to the
                        // unknown value and currentLocation stays null. setBean requests location
                        // again once a bean arrives.
                        if (result.isValidLocation() && bean.get() != null) {
                            currentLocation = result.location;
                            LatLng dest = new LatLng(bean.get().getLatitude(), bean.get().getLongitude());
                            LatLng src = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                            // DistanceUtil returns a double and the cast truncates, so 12.9 metres
                            // becomes 12.
                            int dis = (int) DistanceUtil.getDistance(src, dest);
                            distance.set(dis);
                        } else {
                            distance.set(Integer.MIN_VALUE);
                        }
                    }
                    loading.set(false);
                }, throwable -> Logger.d("--->%s", throwable));
        requestLocation();
    }

    /**
     * Sets loading so bindDistance shows the progress text and onAddressClick ignores taps until a
     * result clears it.
     */
    private void requestLocation() {
        loading.set(true);
        LocationHelper.restartLocation(4103);
    }

    /**
     * Loading wins over any distance. Otherwise a value of 0 or more, e.g. 350, shows as a
     * formatted distance with a location icon, and a negative value such as Integer.MIN_VALUE
     * shows the refresh prompt.
     */
    public static void bindDistance(TextView view, int distance, boolean loading) {
        String des;
        if (loading) {
            des = FormatUtils.getString(R.string.getting_distance);
        } else {
            if (distance >= 0) {
                des = FormatUtils.getString(R.string.distance_with_unit, FormatUtils.formatNumber(distance));
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sl_near_me_c6_16dp, 0, 0, 0);
            } else {
                des = FormatUtils.getString(R.string.get_location_fail_please_refresh);
            }
        }
        view.setText(des);
    }

    /**
     * A null bean leaves the view untouched. With no related store, the text and click listener
     * are both cleared so a reused view cannot open a previously shown store.
     */
    public static void bindRelatedStore(TextView view, FragmentStoreDetailBean series) {
        if (series == null) return;
        StoreSurveyInterrelate store = series.getInterrelateStore();
        if (store == null) {
            view.setText("");
            //清除监听
            view.setOnClickListener(null);
            return;
        }
        view.setTextColor(ViewUtils.getColorById(R.color.c6));
        String storeTitle = store.getStoreTitle();
        view.setOnClickListener(v -> ActivityNavigator.openNewStoreDetail(view.getContext(), store.getStoreId()));
        // A rejected link shows the title inside the rejection text, and {0, 3} matches the
        // three-character prefix ahead of the bracketed title, which is coloured c3.
        if (store.isInterrelateStatusReject()) {
            String replace = "已驳回（%s）";
            String imiText = String.format(replace, storeTitle);
            CharSequence builder = FormatUtils.applyForegroundColor(
                    new SpannableStringBuilder(imiText),
                    R.color.c3, new int[]{0, 3});
            view.setText(builder);
        } else {
            view.setText(storeTitle);
        }
    }

    /**
     * Null is ignored. Each call restarts location, so loading turns on again and the distance is
     * recomputed against this bean's coordinates.
     */
    public void setBean(FragmentStoreDetailBean bean) {
        if (bean == null) return;
        requestLocation();
        // ObservableField.set ignores an identical value, so re-setting the same instance would
        // not notify. That case goes through notifyChange() instead.
        if (this.bean.get() == bean) {
            this.bean.notifyChange();
        } else {
            this.bean.set(bean);
        }
        StoreSurveyInterrelate store = bean.getInterrelateStore();
        // Ownership is only checked when the related store is matched. For example, officialEmpId
        // 7 against a logged-in employee 9 gives false. Every other state, including no related
        // store, counts as owner.
        if (store != null && store.isInterrelateStatusMatch()) {
            long empId = LoginViewModel.getCurrentUser().getEmployeeId();
            isOfficialOwner.set(bean.getOfficialEmpId() == empId);
        } else {
            isOfficialOwner.set(true);
        }
    }

    /**
     * With no link or a rejected one, the label offers linking; a matched link offers unlinking; a
     * waiting link shows a pending label in c3. Any other status leaves the previous text in
     * place.
     */
    public static void bindRelateButton(TextView view, FragmentStoreDetailBean series) {
        if (series == null) return;
        view.setTextColor(ViewUtils.getColorById(R.color.c6));
        StoreSurveyInterrelate store = series.getInterrelateStore();
        if (store == null || store.isInterrelateStatusReject()) {
            view.setText("关联");
        } else {
            if (store.isInterrelateStatusMatch()) {
                view.setText("取消关联");
            } else if (store.isInterrelateStatusWait()) {
                view.setTextColor(ViewUtils.getColorById(R.color.c3));
                view.setText("待审核");
            }
        }
    }

    public void onCorrectLocation(View view) {
        if (view.getContext() instanceof NewStoreDetailActivity) {
            ((NewStoreDetailActivity) view.getContext()).onCorrectLocationClick(view);
        }
    }

    public void onAddLineClick(View view) {
        if (view.getContext() instanceof NewStoreDetailActivity) {
            ((NewStoreDetailActivity) view.getContext()).onAddStoreLineClick(view);
        }
    }

    /**
     * Taps are ignored while locating, and also when distance is 0 or unknown, so the address
     * action only starts with a positive distance.
     */
    public void onAddressClick(View view) {
        if (loading.get()) return;
        if (distance.get() <= 0) return;
        if (view.getContext() instanceof NewStoreDetailActivity) {
            ((NewStoreDetailActivity) view.getContext()).onAdressClick(view);
        }
    }

    public void onCallClick(View v) {
        if (v.getContext() instanceof NewStoreDetailActivity) {
            ((NewStoreDetailActivity) v.getContext()).onCallClick(v);
        }
    }

    /**
     * Only a store whose pcrl is waiting for cooperation can be returned. The confirm button
     * passes the pcrl id and store id captured when the dialog opened.
     */
    public void onReturnPoolClick(View view) {
        FragmentStoreDetailBean bean = this.bean.get();
        if (bean == null) return;
        final StoreDetailPcrlInfo pcrl = bean.getPcrl();
        if (pcrl == null || !pcrl.isWaitCooperate()) return;
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(R.string.confirm_return_store_to_store_pool);
        dialog.setLeftButton(R.string.think_again, null);
        dialog.setRightButton(R.string.confirm_return, v -> {
            returnToPool(pcrl.getPcrlId(), bean.getStoreId());
        });
        dialog.show();
    }

    /**
     * No link or a rejected one opens the match picker with the store's id and coordinates. A
     * matched link asks to unlink, and a waiting link does nothing.
     */
    public void onRelateClick(View view) {
        FragmentStoreDetailBean bean = this.bean.get();
        if (bean == null) return;
        StoreSurveyInterrelate interrelate = bean.getInterrelateStore();
        boolean reject = interrelate != null && interrelate.isInterrelateStatusReject();
        if (interrelate == null || reject) {
            ActivityNavigator.openSurveyMatchSelect(view.getContext(), bean.getStoreId(), bean.getLatitude(), bean.getLongitude());
        } else if (interrelate.isInterrelateStatusMatch()) {
            showUnbindDialog(view);
        }
    }

    /**
     * The loading dialog is created once and reused, and it cannot be cancelled, so the user stays
     * on the screen until the request ends. On success the screen closes; failures go to
     * ErrorConsumer.
     */
    private void returnToPool(long pcrlId, long storeId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
        }
        returnDisposable = Api.INSTANCE.getRouteApi()
                .returnPoolStore(pcrlId, storeId)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(model -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.already_return);
                    activity.finish();
                }, new ErrorConsumer());
    }

    //解绑关联
    private void showUnbindDialog(final View view) {
        // Confirming casts the view's context to NewStoreDetailActivity, so this dialog must only
        // be opened from that activity. The confirm action then asks the activity to reload its
        // data.
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setLeftButton("再想想", null);
        dialog.setRightButton(R.string.sure, v -> {
            ((NewStoreDetailActivity) view.getContext()).refreshData();
        });
        dialog.setMessage("确定取消关联？");
        dialog.show();
    }

    /**
     * Nothing else in this class releases the location subscription, so the owner should call this
     * when the screen goes away.
     */
    public void dispose() {
        RxUtils.dispose(eventDisposable, returnDisposable);
    }
}
