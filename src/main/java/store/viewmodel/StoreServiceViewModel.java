/*
 * Backs the store service screen: it keeps the store, its visit info and the finish status fetched
 * for it, and turns them into flags that gate each entry. The constructor seeds recommendLocked
 * and recommendEnabled from the store's can-recommend flag and calls loadStatus. loadStatus
 * fetches the status and then calls loadCoupons whether that request succeeds or fails. Click
 * handlers that depend on the status return early until it has arrived.
 */
package store.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.coupon.Coupon;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreServiceFinishStatusBean;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.storeservice.view.StoreServiceListActivity;

import java.util.ArrayList;

public class StoreServiceViewModel implements Stateful {
    private StoreServiceListActivity activity;

    public ObservableField<StoreLibrary> library = new ObservableField<>();
    private ObservableField<StoreVisitInfoDataBean> visitInfo = new ObservableField<>();

    public ObservableBoolean recommendLocked = new ObservableBoolean(false);
    public ObservableBoolean hasCoupon = new ObservableBoolean(false);
    public ObservableField<StoreServiceFinishStatusBean> finishStatus = new ObservableField<>();
    public ObservableBoolean recommendEnabled = new ObservableBoolean(false);
    public ObservableBoolean gatherDone = new ObservableBoolean(false);

    private ArrayList<Coupon> couponList = new ArrayList<>();

    public StoreServiceViewModel(StoreServiceListActivity activity, StoreLibrary library, StoreVisitInfoDataBean visitInfo) {
        this.activity = activity;
        this.library.set(library);
        this.visitInfo.set(visitInfo);

        // Until the status arrives, a store that cannot recommend bills is locked and one that can
        // is not.
        recommendLocked.set(!this.library.get().isCanRecommendBill());
        recommendEnabled.set(this.library.get().isCanRecommendBill());

        loadStatus();
    }

    public void loadStatus() {
        if (library.get() == null) {
            return;
        }

        Api.INSTANCE.getShareApi().getFinishStatus(library.get().getStoreId())
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> activity.showLoading())
                .subscribe(
                        bean -> {
                            activity.hideLoading();
                            // Coupons are requested in both callbacks, so the coupon entry can
                            // fill in even when the status call fails.
                            loadCoupons();
                            finishStatus.set(bean);
                            gatherDone.set(!finishStatus.get().isGatherNone());
                            // The step is locked unless the store can recommend and goods have not
                            // been pushed: a store that cannot recommend is locked, one that can
                            // with the push finished is locked, and one that can without the push
                            // finished is unlocked.
                            recommendLocked.set(
                                    !library.get().isCanRecommendBill() || (library.get().isCanRecommendBill() && finishStatus.get().isgoodsPushFinished()));
                        },
                        new ErrorConsumer(message -> {
                            activity.hideLoading();
                            loadCoupons();
                        })
                );
    }

    public void onGatherClick(View v) {
        if (finishStatus.get() == null) {
            return;
        }
        // Requires a loaded status and a gather state other than none; the same flag drives
        // gatherDone.
        if (finishStatus.get().isGatherNone()) {
            return;
        }
        ActivityNavigator.openGoodsCollectionTask(activity, library.get());
    }

    public void onCouponClick(View v) {
        if (finishStatus.get() == null) {
            return;
        }
        // The list passed on is whatever loadCoupons last stored; it stays empty if that call
        // never succeeded.
        if (hasCoupon.get()) {
            ActivityNavigator.openCouponList(activity, library.get(), visitInfo.get(), couponList);
        }
    }

    public void onVisitClick(View v) {
        ActivityNavigator.openProblemFeedback(activity, library.get(), visitInfo.get());
    }

    public void onGoodsPushClick(View v) {
        if (finishStatus.get() == null) {
            return;
        }
        ActivityNavigator.openRecommendScan(activity, library.get(), visitInfo.get(), finishStatus.get().getGoodsPushStatus());
    }

    public void loadCoupons(){
        // Errors are swallowed, leaving hasCoupon and couponList as they were.
        Api.INSTANCE.getShareApi().getCouponList(library.get().getStoreId())
                .compose(new UnwrapTransformer<>())
                .subscribe(
                        bean -> {
                            hasCoupon.set(bean.isHasCoupon());
                            // The list is cleared and then refilled, so a reload replaces the
                            // coupons rather than adding to them.
                            couponList.clear();
                            couponList.addAll(bean.getCouponList());

                        },
                        new ErrorConsumer(message -> {
                                })
                );
    }

    public void onNextClick(View v) {
        // Moving on is allowed only while locked, that is, when the store cannot recommend or
        // goods were already pushed; otherwise a toast blocks the step.
        if (recommendLocked.get()) {
            ActivityNavigator.openStoreSignout(activity,library.get(), visitInfo.get());
        } else {
            ToastUtils.showToast("请完成【建议订单】,再进行下一步", new Object[0]);
        }
    }


}
