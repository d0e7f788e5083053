/*
 * Drives the coupon push screen: it holds the store's coupons, turns the amounts chosen on each
 * coupon into a push request, and sends it. onPushClick checks pushCount before calling
 * pushCoupons. pushCoupons shows a loading dialog during the request and, on success, shows a
 * toast and moves to the store service screen. Selections live on the Coupon objects themselves,
 * so buildPushBean reads whatever the list items hold at the moment of the click.
 */
package store.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.coupon.Coupon;
import com.telveto.salesman.model.bean.coupon.PostCoupon;
import com.telveto.salesman.model.bean.coupon.PostCouponListBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.storeservice.view.CouponAdapter;
import com.telveto.salesman.module.storeservice.view.CouponListActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponPushViewModel extends BaseListViewModel implements Stateful {
    /**
     * Gates onPushClick: only a value above zero sends the push.
     */
    public ObservableInt pushCount = new ObservableInt();

    private CouponListActivity activity;
    private StoreLibrary library;
    private StoreVisitInfoDataBean visitInfo;
    private List<Coupon> coupons = new ArrayList<>();

    private LoadingDialog loadingDialog;

    public CouponPushViewModel(CouponListActivity activity, StoreLibrary library, StoreVisitInfoDataBean visitInfo, List<Coupon> coupons) {
        this.activity = activity;
        this.library = library;
        this.visitInfo = visitInfo;
        // Copies the references into a list this view model owns; a null argument gives an empty
        // list.
        this.coupons.addAll(coupons == null ? new ArrayList<>() : coupons);
        notifyPropertyChanged(26);
        loadingDialog = new LoadingDialog(activity);
    }

    /**
     * Binding setter; the RecyclerView's adapter must be a CouponAdapter.
     */
    public static void setAdapterCoupons(RecyclerView recyclerView, List<Coupon> coupons) {
        ((CouponAdapter)recyclerView.getAdapter()).setCoupons(coupons);
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public PostCouponListBean buildPushBean() {
        PostCouponListBean bean = new PostCouponListBean();
        List<PostCoupon> list = new ArrayList<>();
        for (Coupon coupon : coupons) {
            // Coupons with no amount chosen are left out, so amounts of 2, 0 and 1 produce two
            // entries.
            if (coupon.getSelectCouponAmount() > 0) {
                PostCoupon postCoupon = new PostCoupon();
                postCoupon.setCouponId(coupon.getCouponId());
                postCoupon.setQuantity(coupon.getSelectCouponAmount());
                list.add(postCoupon);
            }
        }
        bean.setPushList(list);
        return bean;
    }

    public void pushCoupons() {
        // The request body is built at call time from the current selections.
        Api.INSTANCE.getShareApi().pushCoupons(library.getStoreId(), buildPushBean())
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(
                        bean -> {
                            // Navigation happens only after success; errors go to ErrorConsumer
                            // and the screen stays.
                            ToastUtils.showSuccess("优惠券推送成功", new Object[0]);
                            ActivityNavigator.openStoreService(activity, library, visitInfo);
                        },
                        new ErrorConsumer()
                );
    }

    public void onPushClick(View view) {
        if (pushCount.get() > 0) {
            Logger.d("---->onPushClick%s" , coupons.get(0).getSelectCouponAmount());
            pushCoupons();
        } else {
            ToastUtils.showToast("请选择优惠券", new Object[0]);
        }
    }

    public static void setSelectedCountText(TextView v, int count) {
        // The count is highlighted by matching its own digits within the text.
        v.setText(FormatUtils.highlightRegex("已选优惠券" + count + "张", R.style.text_c7_f3, new String[]{count + ""}));
    }
}
