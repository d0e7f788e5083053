/*
 * Backs the order confirmation screen in two modes. The first constructor builds a pickup order
 * from recommended goods and a store. The second builds a normal bill from cart goods and the
 * current cart's store and total. Both load the store's addresses and listen on RxBus for address
 * picks or list updates. The addressReady flag, together with a chosen address, gates both address
 * selection and submission. submitOrder goes to submitPickupOrder when isFreeOrder is true and to
 * submitFreeOrder otherwise; only the first constructor sets that flag true.
 */
package app.cart.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.helper.ActivityNavigator;
import app.helper.CartClearEvent;
import app.helper.CartEvent;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.SnackbarUtils;
import app.helper.StoreAddressFilter;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import store.presenter.StoreAddressListViewModel;

import com.orhanobut.logger.Logger;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.model.bean.bill.PostBill;
import com.telveto.salesman.model.bean.bill.PostBillDataBean;
import com.telveto.salesman.model.bean.bill.PostBillDetail;
import com.telveto.salesman.model.bean.bill.PostBillMain;
import com.telveto.salesman.model.bean.recommend.PostPickupBillBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.model.bean.store.StoreAddressDataBean;
import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.module.cart.view.ConfirmOrderActivity;
import com.telveto.salesman.module.cart.view.OrderFailDialog;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillConfirmViewModel extends BaseObservable implements Stateful {
    /**
     * Filled only by the cart constructor; submitFreeOrder reads and updates it.
     */
    public ObservableField<PostBill> postBill = new ObservableField<>();
    public ObservableField<StoreAddress> selectedAddress = new ObservableField<>();

    /**
     * False while an address load or a submission is in flight. onAddressClick and submitOrder
     * check it, so a second tap during a submit is ignored.
     */
    public ObservableBoolean addressReady = new ObservableBoolean();

    /**
     * Stays false in cart mode, which routes submitOrder to submitFreeOrder.
     */
    public ObservableBoolean isFreeOrder = new ObservableBoolean(false);

    public ObservableInt goodsCount = new ObservableInt();
    public ObservableArrayList<String> thumbs = new ObservableArrayList<>();
    public ObservableField<String> remarkText = new ObservableField<>();

    private ConfirmOrderActivity activity;
    private Store store;
    private LoadingDialog loadingDialog;
    /**
     * Created only in cart mode, where it lists goods the server rejected.
     */
    private OrderFailDialog goodsAdapter;
    /**
     * Replaced wholesale by onAddressesLoaded; only onAddressClick reads it.
     */
    private ArrayList<StoreAddress> addresses = new ArrayList<>();

    private ArrayList<RecommendGoods> recommendList = new ArrayList<>();

    /**
     * Created lazily by buildPickupBill and kept for later submits.
     */
    private String pickupBillId;

    public BillConfirmViewModel(ConfirmOrderActivity activity, ArrayList<RecommendGoods> goods, Store store) {
        this.activity = activity;
        this.store = store;
        // Must run before countGoods, which sums over recommendList. Example: quantities 2 and 3
        // give a count of 5 for both goodsCount and remarkText.
        recommendList.addAll(goods);
        isFreeOrder.set(true);
        int count = countGoods();
        goodsCount.set(count);
        remarkText.set(FormatUtils.getString(R.string.goods_count_format, count));
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        // The dialog can't be cancelled, so the user can't dismiss it while a request runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(R.string.deal);
        this.loadingDialog = loadingDialog;

        for(RecommendGoods recommendGoods: goods) {
            thumbs.add(recommendGoods.getThumb());
        }

        // loadAddresses reads store, so it relies on the store assignment above.
        loadAddresses();
        subscribeEvents();
    }

    /**
     * CartViewModel.getCurrent() must return a cart here. store stays null in this mode, and
     * addresses come through loadCartAddresses instead.
     */
    public BillConfirmViewModel(ConfirmOrderActivity activity, List<CartGoods> goods) {
        this.activity = activity;
        // Counts lines, not quantities. Three goods of amount 2 give 3 here, whereas the pickup
        // constructor would give 6.
        remarkText.set(FormatUtils.getString(R.string.goods_count_format, goods.size()));
        goodsAdapter = new OrderFailDialog(activity, goods);
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(R.string.deal);
        this.loadingDialog = loadingDialog;
        CartViewModel cart = CartViewModel.getCurrent();
        ArrayList<PostBillDetail> details = new ArrayList<>();
        // The bill total is the whole cart's totalPrice, while the details come only from the
        // passed list.
        PostBillMain main = new PostBillMain(cart.getStore().getStoreId(), cart.totalPrice.get());
        for (CartGoods good : goods) {
            details.add(new PostBillDetail(good));
        }
        postBill.set(new PostBill(main, details));

        loadCartAddresses();
        subscribeEvents();
    }

    /**
     * Address picks and address-list updates from other screens arrive over RxBus. The stream ends
     * when the activity's lifecycle provider emits ActivityEvent.DESTROY.
     */
    private void subscribeEvents() {
        RxBus.getInstance().toObservable(StoreAddressFilter.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(storeAddressFilter -> {
                    // When both flags are set, only the picked address is applied.
                    if (storeAddressFilter.addressSet) {
                        selectedAddress.set(storeAddressFilter.address);
                    } else if (storeAddressFilter.listSet) {
                        onAddressesLoaded(storeAddressFilter.addresses);
                    }
                }, throwable -> Logger.d("---->%s", throwable));
    }

    /**
     * doOnSubscribe and doOnTerminate bracket the request. doOnTerminate runs on success and on
     * error, so addressReady becomes true again even when the load fails.
     */
    public void loadAddresses() {
        Api.INSTANCE.getWorkbenchApi().getStoreAddresses(store.getStoreId())
                .compose(new UnwrapTransformer<>())
                .map(StoreAddressDataBean::getReceiveInfos)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    addressReady.set(false);
                    activity.showRefreshing();
                })
                .doOnTerminate(() -> {
                    addressReady.set(true);
                    activity.hideRefreshing();
                })
                .subscribe(this::onAddressesLoaded, new ErrorConsumer());
    }

    /**
     * Same bracketing as loadAddresses, but the address list comes from StoreAddressListViewModel
     * instead of the store-specific API.
     */
    public void loadCartAddresses() {
        StoreAddressListViewModel.fetchStoreAddresses().compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    addressReady.set(false);
                    activity.showRefreshing();
                }).doOnTerminate(() -> {
                    addressReady.set(true);
                    activity.hideRefreshing();
                }).subscribe(this::onAddressesLoaded, new ErrorConsumer());
    }

    /**
     * 获取自提单数据
     */
    public PostPickupBillBean buildPickupBill() {
        // selectedAddress must be non-null; submitOrder checks this before reaching here. The
        // result always holds exactly one bill.
        PostPickupBillBean postPickupBillBean = new PostPickupBillBean();
        List<PostPickupBillBean.PostBill> postBillList = new ArrayList<>();
        PostPickupBillBean.PostBill postBill = new PostPickupBillBean.PostBill();
        PostPickupBillBean.PostMain postMain = new PostPickupBillBean.PostMain();
        // The bill id is created once and then kept, so a resubmit sends the same id.
        if (pickupBillId == null) {
            pickupBillId = UUID.randomUUID().toString();
        }
        String mobileBillId = pickupBillId;
        postMain.setMobileBillId(mobileBillId);
        postMain.setStoreId(store.getStoreId());
        postMain.setReceiveContactor(selectedAddress.get().getContacts());
        postMain.setReceiveContactInfo(selectedAddress.get().getTel());
        postMain.setReceiveAddress(selectedAddress.get().getAddress());
        postMain.setProvince(selectedAddress.get().getProvince());
        postMain.setCity(selectedAddress.get().getCity());
        postMain.setCounty(selectedAddress.get().getCounty());
        postMain.setDistrict(selectedAddress.get().getDistrict());
        postMain.setRemark("");
        postMain.setStoreName(selectedAddress.get().getStoreName());

        List<PostPickupBillBean.PostGoods> postGoodsList = new ArrayList<>();
        // Each recommended goods becomes one line carrying its own quantity.
        for(RecommendGoods recommendGoods : recommendList) {
            PostPickupBillBean.PostGoods postGoods = new PostPickupBillBean.PostGoods();
            postGoods.setAmount(recommendGoods.getQuantity());
            postGoods.setGoodsId(recommendGoods.getGoodsId());
            postGoodsList.add(postGoods);
        }

        postBill.setMain(postMain);
        postBill.setGoodsList(postGoodsList);
        postBillList.add(postBill);
        postPickupBillBean.setBillList(postBillList);

        return postPickupBillBean;
    }

    /**
     * Sums quantities, not entries, and returns 0 for an empty list.
     */
    public int countGoods() {
        int goodCount = 0;
        for(RecommendGoods recommendGoods : recommendList) {
            goodCount += recommendGoods.getQuantity();
        }
        return goodCount;
    }

    /**
     * 提交自提单数据，自提单和正常单提交逻辑完全不一样
     */
    private void submitPickupOrder(String remark) {
        // Built before the request is subscribed, so every attempt carries the kept pickupBillId.
        PostPickupBillBean billBean = buildPickupBill();
        Api.INSTANCE.getNoticeApi().createPickupBill(billBean)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    addressReady.set(false);
                    loadingDialog.show();
                })
                .doOnTerminate(() -> {
                    addressReady.set(true);
                    loadingDialog.dismiss();
                })
                .subscribe(postStatus -> {
                    ToastUtils.showIconToast(R.drawable.icon_toast_ticks, R.string.pickup_order_success);
                    loadingDialog.dismiss();
                    RxBus.getInstance().post(new CartClearEvent(true));
                    ActivityNavigator.openNewStoreDetail(activity, store.getStoreId());
                    activity.finish();
                }, new ErrorConsumer());
    }

    /**
     * Fed by both loaders and by RxBus list updates. An existing selection with a nonzero info id
     * is kept. Otherwise the first default address wins: with [A, B(default), C(default)], B is
     * chosen. If no address is default, the selection is left as it was.
     */
    private void onAddressesLoaded(List<StoreAddress> receiveInfos) {
        addresses.clear();
        addresses.addAll(receiveInfos);
        if (selectedAddress.get() == null || selectedAddress.get().getInfoId() == 0) {
            for (StoreAddress address : addresses) {
                if (address.isDefault()) {
                    selectedAddress.set(address);
                    break;
                }
            }
        }
    }

    public void onAddressClick(View view) {
        // Needs a finished load and at least one address; otherwise a toast explains the address
        // problem.
        if (addressReady.get() && addresses.size() > 0) {
            ActivityNavigator.openSelectAddress(activity, addresses, selectedAddress.get());
        } else {
            ToastUtils.showToast(FormatUtils.getString(R.string.order_fail_by_address));
        }
    }

    /**
     * 点击商品详情
     */
    public void onGoodsClick(View view) {
        ActivityNavigator.openPickupConfirmOrderDetail(activity, recommendList);
    }

    public void submitOrder(View editRemark, String remark) {
        // An info id of 0 counts as no address. If an address exists but addressReady is false,
        // the tap is ignored without any message.
        if (selectedAddress.get() == null || selectedAddress.get().getInfoId() == 0) {
            SnackbarUtils.showSnackbarRes(editRemark, R.string.order_fail_by_address);
        } else if (addressReady.get()) {
            if (this.isFreeOrder.get()) {
                submitPickupOrder(remark);
            } else {
                submitFreeOrder(remark);
            }
        }
    }

    private void submitFreeOrder(String remark) {
        // The id is generated only when empty, so a retry after failure resends the same id.
        // Remark and receive info are rewritten on every call.
        if (FormatUtils.isEmpty(postBill.get().getMain().getMobileBillId())) {
            postBill.get().getMain().setMobileBillId(UUID.randomUUID().toString());
        }
        postBill.get().getMain().setRemark(remark);
        postBill.get().getMain().setReceiveInfo(selectedAddress.get());

        PostBillDataBean dataBean = new PostBillDataBean().addPostBill(postBill.get());
        Api.INSTANCE.getOrderApi().createBill(dataBean)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> {
                    addressReady.set(false);
                    loadingDialog.show();
                })
                .doOnTerminate(() -> {
                    addressReady.set(true);
                    loadingDialog.dismiss();
                })
                .subscribe(postStatus -> {
                    // Disabled or out-of-stock goods keep the user on this screen. The failed
                    // goods are shown in the dialog and posted as a CartEvent; CartViewModel
                    // copies stock and status from such events onto matching cart lines.
                    if (postStatus.isGoodsDisable() || postStatus.isOutOfStock()) {
                        goodsAdapter.showFailedGoods(postStatus.getGoodsList());
                        RxBus.getInstance().post(new CartEvent(postStatus.getGoodsList()));
                    } else {
                        ToastUtils.showIconToast(R.drawable.icon_toast_ticks, R.string.free_order_success);
                        ActivityNavigator.openStoreBillList(activity, CartViewModel.getCurrent().getStore(), BillTypeEnum.BILL_NORMAL);
                        // CartViewModel finishes its attached cart screen on a CartEvent whose
                        // checked flag is set.
                        RxBus.getInstance().post(new CartEvent(true));
                        loadingDialog.dismiss();
                        activity.finish();
                    }
                }, new ErrorConsumer());
    }
}
