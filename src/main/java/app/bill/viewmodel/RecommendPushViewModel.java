/*
 * Drives the screen that confirms recommended goods and pushes them for a store. The constructor
 * totals counts and prices, then rebuildItems groups the goods into titled sections inside items,
 * the list that the adapter shows and every later step reads. A push goes through onPushClick, a
 * confirm dialog when mode is 1, then pushGoods, which sends the built request to a check call. An
 * empty check result goes straight to submitPush; otherwise the user either keeps the cart with
 * alerts or accepts automatic adjustments that are then pushed. The enabled flag blocks the push
 * button while calls run.
 */
package app.bill.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.helper.ToggleEvent;
import app.helper.Preferences;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.recommend.CheckResult;
import com.telveto.salesman.model.bean.recommend.PostPush;
import com.telveto.salesman.model.bean.recommend.PostPushRecommendBean;
import com.telveto.salesman.model.bean.recommend.PushTypeBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.bill.view.CheckResultAdapter;
import com.telveto.salesman.module.bill.view.ConfirmPushAdapter;
import com.telveto.salesman.module.bill.view.CorfirmPushActivity;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendPushViewModel extends BaseObservable implements Stateful {

    private CorfirmPushActivity activity;
    public ObservableBoolean empty = new ObservableBoolean(false);
    public ObservableBoolean enabled = new ObservableBoolean(true);
    public ObservableField<String> goodsCountText = new ObservableField<>();
    public ObservableField<String> originTotalText = new ObservableField<>();
    public ObservableField<String> discountPriceText = new ObservableField<>();
    ArrayList<RecommendGoods> recommendGoods = new ArrayList<>();
    private List<Object> items = new ArrayList<>();
    private LoadingDialog loadingDialog;

    private int mode;
    public ObservableBoolean visibleFlag = new ObservableBoolean(false);

    private StoreVisitInfoDataBean storeVisitInfo;

    private StoreLibrary storeLibrary;

    public RecommendPushViewModel(ArrayList<RecommendGoods> recommendGoods, CorfirmPushActivity activity, StoreLibrary storeLibrary, StoreVisitInfoDataBean storeVisitInfo, boolean visibleFlag,
                                  int mode) {
        this.activity = activity;
        this.storeLibrary = storeLibrary;

        this.storeVisitInfo = storeVisitInfo;

        this.visibleFlag.set(visibleFlag);

        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage("正在核对商品和活动配额...");

        this.loadingDialog = loadingDialog;

        this.mode = mode;


        // Null or empty input marks the screen empty and returns early, leaving the texts unset
        // and items empty.
        if (recommendGoods == null || recommendGoods.isEmpty()) {
            empty.set(true);
            return;
        }
        empty.set(false);

        int totalItems = 0;
        double totalPriceDiscount = 0;
        double originTotal = 0;

        for (int i = 0; i < recommendGoods.size(); i++) {
            RecommendGoods goods = recommendGoods.get(i);
            // Counts units, not distinct goods: quantities 3 and 2 give 5.
            totalItems += goods.getQuantity();
            //基本单位差价
            double priceDiscount = goods.getPrice() - goods.getActuallyPrice();

            // The discount is the base-unit price gap scaled to sales units and quantity, e.g.
            // (5.0 - 4.5) * 12 * 2 = 12.0.
            totalPriceDiscount += priceDiscount * (double) goods.getSalesUnitFactor() * goods.getQuantity();

            // Uses the actual sales-unit price, e.g. 18.0 * 3 = 54.0. Later, ConfirmPushAdapter
            // updates these texts when an amount changes or a goods is deleted.
            originTotal += goods.getActuallySalesUnitFactorPrice() * goods.getQuantity();
        }

        goodsCountText.set(FormatUtils.getString(R.string.goods_count_format, totalItems));
        originTotalText.set(FormatUtils.getString(R.string.goods_origin_total_price, FormatUtils.formatRmb(originTotal)));
        discountPriceText.set(FormatUtils.getString(R.string.goods_discount_price, FormatUtils.formatRmb(totalPriceDiscount)));

        // The caller's list is kept as is, and rebuildItems reads from it.
        this.recommendGoods = recommendGoods;

        rebuildItems();
    }

    /**
     * 构建推单数据
     */
    private PostPushRecommendBean buildPushBean() {
        PostPushRecommendBean goodsPushBean = new PostPushRecommendBean();

        List<PostPush> pushList = new ArrayList();

        List<PostPush> bundlePushList = new ArrayList<>();

        // Reads items rather than recommendGoods. Section headers are skipped by the type check,
        // and suggestion lines appended by applySuggestions are included. Goods with a quantity of
        // 0 or below are left out.
        for (Object item : items) {
            if (item instanceof RecommendGoods) {
                RecommendGoods goods = (RecommendGoods) item;
                if(goods.getQuantity() <=0){
                    continue;
                }
                // A positive bundleId sends the line as a bundle. Otherwise it becomes a goods
                // line, flagged 1 when it belongs to an activity (activityId > 0).
                if(goods.getBundleId() > 0){
                    bundlePushList.add(new PostPush(goods.getPushType(), goods.getQuantity(), goods.getBundleId(), 1));
                }else{
                    PostPush postPush = new PostPush(goods.getPushType(), goods.getGoodsId(), goods.getQuantity(), goods.getActivityId() > 0 ? 1 : 0,
                            goods.getActivityId(), goods.getGoodsSellTimesStr());
                    postPush.setSourceGoodsBarcode(goods.getSourceGoodsBarcode());
                    postPush.setBarcode(goods.getBarcode());

                    pushList.add(postPush);
                }
            }
        }

        goodsPushBean.setBundlePushList(bundlePushList);
        goodsPushBean.setGoodsPushList(pushList);

        // The push duration is in whole seconds: time since in_time plus any saved all_time. For
        // example, 90,000 ms elapsed plus 30,000 saved gives 120. all_time counts as 0 when
        // absent.
        long inTime = Preferences.getInstance().getLong("in_time");
        long allTime = 0;

        if(Preferences.getInstance().contains("all_time")){
            allTime = Preferences.getInstance().getLong("all_time");
        }

        goodsPushBean.setPushDurationSec((System.currentTimeMillis() - inTime + allTime) / 1000);

        return goodsPushBean;
    }

    /**
     * 重构数据
     */
    public void rebuildItems() {
        List<Object> replenishList = new ArrayList<>();
        List<Object> oftenList = new ArrayList<>();
        List<Object> hotList = new ArrayList<>();
        List<Object> activityList = new ArrayList<>();

        // Each goods joins only the first matching group, in the order replenish, often-bought,
        // hot sale, promotion. Goods that match none are left out of items.
        for (Object item : recommendGoods) {
            if (item instanceof RecommendGoods) {
                RecommendGoods goods = (RecommendGoods) item;
                if (goods.isReplenish()) {
                    replenishList.add(goods);
                } else if (goods.isOftenbuy()) {
                    oftenList.add(goods);
                } else if (goods.isAgenthotsales()) {
                    hotList.add(goods);
                } else if (goods.isPromotion()) {
                    activityList.add(goods);
                }
            }
        }

        // items is cleared before refilling, so each call replaces the previous lines instead of
        // adding to them. Each header takes its type from the first goods of its group.
        this.items.clear();
        if (replenishList.size() > 0) {
            PushTypeBean pushTypeBean = new PushTypeBean().setTitle("补货商品").setType(((RecommendGoods) replenishList.get(0)).getPushType());
            this.items.add(pushTypeBean);
            this.items.addAll(replenishList);
        }
        if (oftenList.size() > 0) {
            PushTypeBean pushTypeBean = new PushTypeBean().setTitle("常购商品").setType(((RecommendGoods) oftenList.get(0)).getPushType());
            this.items.add(pushTypeBean);
            this.items.addAll(oftenList);
        }
        if (hotList.size() > 0) {
            PushTypeBean pushTypeBean = new PushTypeBean().setTitle("热销商品").setType(((RecommendGoods) hotList.get(0)).getPushType());
            this.items.add(pushTypeBean);
            this.items.addAll(hotList);
        }

        // Promotion goods are grouped by activity title, keeping input order within a group.
        // HashMap gives no fixed order, so the order of activity sections can vary.
        Map<String, List<Object>> map = new HashMap<>();

        for (Object object : activityList) {

            RecommendGoods goods = (RecommendGoods) object;

            if (map.containsKey(goods.getActivityTitle())) {
                map.get(goods.getActivityTitle()).add(object);
            } else {
                List<Object> list = new ArrayList<>();
                list.add(object);
                map.put(goods.getActivityTitle(), list);
            }
        }

        for (Map.Entry<String, List<Object>> massageEntry : map.entrySet()) {

            String activityTitle = massageEntry.getKey();
            List<Object> activityGoodsList = massageEntry.getValue();

            PushTypeBean pushTypeBean = new PushTypeBean().setTitle(activityTitle).setType(((RecommendGoods) activityGoodsList.get(0)).getPushType());
            this.items.add(pushTypeBean);
            this.items.addAll(activityGoodsList);
        }

        // Property id 9 is raised only after items holds the complete new list.
        notifyPropertyChanged(9);
    }

    //上架按钮
    public void onPushClick(View view) {
        // Mode 1 asks for confirmation first; any other mode checks and pushes at once.
        if (mode == 1) {
            showContinuePushDialog();
        } else {
            pushGoods();
        }
    }

    /**
     * 点击清空购物车
     */
    public void onClearCartClick() {
        // Does nothing on an empty cart. Confirming clears the shown items and the shared cart
        // through ScanMatchViewModel.
        if (empty.get()) return;

        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setTitle(R.string.clear_cart_prompt_title);
        messageDialog.setLeftButton(R.string.cancel, null);
        messageDialog.setRightButton("确定", v -> {
            empty.set(true);
            items.clear();
            ScanMatchViewModel.clearCart();
        });
        messageDialog.show();
    }

    /**
     * 商品总数
     */
    public int totalQuantity() {
        int totalQuantity = 0;
        // Headers are skipped by the type check. submitPush refuses to send when this sum is 0 or
        // below.
        for (Object item : items) {
            if (item instanceof RecommendGoods) {
                RecommendGoods archiveGoods = (RecommendGoods) item;
                totalQuantity += archiveGoods.getQuantity();
            }
        }
        return totalQuantity;
    }
    //适配数据
    public static void setAdapterItems(RecyclerView recyclerView, List<Object> items) {
        // An empty list returns early, so the adapter keeps what it last showed. A non-empty list
        // assumes a ConfirmPushAdapter is attached.
        if (items.isEmpty()) return;
        ConfirmPushAdapter adapter = (ConfirmPushAdapter) recyclerView.getAdapter();
        adapter.setItems(items);
    }

    /**
     * 商品列表
     */
    public List<Object> getItems() {
        // Returns the live list that rebuildItems, clearing and applySuggestions change, not a
        // snapshot.
        return items;
    }

    /**
     * 推单
     */
    public void pushGoods() {

        // The bean is built once and reused for submitPush when the check reports nothing, so the
        // checked and the pushed requests match.
        final PostPushRecommendBean postPush = buildPushBean();

        Api.INSTANCE.getNoticeApi().confirmPushRecommend(storeLibrary.getStoreId(), postPush)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {

                    // The loading dialog covers only the check call. The button stays disabled
                    // until the push is submitted, an error occurs or the adjustment dialog shows.
                    loadingDialog.show();
                    enabled.set(false);

                })
                .doOnTerminate(() -> {
                    // Runs after success or error, so the dialog closes whether the check succeeds
                    // or fails.
                    loadingDialog.dismiss();
                })
                .doOnError(throwable -> enabled.set(true))
                .subscribe(checkResultDataBean -> {

                    // An empty result list means no adjustment is needed. Otherwise the left
                    // button only records the alerts and rebuilds items without pushing, while the
                    // right one applies the suggested amounts and pushes.
                    if (checkResultDataBean.getConfirmResultList().isEmpty()) {
                        submitPush(postPush);
                    } else {
                        // Re-enabled before the dialog shows, so the user can push again after
                        // cancelling.
                        enabled.set(true);
                        MessageDialog messageDialog = new MessageDialog(activity);
                        messageDialog.setTitleText("根据最新库存和活动情况\n建议对以下商品的数量进行调整");
                        messageDialog.setLeftButton("取消", v -> applyShopcartAlerts(checkResultDataBean.getConfirmResultList()));
                        messageDialog.setRightButton("自动调整并推送", v -> applySuggestions(checkResultDataBean.getConfirmResultList()));
                        messageDialog.setCustomView(createCheckResultView(checkResultDataBean.getConfirmResultList()));
                        messageDialog.show();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 继续上架弹框
     */
    public void showContinuePushDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setLeftButton(R.string.cancel, true, null);
        // Continuing runs the full check-and-push path in pushGoods.
        confirmDialog.setRightButton(R.string.continue_push, false, v -> pushGoods());
        confirmDialog.setIconResource(R.drawable.icon_dialog_notice);
        confirmDialog.setMessageText(FormatUtils.getString(R.string.continue_push_prompt));
        confirmDialog.show();

    }

    /**
     * Each result updates the first goods in items matching its goods id or bundle id. When the
     * suggested original amount is positive and the discounted amount is not below zero, the goods
     * keeps the discounted amount and a new line without
     * activity carries the original amount, e.g. 2 and 3. A suggestion of 0 is applied (> -1); -1
     * or below is not.
     */
    private void applySuggestions(List<CheckResult> results) {

        List<Object> suggestionGoods = new ArrayList<>();

        for (CheckResult result : results) {
            for (Object item : items) {
                if (item instanceof RecommendGoods) {
                    RecommendGoods goods = (RecommendGoods) item;

                    // For a goods match, the branches try both amounts, then only the discounted
                    // amount, then only the original. The break ends the scan for this result only
                    // after a quantity was set. A match with neither amount above -1 lets later
                    // goods with the same id be checked.
                    if(result.getGoodsId() > 0 && result.getGoodsId() == goods.getGoodsId()) {

                        if (result.getSuggestDiscountAmount() > -1 && result.getSuggestOriginAmount() > 0){
                            goods.setQuantity(result.getSuggestDiscountAmount());

                            // The extra line copies the ids, barcodes and push type, with discount
                            // price 0 and activity 0, so buildPushBean sends it as a non-activity
                            // goods line.
                            RecommendGoods suggestionGoodsItem = new RecommendGoods();

                            suggestionGoodsItem.setGoodsId(goods.getGoodsId());
                            suggestionGoodsItem.setPushType(goods.getPushType());
                            suggestionGoodsItem.setDiscountPrice(0d);
                            suggestionGoodsItem.setActivityId(0);
                            suggestionGoodsItem.setSourceGoodsBarcode(goods.getSourceGoodsBarcode());
                            suggestionGoodsItem.setBarcode(goods.getBarcode());
                            suggestionGoodsItem.setSourceGoodsBarcode(goods.getSourceGoodsBarcode());
                            suggestionGoodsItem.setQuantity(result.getSuggestOriginAmount());

                            suggestionGoods.add(suggestionGoodsItem);
                            break;
                        }else if (result.getSuggestDiscountAmount() > -1) {
                            goods.setQuantity(result.getSuggestDiscountAmount());
                            break;
                        } else if (result.getSuggestOriginAmount() > -1) {
                            goods.setQuantity(result.getSuggestOriginAmount());
                            break;
                        }
                    }

                    // A bundle match takes only the discounted amount. A bundle whose suggestion
                    // is -1 or below is left unchanged.
                    if(result.getBundleId() > 0 && result.getBundleId() == goods.getBundleId()) {
                        if (result.getSuggestDiscountAmount() > -1 && result.getBundleId() > 0) {
                            goods.setQuantity(result.getSuggestDiscountAmount());
                            break;
                        }
                    }
                }
            }
        }

        // Quantities set above survive the rebuild because items holds the same objects as
        // recommendGoods.
        applyShopcartAlerts(results);

        // Added after the rebuild, which refills items from the cart and would drop these lines.
        items.addAll(suggestionGoods);

        // A new bean is built from the adjusted items rather than reusing the checked one.
        submitPush(buildPushBean());
    }

    private void applyShopcartAlerts(List<CheckResult> results) {

        for (CheckResult result : results) {
            // Each alert goes on the first goods in recommendGoods that matches the goods id or
            // bundle id. rebuildItems then refreshes items from that list.
            for (RecommendGoods goods : recommendGoods) {
                if (result.getGoodsId() > 0 && result.getGoodsId() == goods.getGoodsId()) {
                    goods.setShopcartAlert(result.getShopcartAlert());
                    break;
                }

                if(result.getBundleId() > 0 && result.getBundleId() == goods.getBundleId()) {
                    goods.setShopcartAlert(result.getShopcartAlert());
                    break;
                }
            }
        }

        rebuildItems();
    }

    //检查结果列表
    public RecyclerView createCheckResultView(List<CheckResult> checkResults) {
        RecyclerView recyclerView = new RecyclerView(activity);
        // The view is full width, with its height wrapped to its content, for the dialog's custom
        // view area.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CheckResultAdapter adapter = new CheckResultAdapter();
        // Stable ids are set before the adapter is attached, because RecyclerView rejects this
        // change once the adapter has observers.
        adapter.setHasStableIds(true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setResults(checkResults);

        return recyclerView;
    }

    //推送数据
    private void submitPush(PostPushRecommendBean postPush) {
        // Stops before any request when the quantities sum to 0 or less, e.g. after every
        // suggestion was 0, and re-enables the button.
        if (totalQuantity() <=0) {
            ToastUtils.showToast("商品全部售罄,请重新选择");
            enabled.set(true);
            return;
        }
        Api.INSTANCE.getNoticeApi().pushRecommend(storeLibrary.getStoreId(), postPush)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> enabled.set(false))
                .doOnError(throwable -> enabled.set(true))
                .subscribe(response -> {

                    ToastUtils.showSuccess(FormatUtils.getString(R.string.goods_push_success));
                    loadingDialog.dismiss();
                    empty.set(true);
                    items.clear();

                    // Once both timing keys are removed, all_time no longer adds to a later
                    // duration.
                    Preferences.getInstance().remove("in_time");
                    Preferences.getInstance().remove("all_time");

                    //推单成功标记
                    RxBus.getInstance().post(new ToggleEvent(true));

                    // The shared cart is cleared too. Then the result screen opens with the goods
                    // count, category count and duration from the response.
                    ScanMatchViewModel.clearCart();

                    ActivityNavigator.openRecommendResult(activity, response.getGoodsCount(), response.getCategoryCount(), response.getPushDurationMin(),
                            storeLibrary, storeVisitInfo);
                }, new ErrorConsumer());
    }

}
