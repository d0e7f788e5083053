/*
 * Holds the selected bill of a detail screen and carries out its actions: opening the bill's
 * detail or trace page and cancelling it after a confirmation dialog, plus two static helpers for
 * images and labels. All actions read the shared selectedBill field, which toggleBill sets
 * beforehand. Each action uses the after-sales id when it is positive and the bill id otherwise. A
 * successful cancel marks the bill cancelled in place, notifies its observers and posts it on
 * RxBus so other screens can reload.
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
import com.telveto.salesman.ui.BillIntroductionView;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.MessageDialog;
import com.telveto.salesman.ui.label.LabelAlign;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelShape;
import com.telveto.salesman.ui.label.LabelTextView;

import java.util.List;

public class BillDetailActions {
    private LoadingDialog loadingDialog;
    private Activity activity;

    /**
     * Every action dereferences this directly, so toggleBill must have stored a bill before any of
     * them is called.
     */
    public ObservableField<BillMain> selectedBill = new ObservableField<>();

    public BillDetailActions(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);
    }

    /**
     * Reselecting the same object would make ObservableField.set a no-op, so notifyChange is
     * called instead to force bound views to redraw.
     */
    public void toggleBill(BillMain bill) {
        if (selectedBill.get() == bill) {
            selectedBill.notifyChange();
        } else {
            selectedBill.set(bill);
        }
    }

    public void openDetail(View v) {
        // Navigates from the held activity rather than the clicked view's context; a positive
        // after-sales id goes with 0 as the bill id, otherwise the bill id goes with -1.
        final long afsId = selectedBill.get().getAfsId();
        if (afsId > 0) {
            ActivityNavigator.openBillDetail(activity, 0, afsId);
        } else {
            ActivityNavigator.openBillDetail(activity, selectedBill.get().getBillId(), -1);
        }
    }

    public void openRecord(View v) {
        // Same id choice for the trace page, with -1 in whichever id slot is not filled.
        final long afsId = selectedBill.get().getAfsId();
        if (afsId > 0) {
            ActivityNavigator.openBillTrace(activity, -1, afsId);
        } else {
            ActivityNavigator.openBillTrace(activity, selectedBill.get().getBillId(), -1);
        }
    }

    public void onCancelClick(View v) {
        // The bill's cancel description wins when it is non-empty; otherwise the agent name is
        // formatted into the standard confirmation text. Only the right button calls cancelBill.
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


    private Observable<WrappedBean<DataBean>> buildCancelRequest() {
        // After-sales records and plain bills are cancelled through different endpoints, chosen by
        // whether the after-sales id is positive.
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
        // Bound to the activity lifecycle until DESTROY, so the activity must be a BaseActivity.
        // doFinally dismisses the loading dialog on success, on error and on disposal, including
        // disposal when the activity is destroyed mid-request.
        buildCancelRequest()
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(((BaseActivity) activity).lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doFinally(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> {
                    ToastUtils.showSuccess(R.string.cancel_success);
                    // The cancelled state is applied locally (not cancellable, cancelled status
                    // text, no cash back) rather than by fetching the bill again.
                    selectedBill.get().setCanCancelBill(false);
                    selectedBill.get().setChiStatus(FormatUtils.getString(R.string.bill_status_cancel));
                    selectedBill.get().setAccumCashBack(false);
                    selectedBill.get().setCashBackMoney(0);
                    // The changes were made on the same object, so observers need an explicit
                    // notifyChange; the RxBus post lets list screens reload.
                    selectedBill.notifyChange();
                    RxBus.getInstance().post(new BillMainHolder(selectedBill.get()));
                }, new ErrorConsumer());
    }

    /**
     * Passes the image URL list straight to the introduction view.
     */
    public static void bindImages(BillIntroductionView billIntroductionView, List<String> images) {
        billIntroductionView.setImageUrlList(images);
    }

    /**
     * Renders the label left-aligned with a square shape.
     */
    public static void bindLabel(LabelTextView labelTextView, LabelInfo labelInfo) {
        labelTextView.bindLabel(labelInfo, LabelAlign.LEFT, LabelShape.SQUARE);
    }
}
