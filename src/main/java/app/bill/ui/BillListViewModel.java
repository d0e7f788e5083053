/*
 * Backs a paged bill list with store, goods and date filters and summary statistics. Both
 * constructors end in initFilter, which, when no filter bean is known yet, first fetches query
 * shortcuts to pick the date filter and then calls refresh. refresh and loadNextPage both go
 * through fetchBills, which replaces or extends the single bills list that the view gets through
 * getBills and bindBills. Each filter setter updates its field and label text, then reloads from
 * the first page, and any bill posted on RxBus triggers the same reload.
 */
package app.bill.ui;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import app.helper.ActivityNavigator;
import app.helper.BillMainHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.rx.RxSchedulers;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.account.UserConfigDataBean;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.model.bean.bill.BillMainListDataBean;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.other.FilterDate;
import com.telveto.salesman.model.bean.other.FilterDateBean;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.module.store.bill.view.BillListAdapter;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillListViewModel extends BaseViewModel {
    private BaseActivity pageHost;
    private BillTypeEnum billType;
    private Long storeId;
    private Long goodsId;
    private FilterDate dateFilter;
    private List<BillMain> bills = new ArrayList<>();
    private FilterDateBean filterBean;

    public ObservableBoolean createEnabled = new ObservableBoolean();
    public ObservableBoolean filterTimeEnabled = new ObservableBoolean();

    /**
     * Starts true and is set again by every filter change; a successful page load clears it.
     */
    public ObservableBoolean needsRefresh = new ObservableBoolean(true);
    public ObservableField<String> dateText = new ObservableField<>();
    public ObservableField<String> storeText = new ObservableField<>(FormatUtils.getString(R.string.bill_filter_all_store));
    public ObservableField<String> goodsText = new ObservableField<>(FormatUtils.getString(R.string.bill_filter_all_goods));
    /**
     * Shows '-' until the stats arrive and whenever a goods filter is active.
     */
    public ObservableField<String> billCountText = new ObservableField<>("-");
    public ObservableField<String> billAmountText = new ObservableField<>("-");
    public ObservableField<String> nonWaterAmountText = new ObservableField<>("-");
    public ObservableBoolean displayStat = new ObservableBoolean(false);

    private Disposable listSubscription;
    private Disposable configSubscription;
    private Disposable eventSubscription;

    /**
     * Uses the normal bill type and never requests the user config, so createEnabled stays false
     * for lists built here. A null filterBean still makes initFilter fetch the shortcuts.
     */
    public BillListViewModel(BaseActivity activity, FilterDateBean filterBean, FilterDate dateFilter) {
        this.pageHost = activity;
        this.billType = BillTypeEnum.BILL_NORMAL;
        this.dateFilter = dateFilter;
        this.filterBean = filterBean;
        this.filterTimeEnabled.set(filterBean != null && filterBean.isFilterTimeEnable());
        dateText.set(dateFilter == null ? null : this.dateFilter.getTitle());
        initFilter();
        subscribeRefresh();
    }

    private void subscribeRefresh() {
        // Any BillMainHolder posted on RxBus, such as after a bill is cancelled, reloads the first
        // page on the main thread; errors are only logged.
        eventSubscription = RxBus.getInstance()
                .toObservable(BillMainHolder.class)
                .compose(RxSchedulers.ioToMain())
                .subscribe(billMainHolder -> refresh(), e -> Logger.d("---->%s", e));
    }

    private void subscribeUserConfig() {
        // Responses without a user config are filtered out, which leaves createEnabled unchanged.
        configSubscription = Api.INSTANCE.getLoginApi().getParamConfig()
                .compose(new UnwrapTransformer<>())
                .filter(UserConfigDataBean::isHasUserConfig)
                .map(UserConfigDataBean::getConfig)
                .subscribe(userConfigBean -> {
                    // True only when the config allows goods-free returns and this list shows
                    // pick-up bills.
                    createEnabled.set(userConfigBean.isHasGoodsFreeReturn() && billType == BillTypeEnum.BILL_PICK_UP);
                }, new ErrorConsumer(false));
    }

    private void fetchBills(boolean isNewRequest) {
        // Disposing the previous request first means a late response for an earlier page or filter
        // cannot clear or append to the list.
        RxUtils.dispose(listSubscription);
        // 新请求从头加载，否则从已加载的条数接着分页
        int offset = isNewRequest ? 0 : bills.size();
        String startTime = dateFilter == null ? null : dateFilter.getStartTime();
        String endTime = dateFilter == null ? null : dateFilter.getEndTime();
        // This local variable holds the type string and shadows the enum field, hence the
        // this.billType test below.
        String billType = this.billType.getType();
        Observable<WrappedBean<BillMainListDataBean>> observable = null;

        // Pick-up lists use the after-sales endpoint; other types need a non-empty type string.
        // Both request pages of 20, but the two calls take limit and offset in opposite order.
        if (this.billType == BillTypeEnum.BILL_PICK_UP) {
            observable = Api.INSTANCE.getOrderApi().listAfterSales(storeId, goodsId, 20, offset, startTime, endTime);
        } else if (FormatUtils.isNotEmpty(billType)) {
            observable = Api.INSTANCE.getOrderApi().listBillsByGoodsId(storeId, goodsId, billType, startTime, endTime, offset, 20);
        }

        // With no usable type, no request is made and the list stays as it was.
        if (observable == null) return;
        final int f_offset = offset;
        listSubscription = observable
                .compose(new LoadingTransformer<>(this))
                .subscribe(billMainListDataBean -> {
                    displayStat.set(billMainListDataBean.isDisplayStat());
                    // Summary stats come from the first page of a query with no goods filter; a
                    // goods filter resets them to '-', and later pages leave them alone. Example:
                    // goodsId null and offset 20, so neither branch runs.
                    if (goodsId == null && f_offset == 0) {
                        billCountText.set(billMainListDataBean.getPartitionBillCount());
                        billAmountText.set(billMainListDataBean.getPartitionBillAmount());
                        nonWaterAmountText.set(billMainListDataBean.getPartitionNonWaterSalesAmount());
                    } else if (goodsId != null) {
                        billCountText.set("-");
                        billAmountText.set("-");
                        nonWaterAmountText.set("-");
                    }
                    // 刷新列表
                    if (f_offset == 0) {
                        // A first page replaces the contents, while later pages append; the same
                        // list object is the one getBills hands to the binding.
                        bills.clear();
                    }
                    List<BillMain> recentBills = billMainListDataBean.getBills();
                    bills.addAll(recentBills);
                    notifyPropertyChanged(38);
                    // A full page of 20 means more may follow: 20 items pass true, 7 pass false.
                    setRefreshing(recentBills.size() == 20);
                    needsRefresh.set(false);
                    // Marks failure when the accumulated list is still empty after this page.
                    setFailed(bills.isEmpty());
                }, new ErrorConsumer());
    }

    public List<BillMain> getBills() {
        return bills;
    }

    public void openFilter() {
        ActivityNavigator.openFilterDate(pageHost, filterBean, dateFilter);
    }

    public void loadNextPage() {
        fetchBills(false);
    }

    public void refresh() {
        fetchBills(true);
    }

    public static void bindBills(LuffyRecyclerView recyclerView, List<BillMain> bills) {
        // The recycler view's adapter must be a BillListAdapter, or the cast fails.
        BillListAdapter billListAdapter = (BillListAdapter) recyclerView.getAdapter();
        billListAdapter.setBills(bills);
    }

    /**
     * With a filter bean already known it loads the first page at once; otherwise it first fetches
     * query shortcuts, derives the default date filter from them, and then loads.
     */
    public void initFilter() {
        if (filterBean != null) {
            refresh();
            return;
        }
        // This request occupies listSubscription, so unsubscribeAll disposes it, and so does a
        // fetchBills call that starts before it returns.
        listSubscription = Api.INSTANCE.getSettingApi()
                .getQueryShortcuts()
                .compose(new LoadingTransformer<>(this))
                .subscribe(filterDateBean -> {
                    this.filterBean = filterDateBean;
                    this.dateFilter = filterDateBean == null ? null : filterDateBean.getDefaultDate(dateFilter);
                    filterTimeEnabled.set(filterDateBean != null && filterDateBean.isFilterTimeEnable());
                    dateText.set(dateFilter == null ? null : this.dateFilter.getTitle());
                    refresh();
                }, new ErrorConsumer());
    }

    public void filterByStore(long storeId, String storeName) {
        // An id of zero or less means all stores: filterByStore(0, name) clears storeId and shows
        // the all-stores text instead of the name.
        this.storeId = storeId > 0 ? storeId : null;
        storeText.set(this.storeId == null ? FormatUtils.getString(R.string.bill_filter_all_store) : storeName);
        needsRefresh.set(true);
        refresh();
    }

    public void unsubscribeAll() {
        // Stops the list request, the user-config request and the RxBus listener; without this
        // call the listener stays subscribed.
        RxUtils.dispose(listSubscription, eventSubscription, configSubscription);
    }

    public void filterByDate(FilterDate dateFilter) {
        this.dateFilter = dateFilter;
        // Shows the filter's selected time, whereas initFilter and the first constructor show its
        // title.
        dateText.set(dateFilter == null ? null : dateFilter.getSelectedTime());
        needsRefresh.set(true);
        refresh();
    }

    public void filterByGoods(long goodsId, String goodsName) {
        // Same rule as filterByStore: zero or less means all goods, which also lets the summary
        // stats come back on the next first page.
        this.goodsId = goodsId > 0 ? goodsId : null;
        goodsText.set(this.goodsId == null ? FormatUtils.getString(R.string.bill_filter_all_goods) : goodsName);
        needsRefresh.set(true);
        refresh();
    }

    /**
     * Builds a list for one store and bill type. filterBean starts null, so initFilter fetches the
     * query shortcuts, and only this constructor requests the user config that can enable
     * creation.
     */
    public BillListViewModel(BaseActivity activity, Store store, BillTypeEnum billType) {
        this.pageHost = activity;
        this.billType = billType;
        if (store != null) {
            storeId = store.getStoreId();
            storeText.set(store.getTitle());
        }
        initFilter();
        subscribeUserConfig();
        subscribeRefresh();
    }

    public void onAddClick(View v) {
        // Does nothing unless the user config has set createEnabled.
        if (createEnabled.get()) {
            ActivityNavigator.openFilterStoreName(pageHost, true);
        }
    }
}
