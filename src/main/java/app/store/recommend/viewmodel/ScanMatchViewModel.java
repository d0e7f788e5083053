/*
 * Drives a barcode-scan screen. A scanned or typed code goes to the match API, and the result
 * opens a fresh ResultDialog whose content and buttons depend on the match type. Confirming copies
 * matched goods with positive id and quantity into a static cart. The cart, its total quantity (an
 * ObservableInt kept in the application cache) and the add, update and remove helpers are static,
 * so all instances share one cart. Every cart helper here ends with refreshCartAmount, which keeps
 * the total equal to the sum of quantities. Scanning resumes through activity.onCameraReady when
 * the dialog is dismissed or a request fails.
 */
package app.store.recommend.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.helper.ActivityNavigator;
import app.helper.RxBus;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.ToggleEvent;
import app.helper.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.SalesApplication;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.ScanMatchGoodsBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.store.recommed.view.StoreRecommendGoodsScanActivity;
import com.telveto.salesman.module.storeservice.view.ScanGoodsAdapter;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.ResultDialog;

import java.util.ArrayList;
import java.util.List;

public class ScanMatchViewModel implements Stateful {
    /**
     * 陈列推荐（已求购单品）
     */
    public static ArrayList<RecommendGoods> cartGoods = new ArrayList<>();

    public ObservableBoolean flashOn = new ObservableBoolean();

    /**
     * Shared with every ScanGoodsAdapter built for the dialog. Its callback rounds the dialog's
     * right button while the count is above zero.
     */
    public ObservableInt selectedCount = new ObservableInt();
    /**
     * Holds the cached shared object, so a set() from any static helper updates what this
     * instance's bindings see.
     */
    public ObservableInt cartAmount = getSharedCartAmount();

    private StoreRecommendGoodsScanActivity activity;

    private StoreLibrary storeLibrary;
    private StoreVisitInfoDataBean visitInfo;
    private int visitType;
    /**
     * Replaced by reference on each match result. It may hold any objects; only RecommendGoods
     * entries are used when confirming.
     */
    private List<Object> matchedGoods = new ArrayList<>();

    private LoadingDialog loadingDialog;
    private ResultDialog scanDialog;

    public ScanMatchViewModel(StoreRecommendGoodsScanActivity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean visitInfo, int visitType) {
        this.activity = activity;
        this.storeLibrary = storeLibrary;
        this.visitInfo = visitInfo;
        this.visitType = visitType;

        loadingDialog = new LoadingDialog(activity);
        scanDialog = new ResultDialog(activity);

        // Recomputes the total from the static cart so a newly opened screen shows the current
        // amount.
        refreshCartAmount();
        subscribePushStatus();

        // The callback looks up getScanDialog() on every change, so it acts on whichever dialog is
        // current, including ones that showMatchResult creates later.
        selectedCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                getScanDialog().setButtonRounded(selectedCount.get() > 0);
            }
        });
    }

    /**
     * Creates the counter on first use and stores it under a fixed key; later calls return that
     * same object while the cache holds it. Whatever is stored under the key must be an
     * ObservableInt, or the cast fails.
     */
    public static ObservableInt getSharedCartAmount() {
        String KEY_CART_AMOUNT = "billrecommend_view_model_in_cart_amount";
        ObservableInt cartAmount = (ObservableInt) SalesApplication.getCache(KEY_CART_AMOUNT);
        if (cartAmount == null) {
            cartAmount = new ObservableInt();
            SalesApplication.putCache(KEY_CART_AMOUNT, cartAmount);
        }
        return cartAmount;
    }

    /**
     * Until the activity is destroyed, each ToggleEvent sets visitInfo's push status to 1 when
     * enabled and 0 otherwise, on the main thread. Events are ignored when visitInfo is null.
     */
    private void subscribePushStatus(){
        Logger.d("----initDisposable");
        RxBus.getInstance()
                .toObservable(ToggleEvent.class)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (visitInfo != null) {
                        visitInfo.setPushStatus(event.enabled ? 1 : 0);
                    }
                });
    }

    /**
     * The total is a plain int sum, e.g. quantities 2, 0 and 5 give 7; an empty cart gives 0.
     */
    public static void refreshCartAmount() {
        int totalAmount = 0;
        for (int i = 0; i < cartGoods.size(); i++) {
            totalAmount += cartGoods.get(i).getQuantity();
        }
        getSharedCartAmount().set(totalAmount);
    }

    public void onRecordVisitClick(View view) {
        ActivityNavigator.openNorroRel(activity, storeLibrary, visitInfo, visitType);
    }

    public static void clearCart() {
        cartGoods.clear();
        refreshCartAmount();
    }

    @Override
    public void release() {
    }

    public void searchGoods(String query) {
        requestMatch(query);
    }

    /**
     * storeLibrary must be non-null. On failure the loading dialog is closed and the camera
     * resumes at once. On success the camera resumes only when the result dialog is dismissed.
     */
    public void requestMatch(String barcode) {
        Api.INSTANCE.getNoticeApi().matchScannedGoods(barcode, storeLibrary.getStoreId(), false)
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(this::showMatchResult, new ErrorConsumer(throwable -> {
                    loadingDialog.dismiss();
                    activity.onCameraReady();
                }));
    }

    public ResultDialog getScanDialog() {
        return scanDialog;
    }

    /**
     * flashOn flips only when the camera call succeeds; after an exception it keeps its old value
     * and the failure is only logged.
     */
    public void toggleFlash(View view) {
        try {
            if (flashOn.get()) {
                com.zbar.lib.camera.CameraManager.get().offLight();
            } else {
                com.zbar.lib.camera.CameraManager.get().openLight();
            }
            flashOn.set(!flashOn.get());
        } catch (Exception e) {
            Logger.d("开灯失败：%s", e.getMessage());
        }
    }

    public void openStoreDetail(View view) {
        ActivityNavigator.openBillRecommend(activity, storeLibrary, visitInfo, visitType);
    }

    /**
     * Only the quantity is copied onto an existing entry, which is the same object stored back.
     * Goods absent from the cart are not added. bundleId is checked only when goodsId is not
     * positive.
     */
    public static void updateCartGoods(RecommendGoods goods){
        if (goods.getGoodsId() > 0) {
            int index = findGoodsIndex(goods.getGoodsId());
            if (index != -1) {
                RecommendGoods temp = cartGoods.get(index);
                temp.setQuantity(goods.getQuantity());
                cartGoods.set(index, temp);
            }
            refreshCartAmount();
        }else if(goods.getBundleId() > 0){
            int index = findBundleIndex(goods.getBundleId());
            if (index != -1) {
                RecommendGoods temp = cartGoods.get(index);
                temp.setQuantity(goods.getQuantity());
                cartGoods.set(index, temp);
            }
            refreshCartAmount();
        }
    }

    /**
     * Each call builds a new adapter that shares selectedCount, with stable ids and a vertical
     * linear layout.
     */
    public RecyclerView buildRecyclerView(List<Object> list) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScanGoodsAdapter adapter = new ScanGoodsAdapter();
        adapter.setHasStableIds(true);
        adapter.setTotalQuantity(selectedCount);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setItems(list);
        return recyclerView;
    }

    public void showMatchResult(ScanMatchGoodsBean scanMatchGoodsBean) {
        // Reset before the new dialog is built, so its button starts unrounded whenever goods were
        // found.
        selectedCount.set(0);
        matchedGoods.clear();
        // getdataList() must be non-null, or the size check throws.
        matchedGoods = scanMatchGoodsBean.getdataList();
        boolean bHasGoods = scanMatchGoodsBean.getdataList().size() > 0;
        // Replaces the dialog created earlier. getScanDialog and the selectedCount callback now
        // point here, and dismissing it resumes the camera.
        scanDialog = new ResultDialog(activity);
        // selectedCount is 0 at this point, so the button is rounded exactly when the list is
        // empty.
        getScanDialog().setButtonRounded(selectedCount.get() > 0 || !bHasGoods);
        getScanDialog().setOnDismissListener((s) -> activity.onCameraReady());
        String buttonText = bHasGoods ? FormatUtils.getString(R.string.add_goods_to_cart) : FormatUtils.getString(R.string.go_to_goods_library);
        // A null match type throws NullPointerException. An unknown type shows no dialog, so the
        // dismiss listener that resumes the camera never runs.
        switch (scanMatchGoodsBean.getMatchType()) {
            case "record":
                ResultDialog successDialog = getScanDialog();
                successDialog.setLeftButtonRes(R.string.cancel, null);
                successDialog.setRightButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        // With goods listed but nothing selected, the button leaves the dialog
                        // open and does nothing.
                        if (selectedCount.get() > 0) {
                            confirmMatched();
                        } else if (!bHasGoods) {
                            ActivityNavigator.openBillRecommend(activity, storeLibrary, visitInfo, visitType);
                        }
                    }
                }, false);
                successDialog.setSuccessTitle(FormatUtils.getString(R.string.match_success_goods));
                if (bHasGoods) {
                    getScanDialog().setContent(buildRecyclerView(scanMatchGoodsBean.getdataList()));
                }
                getScanDialog().show();
                break;
            case "externalRecord":
                ResultDialog externalRecord = getScanDialog();
                externalRecord.setLeftButtonRes(R.string.cancel, null);
                externalRecord.setRightButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (bHasGoods && selectedCount.get() > 0) {
                            confirmMatched();
                        } else if (!bHasGoods) {
                            ActivityNavigator.openBillRecommend(activity, storeLibrary, visitInfo, visitType);
                        }
                    }}, !bHasGoods);
                externalRecord.setIcon(ViewUtils.getDrawable(R.drawable.icon_goods_search_no_record));
                // getMatchGoods() must be non-null for this type; its title fills the prompt.
                externalRecord.setFailPrompt(FormatUtils.getString(R.string.goods_external_record, scanMatchGoodsBean.getMatchGoods().getTitle()));
                if (bHasGoods) {
                    getScanDialog().setContent(buildRecyclerView(scanMatchGoodsBean.getdataList()));
                }
                getScanDialog().show();
                break;
            case "recordNoStock":
                ResultDialog recordNoStock = getScanDialog();
                recordNoStock.setLeftButtonRes(R.string.cancel, null);
                recordNoStock.setRightButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        if (bHasGoods && selectedCount.get() > 0) {
                            confirmMatched();
                        } else if (!bHasGoods) {
                            ActivityNavigator.openBillRecommend(activity, storeLibrary, visitInfo, visitType);
                        }
                    }
                }, !bHasGoods);
                recordNoStock.setIcon(ViewUtils.getDrawable(R.drawable.icon_goods_search_zero_stock));
                recordNoStock.setFailPrompt(FormatUtils.getString(R.string.goods_record_nostock, scanMatchGoodsBean.getMatchGoods().getTitle()));
                if (bHasGoods) {
                    getScanDialog().setContent(buildRecyclerView(scanMatchGoodsBean.getdataList()));
                }
                getScanDialog().show();
                break;
            // This case always sends the user to the library, and no goods list is shown.
            case "none":
                getScanDialog().setLeftButtonRes(R.string.cancel, null);
                getScanDialog().setRightButtonText(buttonText , view -> {
                    ActivityNavigator.openBillRecommend(activity, storeLibrary, visitInfo, visitType);
                });
                getScanDialog().setIcon(ViewUtils.getDrawable(R.drawable.icon_goods_search_none));
                getScanDialog().setFailPrompt(FormatUtils.getString(R.string.scan_none));
                getScanDialog().show();
                break;
        }
    }

    /**
     * Every matched RecommendGoods first gets push type "replenish", even ones that are skipped.
     * Only entries with positive goodsId and quantity are processed, so bundles never enter the
     * cart here. Such an entry takes its push type from the cart item with the same goodsId. An
     * existing item is then replaced by a copy built from the scanned goods and the item's old
     * quantity, e.g. scanned id 7 and cart id 7 with quantity 2 gives a copy built with 2. A new
     * item is added with 0 passed as the quantity.
     */
    public void confirmMatched() {
        for (Object obj : matchedGoods) {
            if (obj instanceof RecommendGoods) {
                RecommendGoods goods = (RecommendGoods) obj;
                goods.setPushType("replenish");
                if (goods.getGoodsId() > 0 && goods.getQuantity() > 0) {
                    for(RecommendGoods cartItem: cartGoods){
                        if(cartItem.getGoodsId() == goods.getGoodsId()) {
                            goods.setPushType(cartItem.getPushType());
                            break;
                        }
                    }
                    int index = findGoodsIndex(goods.getGoodsId());
                    if (index != -1) {
                        RecommendGoods oldGoods = cartGoods.get(index);
                        // 扫描到已在购物车的单品，替换购物车中的商品信息，保证跟扫描到的同步
                        cartGoods.set(index, RecommendGoods.getRecommendGoods(goods, oldGoods.getQuantity()));
                    } else {
                        // 扫描到未在购物车的单品，新增到购物车
                        cartGoods.add(RecommendGoods.getRecommendGoods(goods, 0));
                    }
                }
            }
        }
        ToastUtils.showToast(FormatUtils.getString(R.string.waiting_for_you));
        refreshCartAmount();
        // Dismissing runs the dismiss listener, which resumes the camera.
        getScanDialog().dismiss();
    }

    /**
     * Linear scan that returns the first matching index, or -1 when no entry has that bundleId.
     */
    public static int findBundleIndex(long bundleId) {
        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).getBundleId() == bundleId) return i;
        }

        return -1;
    }

    /**
     * The two branches differ. A goodsId match keeps the cart's old data and takes the new
     * quantity. A bundleId match takes the new data and keeps the old quantity. New entries are
     * added with 0 passed. Goods with neither id positive change nothing, but the total is still
     * recomputed and the toast still shows.
     */
    public static void addToCart(RecommendGoods goods) {
        Logger.d("----addDisposableid%s=%s=%s",goods.getGoodsId(),goods.getPushType(),goods.getActivityId());
        if (goods.getGoodsId() > 0) {
            int index = findGoodsIndex(goods.getGoodsId());
            if (index != -1) {
                RecommendGoods oldGoods = cartGoods.get(index);
                cartGoods.set(index, RecommendGoods.getRecommendGoods(oldGoods, goods.getQuantity()));
            } else {
                // 未在购物车的单品，新增到购物车
                cartGoods.add(RecommendGoods.getRecommendGoods(goods, 0));
            }
        }else if(goods.getBundleId() > 0){
            int index = findBundleIndex(goods.getBundleId());
            if (index != -1) {
                RecommendGoods oldGoods = cartGoods.get(index);
                // 已在购物车的单品，替换购物车中的商品信息
                cartGoods.set(index, RecommendGoods.getRecommendGoods(goods, oldGoods.getQuantity()));
            } else {
                // 未在购物车的单品，新增到购物车
                cartGoods.add(RecommendGoods.getRecommendGoods(goods, 0));
            }
        }
        refreshCartAmount();
        ToastUtils.showToast(FormatUtils.getString(R.string.waiting_for_you));
    }

    public void onLibraryClick(View view) {
        ActivityNavigator.openConfirmPush(activity, storeLibrary, visitInfo, true, visitType);
    }

    /**
     * Returns the first index whose goodsId equals the argument, or -1; all callers first check
     * that goodsId is positive.
     */
    public static int findGoodsIndex(long goodsId) {
        for (int i = 0; i < cartGoods.size(); i++) {
            if (cartGoods.get(i).getGoodsId() == goodsId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Removes at most one entry, the first match, and goodsId takes precedence over bundleId. The
     * total is recomputed even when nothing was removed.
     */
    public static void removeFromCart(RecommendGoods goods) {
        if (goods.getGoodsId() > 0) {
            for (int i = 0; i < cartGoods.size(); i++) {
                if (cartGoods.get(i).getGoodsId() == goods.getGoodsId()) {
                    cartGoods.remove(i);
                    break;
                }
            }
        }else if(goods.getBundleId() > 0){
            for (int i = 0; i < cartGoods.size(); i++) {
                if (cartGoods.get(i).getBundleId() == goods.getBundleId()) {
                    cartGoods.remove(i);
                    break;
                }
            }
        }

        refreshCartAmount();
    }
}
