/*
 * Holds the bill the user has selected and carries out the actions offered on it: opening its
 * trace record or its detail page, and cancelling it after a confirmation dialog. Every action
 * reads the shared selectedBill field, which toggleBill sets beforehand. Each action uses the
 * after-sales id when it is positive and the bill id otherwise. A successful cancel edits the
 * selected bill in place, notifies its observers and posts it on RxBus so other screens can
 * reload.
 */
package app.bill.ui;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.BillMainHolder;
import app.helper.FormatUtils;
import app.helper.RxBus;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;
import api.BillService;

import io.reactivex.Observable;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.model.bean.commom.DataBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.label.LabelAlign;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelShape;
import com.telveto.salesman.ui.label.LabelTextView;

public class BillCancelActions {
    private LoadingDialog loadingDialog;
    private Activity activity;
    /**
     * Every action reads this without a null check, so a bill must be selected through toggleBill
     * before any of them runs.
     */
    public ObservableField<BillMain> selectedBill = new ObservableField<>();

    public BillCancelActions(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);
    }

    /**
     * ObservableField.set only notifies when the new value differs from the held one, so choosing
     * the same bill object again calls notifyChange to make bound views update anyway.
     */
    public void toggleBill(BillMain bill) {
        if (selectedBill.get() == bill) {
            selectedBill.notifyChange();
        } else {
            selectedBill.set(bill);
        }
    }


    public void openRecord(View v) {
        // A positive after-sales id opens the after-sales trace with -1 in the bill-id slot; zero
        // or negative falls back to the bill id, with -1 in the after-sales slot.
        final long afsId = selectedBill.get().getAfsId();
        if (afsId > 0) {
            ActivityNavigator.openBillTrace(v.getContext(), -1, afsId);
        } else {
            ActivityNavigator.openBillTrace(v.getContext(), selectedBill.get().getBillId(), -1);
        }
    }

    public void onCancelClick(View v) {
        // Uses the bill's own cancel description when it has one, else a confirmation built from
        // the agent name; only the right button goes on to cancelBill, the left one just closes.
        String msg;
        if (FormatUtils.isEmpty(selectedBill.get().getCancelDesc())) {
            msg = FormatUtils.getString(R.string.sure_to_cancel_bill, selectedBill.get().getAgentName());
        } else {
            msg = selectedBill.get().getCancelDesc();
        }
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitleText(msg);
        dialog.setLeftButton(R.string.back, (View.OnClickListener) null);
        dialog.setRightButton(R.string.cancel_bill, v1 -> cancelBill());
        dialog.show();
    }


    public void openDetail(View v) {
        // Same choice as openRecord, except that the after-sales branch passes 0 rather than -1 as
        // the bill id.
        final long afsId = selectedBill.get().getAfsId();
        if (afsId > 0) {
            ActivityNavigator.openBillDetail(v.getContext(), 0, afsId);
        } else {
            ActivityNavigator.openBillDetail(v.getContext(), selectedBill.get().getBillId(), -1);
        }
    }


    private Observable<WrappedBean<DataBean>> buildCancelRequest() {
        // Picks the endpoint by the same after-sales-id test that the navigation methods use.
        final long afsId = selectedBill.get().getAfsId();
        final BillService orderApi = Api.INSTANCE.getOrderApi();
        BillMain bill = selectedBill.get();
        if (afsId > 0) {
            return orderApi.cancelAfterSales(bill.getAfsId());
        } else {
            return orderApi.cancelBill(bill.getBillId());
        }
    }

    private void cancelBill() {
        // The request is bound to the activity lifecycle until DESTROY, so the activity must be a
        // BaseActivity or the cast fails. The loading dialog shows on subscribe and is dismissed
        // when the request completes or errors; failures go to ErrorConsumer.
        buildCancelRequest()
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(((BaseActivity) activity).lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> {
                    ToastUtils.showSuccess(R.string.cancel_success);
                    // The local bill is put into a cancelled state instead of being reloaded: it
                    // is no longer cancellable, gets the cancelled status text, and its cash back
                    // is cleared.
                    selectedBill.get().setCanCancelBill(false);
                    selectedBill.get().setChiStatus(FormatUtils.getString(R.string.bill_status_cancel));
                    selectedBill.get().setAccumCashBack(false);
                    selectedBill.get().setCashBackMoney(0);
                    // The fields changed on the same object, so set would not notify; notifyChange
                    // refreshes the bindings, and the RxBus post reaches listeners such as
                    // BillListViewModel, which reloads its list.
                    selectedBill.notifyChange();
                    RxBus.getInstance().post(new BillMainHolder(selectedBill.get()));
                }, new ErrorConsumer());
    }

    /**
     * Renders the label left-aligned with a square shape.
     */
    public static void bindLabel(LabelTextView labelTextView, LabelInfo labelInfo) {
        labelTextView.bindLabel(labelInfo, LabelAlign.LEFT, LabelShape.SQUARE);
    }
}
