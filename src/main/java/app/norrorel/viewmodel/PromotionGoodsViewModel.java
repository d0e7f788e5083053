/*
 * Drives the goods list of one promotion activity for one store. Goods are paged 20 at a time and
 * filtered by the brand and series picked in a filter view; the brand and series options for that
 * filter are loaded once. Results land in goodsList, brandNames and seriesNames, and each update
 * raises a property-change notification for bindings. A one-minute timer refreshes currentTime
 * only after resumeCountdown has set countingDown and while the app is in the foreground.
 * pauseCountdown stops those updates and release disposes the timer.
 */
package app.norrorel.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import app.common.LoadStatus;
import app.net.api.ErrorConsumer;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;
import api.GoodsRecommendService;
import app.helper.FormatUtils;
import b.f.a.h.app.ActivityStack;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.PostPromotionListBean;
import com.telveto.salesman.model.bean.recommend.Promotion;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.model.bean.store.StoreLibrary;
import com.telveto.salesman.module.norrorel.view.CommonGoodsAdapter;
import com.telveto.salesman.module.norrorel.view.PromotionGoodsListActivity;
import com.telveto.salesman.ui.filterview.BrandSeriesFilter;
import com.telveto.salesman.ui.filterview.BrandSeriesFilterView;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PromotionGoodsViewModel extends BaseListViewModel implements BrandSeriesFilter.OnFilterSelectedListener {
    public ObservableInt loadStatus = LoadStatus.create();
    public ObservableField<String> title = new ObservableField<>();
    private List<RecommendGoods> goodsList = new ArrayList<>();
    private PromotionGoodsListActivity activity;
    private StoreLibrary store;
    private Disposable countdownDisposable;
    private List<String> brandNames = new ArrayList<>();
    private List<String> seriesNames = new ArrayList<>();
    private GoodsRecommendService recommendService = Api.INSTANCE.getCartApi();
    // 倒计时控制变量
    public ObservableLong currentTime = new ObservableLong(System.currentTimeMillis());
    /**
     * Stays false until resumeCountdown, so the timer started in the constructor changes nothing
     * before then.
     */
    private boolean countingDown;
    public ObservableField<Promotion> promotion = new ObservableField<>();
    private long activityId;
    /**
     * Comma-separated selections from the filter; an empty string means no filter.
     */
    private String selectedBrand = "", selectedSeries = "";

    public PromotionGoodsViewModel(PromotionGoodsListActivity activity, StoreLibrary store, long activityId) {
        this.activity = activity;
        this.store = store;
        this.activityId = activityId;

        // The timer, the first page and the filter options start independently, so the two
        // requests may finish in either order.
        startCountdown();
        loadPromotionGoods(true);
        loadBrandSeries();
    }

    private void loadBrandSeries() {
        recommendService.getBrandSeries(activityId, store.getStoreId())
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .subscribe(bean -> {
                    setBrandList(bean.getBrandList());
                    setSeriesList(bean.getSeriesList());
                }, new ErrorConsumer(false));
    }

    private void startCountdown() {
        //倒计时的定时器
        countdownDisposable = Observable.interval(60 * 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (countingDown && ActivityStack.getInstance().isInForeground()) {
                        currentTime.set(System.currentTimeMillis());
                    }
                }, e -> Logger.e("countdownSubscription：%s", e));
    }

    public void release() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) countdownDisposable.dispose();
    }

    public List<String> getBrandList() {
        return brandNames;
    }

    public List<RecommendGoods> getGoodsList() {
        return goodsList;
    }

    public List<String> getSeriesList() {
        return seriesNames;
    }

    public void resumeCountdown() {
        countingDown = true;
        currentTime.set(System.currentTimeMillis());
    }

    public void pauseCountdown() {
        countingDown = false;
    }


    /**
     * 设置营销活动商品数据
     *
     * @param beanList 数据列表
     */
    public void setGoodsList(List<RecommendGoods> beanList, Promotion promotion) {
        // Stored even when null; a null promotion only skips stamping the activity title onto the
        // goods.
        this.promotion.set(promotion);

        int size = beanList.size();
        for (int i = 0; i < size; i++) {
            if (promotion != null) {
                beanList.get(i).setActivityTitle(promotion.getTitle());
            }
        }

        // Appends rather than replaces; loadPromotionGoods clears the list first on a refresh.
        goodsList.addAll(beanList);
        notifyPropertyChanged(62);
    }

    /**
     * 获取品牌（营销活动商品）
     */
    public void setBrandList(List<String> brandPosition) {
        brandNames.clear();
        brandNames.addAll(brandPosition);
        notifyPropertyChanged(37);
    }

    /**
     * 获取系列（营销活动商品）
     */
    public void setSeriesList(List<String> seriesName) {
        seriesNames.clear();
        seriesNames.addAll(seriesName);
        notifyPropertyChanged(4);
    }

    public void loadPromotionGoods(boolean pullToRefresh) {
        // A refresh asks from offset 0, while loading more continues after the rows already held,
        // e.g. 40 loaded gives offset 40.
        int startIndex = pullToRefresh ? 0 : goodsList.size();
        String brandList = selectedBrand, seriesList = selectedSeries;
        // The "all" labels from the filter mean no filter, so they become empty strings.
        if (brandList.equals(FormatUtils.getString(R.string.all_brand)))
            brandList = "";
        if (seriesList.equals(FormatUtils.getString(R.string.all_series)))
            seriesList = "";

        // "A,B" becomes [A, B], and an empty selection becomes an empty list.
        List<String> brandArray = FormatUtils.isEmpty(brandList) ? new ArrayList<>(): Arrays.asList(brandList.split(","));
        List<String> seriesArray = FormatUtils.isEmpty(seriesList) ? new ArrayList<>(): Arrays.asList(seriesList.split(","));
        // Page size 20 must match the full-page check in the success handler.
        PostPromotionListBean bean = new PostPromotionListBean(startIndex, 20, store.getStoreId(), activityId, brandArray, seriesArray);

        recommendService.getActivityGoods(bean)
                .compose(super.loadingTransformer())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> super.onRequestStart(disposable))
                .doOnTerminate(() -> super.hideRefreshingDelayed())
                .subscribe(bean1 -> {
                    // The list is cleared only on success, so a failed refresh keeps the rows
                    // already shown.
                    if (pullToRefresh)
                        goodsList.clear();
                    if (bean1.getActivity() != null)
                        title.set(bean1.getActivity().getTitle());
                    setGoodsList(bean1.getContentList(), bean1.getActivity());
                    // A full page of 20 may mean more remain and passes true; a short page such as
                    // 13 passes false.
                    setLoadingMore(bean1.getContentList().size() >= 20);
                }, new ErrorConsumer(e -> super.onRequestError(e)));
    }

    @Override
    public void onFilterSelected(String brand, String series) {
        selectedBrand = brand;
        selectedSeries = series;
        loadPromotionGoods(true);
    }

    /**
     * The view's adapter must be a CommonGoodsAdapter.
     */
    public static void bindGoodsList(PtrLuffyRecyclerView view, List<RecommendGoods> list) {
        ((CommonGoodsAdapter) view.getAdapter()).setGoods(list);
    }

    /**
     * Static binding helpers forward the brand names, and below the series names, to the filter
     * view.
     */
    public static void bindBrandData(BrandSeriesFilterView view, List<String> list) {
        view.setBrandData(list);
    }

    public static void bindSeriesData(BrandSeriesFilterView view, List<String> list) {
        view.setSeriesData(list);
    }
}
