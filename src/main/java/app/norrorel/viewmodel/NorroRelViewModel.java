/*
 * Builds the recommendation list for one store. loadData fetches the store's recommended goods and
 * turns each non-empty group into a title row followed by a goods row. It tags every goods item
 * with a push type string and ends the list with a footer row. registerClickEvent listens on the
 * RxBus for RecommendGoodsHolder events and routes each one by that push type to the matching list
 * screen, so the tags set in loadData decide where a click leads. After a successful load,
 * startCountdown refreshes currentTime every second while the app is in the foreground, for
 * countdown views bound to it.
 */
package app.norrorel.viewmodel;

import android.view.View;

import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import app.common.LoadStatus;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import api.GoodsRecommendService;
import app.helper.ActivityNavigator;
import app.helper.RecommendGoodsHolder;
import b.f.a.h.app.ActivityStack;
import app.helper.RxBus;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.PromotionBean;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.recommend.TempNorroRelFootBean;
import com.telveto.salesman.model.bean.recommend.TempNorroRelRecyclerViewBean;
import com.telveto.salesman.model.bean.recommend.TempNorroRelTitleBean;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.model.bean.store.StoreVisitInfoDataBean;
import com.telveto.salesman.module.norrorel.view.NorroRelActivity;
import com.telveto.salesman.module.norrorel.view.NorroRelAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NorroRelViewModel extends BaseListViewModel {
    public ObservableInt loadStatus = LoadStatus.create();

    /**
     * Shared clock for countdown bindings, seeded at creation and reset from the system time by
     * startCountdown and its timer.
     */
    public ObservableLong currentTime = new ObservableLong(System.currentTimeMillis());
    private NorroRelActivity activity;
    private StoreLibrary store;
    private StoreVisitInfoDataBean visitInfo;
    private int type;
    /**
     * Mixed rows (title, goods and footer beans) for the adapter; setDataList refills this same
     * instance rather than replacing it.
     */
    private List<Object> dataList = new ArrayList<>();
    private Disposable clickEventDisposable;
    private Disposable countdownDisposable;
    /**
     * Checked on every tick, so a tick already queued when stopCountdown runs does not move the
     * clock.
     */
    private boolean countingDown;

    public NorroRelViewModel(NorroRelActivity activity, StoreLibrary store, StoreVisitInfoDataBean visitInfo, int type) {
        super();
        this.activity = activity;
        this.store = store;
        this.visitInfo = visitInfo;
        this.type = type;

        // The click handler reads activity, store, visitInfo and type only when an event arrives,
        // so they are assigned first; subscribing before the first load gives every rendered item
        // a route.
        registerClickEvent();

        loadData();
    }

    private void registerClickEvent() {
        // 点击跳转的事件的注册（点击特价。。。）
        if (clickEventDisposable != null && !clickEventDisposable.isDisposed()) clickEventDisposable.dispose();

        clickEventDisposable = RxBus.getInstance().toObservable(RecommendGoodsHolder.class).subscribe(event -> {
            // Only the three tags set in loadData are handled and any other value is ignored; a
            // null push type would throw, as a switch on a null String does.
            switch (event.goods.getPushType()) {
                // 老板常购买的商品
                case "oftenBuy":
                    ActivityNavigator.openOftenBuyList(activity, store, visitInfo, type);
                    break;
                // 周边热卖的商品
                case "agentHotSales":
                    ActivityNavigator.openHotSellList(activity, store, visitInfo, type);
                    break;
                case "promotion":
                    // Promotion items also pass their activity id so the list opens on that one
                    // activity.
                    ActivityNavigator.openPromotionList(activity, store, visitInfo, type, event.goods.getActivityId());
                    break;
            }
        });
    }

    public void release() {
        if (clickEventDisposable != null && !clickEventDisposable.isDisposed()) clickEventDisposable.dispose();
    }

    public List<Object> getDataList() {
        return dataList;
    }

    /**
     * 倒计时
     */
    public void startCountdown() {

        // Disposes any running timer first, so each successful reload restarts the clock instead
        // of stacking another interval.
        stopCountdown();

        countingDown = true;
        // Updates the clock at once instead of waiting a full second for the first tick.
        currentTime.set(System.currentTimeMillis());
        //倒计时的定时器
        countdownDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Background ticks are dropped; because the value is read from the system
                    // clock rather than counted, the first foreground tick catches up.
                    if (countingDown && ActivityStack.getInstance().isInForeground()) {  //app在前台 才计数
                        currentTime.set(System.currentTimeMillis());
                    }
                }, e -> Logger.e("countdownSubscription：%s", e));
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        countingDown = false;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) countdownDisposable.dispose();
    }

    public void loadData() {
        dataList.clear();
        GoodsRecommendService recommendService = Api.INSTANCE.getCartApi();
        // The request shows loading through the base class, is cut off when the activity is
        // destroyed, registers its disposable on subscribe, and hides the refresh indicator on
        // success or error.
        recommendService.getNorroRelGoods(store.getStoreId())
                .compose(super.loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(() -> super.hideRefreshingDelayed())
                .subscribe(bean -> {
                    /** 准备数据 */
                    List<Object> temp = new ArrayList<>();

                    // 老板常购商品信息列表
                    List<RecommendGoods> oftenEnoughList = bean.getOftenEnoughList();
                    // 周边热卖商品
                    List<RecommendGoods> agentHotSalesList = bean.getAgentHotSalesList();
                    // 营销活动列表
                    List<PromotionBean> activitiesAndGoods = bean.getActivitiesAndGoods();

                    /** 1.处理老板常购 */
                    if (!oftenEnoughList.isEmpty()) {
                        // Row order is often-bought group, hot-sales group, one group per
                        // promotion, then the footer; with both groups filled and 2 promotions
                        // that is 2 + 2 + 2×2 + 1 = 9 rows.
                        temp.add(new TempNorroRelTitleBean().setTitle("老板最常购买的商品"));
                        // This tag is what the RxBus handler switches on to pick the target
                        // screen.
                        for (RecommendGoods goods : oftenEnoughList) goods.setPushType("oftenBuy");

                        TempNorroRelRecyclerViewBean tempData = new TempNorroRelRecyclerViewBean();
                        tempData.setGoodsList(oftenEnoughList);
                        // Whether a "show more" entry appears comes from the server flag for this
                        // group.
                        tempData.setShowMore(bean.isOftenEnoughShowMore());

                        temp.add(tempData);
                    }

                    /** 2.处理周边热卖 */
                    if (!agentHotSalesList.isEmpty()) {
                        temp.add(new TempNorroRelTitleBean().setTitle("当地最近热卖的商品"));
                        for (RecommendGoods goods : agentHotSalesList) goods.setPushType("agentHotSales");

                        TempNorroRelRecyclerViewBean tempData = new TempNorroRelRecyclerViewBean();
                        tempData.setGoodsList(agentHotSalesList);
                        tempData.setShowMore(bean.isAgentHotSalesShowMore());

                        temp.add(tempData);
                    }

                    /** 3.处理营销活动数据 */
                    for (PromotionBean promotionBean : activitiesAndGoods) {
                        // Promotion titles also carry the activity's start and end dates.
                        temp.add(new TempNorroRelTitleBean()
                                .setTitle(promotionBean.getActivity().getTitle())
                                .setStartDate(promotionBean.getActivity().getStartDate())
                                .setEndDate(promotionBean.getActivity().getEndDate()));

                        for (RecommendGoods goods : promotionBean.getContentList())
                            goods.setPushType("promotion");

                        TempNorroRelRecyclerViewBean tempData = new TempNorroRelRecyclerViewBean();
                        tempData.setGoodsList(promotionBean.getContentList());
                        // Only promotion goods rows carry the Promotion object itself.
                        tempData.setPromotion(promotionBean.getActivity());
                        tempData.setShowMore(promotionBean.isShowMore());

                        temp.add(tempData);
                    }

                    // The footer is always appended, so even a response with no goods yields one
                    // row.
                    temp.add(new TempNorroRelFootBean(store, visitInfo, type));
                    setDataList(temp);
                    // The countdown starts only after a successful load; the error path below
                    // leaves it untouched.
                    startCountdown();
                }, new ErrorConsumer(e -> {
                    onRequestError(e);
                    Logger.d("------>NetworkAction%s%s%s", e.getCode(), e.getCause(), e.getMessage());
                }));
    }

    /**
     * 跳转至账单列表
     */
    public void onBillListClick(final View v) {
        // Opens the bill-based recommendation screen with the same store, visit info and type.
        ActivityNavigator.openBillRecommend(activity, store, visitInfo, type);
    }

    /**
     * 新增补货单
     * 跳转到补货单详情
     */
    public void onAddReplenishClick(final View v) {
        // The false flag opens the confirm screen for a new replenishment order.
        ActivityNavigator.openConfirmPush(activity, store, visitInfo, false, type);
    }


    /**
     * 智能推荐为空时，到商品列表中新建补货单
     */
    public void onEmptyReplenishClick(final View v) {
        // Same screen as onAddReplenishClick but with the flag true, used when the recommendations
        // are empty.
        ActivityNavigator.openConfirmPush(activity, store, visitInfo, true, type);
    }

    /**
     * Static binding helper that pushes the list into the view's adapter; any adapter other than
     * NorroRelAdapter throws ClassCastException.
     */
    public static void bindDataList(PtrLuffyRecyclerView view, List<Object> list) {
        ((NorroRelAdapter) view.getAdapter()).setDataList(list);
    }

    public void setDataList(List<Object> list) {
        dataList.clear();
        dataList.addAll(list);
        // Notifies bound observers of the change by the property id after the contents are
        // swapped.
        notifyPropertyChanged(14);
    }
}
