/*
 * Shows a bill or an after-sales order and lets the user cancel it. A positive afsId switches both
 * the detail load and the cancel call to after-sales endpoints, and it is also the only case in
 * which cancelable is true. The constructor starts loadBill, which fills bill, details and
 * bundles. onCancelClick asks for confirmation, and cancelBill then sends the cancel, updates the
 * loaded bill in place and announces it on RxBus.
 */
package app.bill.viewmodel;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.BillMainHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.LoadingTransformer;
import app.net.api.ProgressTransformer;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseViewModel;
import com.telveto.salesman.model.bean.bill.BillDetail;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.model.bean.bill.BillMainDetailDataBean;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.model.bean.goods.Package;
import com.telveto.salesman.module.bill.view.BillDetailAdapter;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BillCancelViewModel extends BaseViewModel {

    public ObservableField<BillMain> bill = new ObservableField<>();
    private List<BillDetail> details = new ArrayList<>();
    private List<Package> bundles = new ArrayList<>();
    public ObservableBoolean cancelable = new ObservableBoolean();

    private Activity activity;
    private LoadingDialog progressDialog;
    private long billId;
    private long afsId;

    public BillCancelViewModel(Activity activity, long billId, long afsId) {
        this.activity = activity;
        this.progressDialog = new LoadingDialog(activity);
        this.billId = billId;
        this.afsId = afsId;
        cancelable.set(afsId > 0);
        loadBill();
    }

    // an after-sales id, when present, takes precedence over the bill id
    public io.reactivex.Observable<WrappedBean<DataBean>> getCancelObservable() {
        // Without an after-sales id this reads the loaded bill, so loadBill must have succeeded
        // first.
        return afsId > 0 ? Api.INSTANCE.getOrderApi().cancelAfterSales(afsId)
                : Api.INSTANCE.getOrderApi().cancelBill(bill.get().getBillId());
    }

    public io.reactivex.Observable<WrappedBean<BillMainDetailDataBean>> getDetailObservable() {
        return afsId > 0 ? Api.INSTANCE.getOrderApi().getAfterSalesDetail(afsId)
                : Api.INSTANCE.getOrderApi().getBillDetail(billId);
    }

    public List<BillDetail> getDetails() {
        return details;
    }

    public List<Package> getBundles() {
        return bundles;
    }

    public void loadBill() {
        getDetailObservable()
                .compose(new LoadingTransformer<>(this))
                .map(BillMainDetailDataBean::getBill)
                .subscribe((dataBean) -> {
                    // The main bill, its lines and its bundles all come from the single response,
                    // so the three stay consistent.
                    bill.set(dataBean.getMain());
                    setDetails(dataBean.getDetails());
                    setBundles(dataBean.getBundleList());
                }, new ErrorConsumer());
    }


    public void setDetails(List<BillDetail> details) {
        // Refills the same list that getDetails returns, so references to it stay valid; a null
        // argument would throw in addAll.
        this.details.clear();
        this.details.addAll(details);
        notifyPropertyChanged(50);
    }

    public void setBundles(List<Package> bundles) {
        // Refills the list returned by getBundles in place rather than replacing it.
        this.bundles.clear();
        this.bundles.addAll(bundles);
        notifyPropertyChanged(22);
    }

    public static void bindBillView(LuffyRecyclerView view, List<BillDetail> details, BillMain bill, List<Package> bundles) {
        // The adapter must be a BillDetailAdapter, and it receives bill, details and bundles
        // together.
        BillDetailAdapter adapter = (BillDetailAdapter) view.getAdapter();
        adapter.setData(bill, details, bundles);
    }

    public void onCancelClick(View v) {
        // Nothing is offered until the bill has loaded.
        if (bill.get() == null) return;

        // A non-empty cancel description from the server replaces the default prompt, which names
        // the agent.
        String message = FormatUtils.isEmpty(bill.get().getCancelDesc()) ?
                FormatUtils.getString(R.string.sure_to_cancel_bill, bill.get().getAgentName()) :
                bill.get().getCancelDesc();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText(message);
        dialog.setLeftButton(R.string.back, (View.OnClickListener) null);
        // Only the right button triggers the cancel request.
        dialog.setRightButton(R.string.cancel_bill, view -> cancelBill());
        dialog.show();
    }

    private void cancelBill() {
        getCancelObservable()
                .compose(new ProgressTransformer<>(this))
                .doOnSubscribe(disposable -> progressDialog.show())
                .doOnTerminate(progressDialog::dismiss)
                .subscribe(dataBean -> {
                    ToastUtils.showSuccess(R.string.cancel_success);
                    // The bill is changed in place, so setting the same instance again would not
                    // notify; notifyChange is what makes bound views refresh.
                    bill.get().setCanCancelBill(false);
                    bill.get().setChiStatus(FormatUtils.getString(R.string.bill_status_cancel));
                    bill.notifyChange();
                    // Posts the updated bill so other screens listening on RxBus can update their
                    // copy.
                    RxBus.getInstance().post(new BillMainHolder(bill.get()));
                }, new ErrorConsumer());
    }
}
