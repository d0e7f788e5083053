/*
 * Loads and pages the bill list for one store, keyword or bill type within a chosen date range,
 * and keeps the loaded bills in memory for binding. setStoreFilter or configureTitle records the
 * filter and calls subscribeBillUpdates. That method listens on RxBus for edited bills until the
 * activity is destroyed, then starts the first load. loadBills picks one of four order API calls,
 * merges the page into bills and raises property id 47, and the binder setBillItems hands the list
 * to the adapter. Date-range and store-name changes reload from offset 0.
 */
package app.bill.viewmodel;

import androidx.databinding.ObservableField;

import com.orhanobut.logger.Logger;
import app.helper.BillMainHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.net.api.Api;
import app.net.api.ErrorConsumer;

import io.reactivex.Observable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.model.bean.bill.BillMainListDataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.bill.BillTypeEnum;
import com.telveto.salesman.module.store.bill.view.BillListAdapter;
import com.telveto.salesman.ui.CalendarRangeDialog;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillListViewModel  extends BaseListViewModel {

    private BaseActivity lifecycleHost;
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<Date> startDate = new ObservableField<>();
    public ObservableField<Date> endDate = new ObservableField<>();
    public ObservableField<String> billListInfo = new ObservableField<>();

    public ObservableField<String> nonWaterSalesAmountText = new ObservableField<>();

    private CalendarRangeDialog datePicker;

    private List<BillMain> bills = new ArrayList<>();

    private String storeName;
    private long storeId;

    private BillTypeEnum billType;

    private PtrLuffyRecyclerView recyclerView;

    public BillListViewModel(BaseActivity activity, PtrLuffyRecyclerView recyclerView) {
        lifecycleHost = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * 监听订单列表更新
     */
    private void subscribeBillUpdates() {
        // Patches the matching loaded bill in place by bill id, stopping at the first match.
        // Property 47 is raised even when no bill matched. Errors are only logged, which ends this
        // subscription.
        RxBus.getInstance().toObservable(BillMainHolder.class)
            .compose(com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleHost.lifecycle(), com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
            .subscribe(billMainHolder -> {
                for (BillMain billMain : bills) {
                    if (billMain.getBillId() == billMainHolder.bill.getBillId()) {
                        billMain.setCanCancelBill(billMainHolder.bill.isCanCancelBill());
                        billMain.setChiStatus(billMainHolder.bill.getChiStatus());
                        //是否参与返现
                        billMain.setAccumCashBack(billMainHolder.bill.isAccumCashBack());
                        //返现金额
                        billMain.setCashBackMoney(billMainHolder.bill.getCashBackMoney());
                        //返现状态
                        billMain.setCashBackStatus(billMainHolder.bill.getCashBackStatus());
                        break;
                    }
                }

                notifyPropertyChanged(47);
            }, throwable -> Logger.d("---->%s", throwable));

        // Loads the first page, replacing any list, once updates are being watched.
        loadBills(true);
    }

    public List<BillMain> getBills() {
        return bills;
    }

    public void showDatePicker() {
        // The dialog is created once and reused, and its listener routes the picked range to
        // onDateRangeChanged.
        if (datePicker == null) {
            datePicker = new CalendarRangeDialog();
            BillListViewModel viewModel = this;
            datePicker.setListener((start, end) -> viewModel.onDateRangeChanged(start, end));
        }
        datePicker.show(lifecycleHost);
    }

    /**
     * Returns this for chaining after storing the filter. billType must be non-null before any
     * load.
     */
    public BillListViewModel setStoreFilter(long storeId, String storeName, BillTypeEnum billType) {
        this.storeName = storeName;
        this.storeId = storeId;
        this.billType = billType;

        subscribeBillUpdates();

        return this;
    }

    public BillListViewModel configureTitle(long storeId, String storeName, BillTypeEnum billType) {
        this.storeId = storeId;
        this.billType = billType;
        // A null billType throws NullPointerException here, as switching on a null enum does. For
        // BILL_NORMAL, an empty storeName gives the history title; otherwise the name is inserted
        // into the store format.
        switch (billType) {
            case BILL_FREE:
                titleText.set(FormatUtils.getString(R.string.my_orders));
                break;
            case BILL_NORMAL:
                if (FormatUtils.isEmpty(storeName)) {
                    titleText.set(FormatUtils.getString(R.string.history_bill));
                } else {
                    titleText.set(FormatUtils.getString(R.string.store_bill_format, storeName));
                }
                break;
            case BILL_PICK_UP:
                titleText.set(FormatUtils.getString(R.string.my_pick_up_orders));
                break;
            default:
                titleText.set(FormatUtils.getString(R.string.bill));
                break;
        }

        subscribeBillUpdates();

        return this;
    }

    /**
     * 加载订单列表
     */
    public void loadBills(boolean refresh) {

        // Paging is by item count. A refresh starts at 0; otherwise, with 40 bills loaded, the
        // request asks for offset 40 and the next 20.
        int offset = refresh ? 0 : bills.size();

        String startDateString = FormatUtils.formatDate(startDate.get(), null);
        String endDateString = FormatUtils.formatDate(endDate.get(), null);

        String billSource = billType.getType();

        Observable<WrappedBean<BillMainListDataBean>> bills = null;
        // A non-negative storeId with BILL_NORMAL uses listBills when storeName is empty, else
        // listBillsByGoods with storeName as the query. BILL_FREE searches with storeName as the
        // keyword, and BILL_PICK_UP lists after-sales records. Any other case, such as BILL_NORMAL
        // with storeId -1, leaves the request null.
        if (storeId >= 0L && billType == BillTypeEnum.BILL_NORMAL) {
            if (FormatUtils.isEmpty(storeName)) {
                bills = Api.INSTANCE.getOrderApi().listBills(storeId, billSource,  startDateString, endDateString, offset, 20);
            } else {
                bills = Api.INSTANCE.getOrderApi().listBillsByGoods(storeId, storeName, billSource, startDateString, endDateString, offset, 20);
            }
        } else if (billType == BillTypeEnum.BILL_FREE) {
            bills = Api.INSTANCE.getOrderApi().listBillsByKeyword(storeName, billSource, startDateString, endDateString, offset, 20);
        } else if (billType == BillTypeEnum.BILL_PICK_UP) {
            bills = Api.INSTANCE.getOrderApi().listAfterSales(null, null, 20, offset, startDateString, endDateString);
        }

        // When no call matched, nothing is requested and no state changes.
        if (bills == null) return;

        // The call is bound to the host's lifecycle through the inherited bindLifecycle, and
        // failures go to onRequestError through ErrorConsumer.
        bills.compose(this.<BillMainListDataBean>bindLifecycle(lifecycleHost))
                .subscribe(response -> {
                        billListInfo.set(response.getBillListInfo());
                        nonWaterSalesAmountText.set(response.getNonWaterSalesAmountString());

                        // The list is cleared only after a successful response, so a failed
                        // refresh keeps the old bills.
                        if (refresh) this.bills.clear();
                        this.bills.addAll(response.getBills());

                        // A full page of 20 allows another load, while 13 results end paging. A
                        // final page of exactly 20 costs one extra request that returns fewer.
                        loadingMore.set(response.getBills().size() == 20);

                        notifyPropertyChanged(47);
                    }, new ErrorConsumer(this::onRequestError));
    }

    /**
     * 修改时间
     * @param start 开始时间
     * @param end 结束时间
     */
    private void onDateRangeChanged(Date start, Date end) {
        // Dates are stored before loadBills runs, because it reads them to build the request.
        startDate.set(start);
        endDate.set(end);

        PtrLuffyRecyclerView ptrRV = this.recyclerView;
        // recyclerView may be null. When present, the refresh shows its loading view and jumps to
        // the top, because the list is replaced.
        if (ptrRV != null) {
            ptrRV.setShowLoadingViewWhenRefresh(true);
            recyclerView.getRecyclerView().scrollToPosition(0);
        }

        loadBills(true);
    }

    public void onStoreNameChanged(String storeName) {
        this.storeName = storeName;

        // Unlike a date change, this leaves the scroll position as it is.
        PtrLuffyRecyclerView ptrRV = this.recyclerView;
        if (ptrRV != null) {
            ptrRV.setShowLoadingViewWhenRefresh(true);
        }

        loadBills(true);
    }

    // Binding Methods

    public static void setBillItems(PtrLuffyRecyclerView recyclerView, List<BillMain> bills) {
        // This binding adapter assumes the RecyclerView already holds a BillListAdapter; otherwise
        // the cast fails.
        BillListAdapter adapter = (BillListAdapter) recyclerView.getAdapter();
        adapter.setBills(bills);
    }
}
