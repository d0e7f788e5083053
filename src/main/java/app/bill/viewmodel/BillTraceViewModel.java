/*
 * Loads the tracking record for an order, or for an after-sales case when a trace id is given, and
 * publishes it through an observable field that a binding adapter passes to the list's adapter.
 * The request starts in the constructor, so creating the object triggers the network call.
 */
package app.bill.viewmodel;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import api.BillService;

import io.reactivex.Observable;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.bill.BillTrace;
import com.telveto.salesman.model.bean.bill.BillTraceDataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.module.bill.view.BillTraceAdapter;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class BillTraceViewModel extends BaseListViewModel {

    private long billId;
    private long traceId;

    public ObservableField<BillTrace> traces = new ObservableField<>();

    public BillTraceViewModel(long billId, long traceId) {
        this.billId = billId;
        this.traceId = traceId;

        loadTraces();
    }

    /**
     * A traceId above 0 wins: billId 7 with traceId 3 asks for after-sales trace 3, while traceId
     * 0 or below falls back to bill 7's trace.
     */
    public Observable<WrappedBean<BillTraceDataBean>> createTraceRequest() {
        BillService billService = Api.INSTANCE.getOrderApi();
        return traceId > 0L ? billService.getAfterSalesTrace(traceId) : billService.getBillTrace(billId);
    }

    /**
     * Begins with onRequestStart and hides the refresh indicator on success or error; only the
     * tracing part of the reply is stored, and errors go to onRequestError.
     */
    public void loadTraces() {
        createTraceRequest()
                .compose(new UnwrapTransformer<BillTraceDataBean>())
                .doOnSubscribe(this::onRequestStart)
                .doOnTerminate(this::hideRefreshingDelayed)
                .map(BillTraceDataBean::getTracing)
                .subscribe(traces::set, new ErrorConsumer(this::onRequestError));
    }

    @BindingAdapter("trace")
    public static void bindTrace(PtrLuffyRecyclerView view, BillTrace trace) {
        BillTraceAdapter adapter = (BillTraceAdapter) view.getAdapter();
        adapter.setTrace(trace);
    }

}
