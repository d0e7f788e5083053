/*
 * Checks whether a phone number already has an account before a store is linked to it. checkPhone
 * validates the input and queries the server by number. From the returned account info it either
 * opens the captcha step for a new account, asks for store info to be completed, shows an
 * already-linked notice, or confirms and submits the link through submitBind. Both requests share
 * one loading dialog, which also serves as a busy flag. dispose() cancels both requests and hides
 * the dialog.
 */
package app.store.library.edit;

import android.app.Activity;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.account.StoreRecordCheckAccountDataBean;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.o0.ConfirmDialog;

public class PhoneAccountViewModel implements Stateful {

    private Activity activity;
    private long storeId;
    private Disposable checkSubscription;
    private Disposable submitSubscription;
    private LoadingDialog loadingDialog;

    public PhoneAccountViewModel(Activity activity, long storeId) {
        this.activity = activity;
        this.storeId = storeId;
    }

    private void showErrorDialog(String content) {
        if (FormatUtils.isEmpty(content)) return;
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(content);
        dialog.setSingleButton(R.string.i_know, null);
        dialog.show();
    }

    public void checkPhone(String phone) {
        // A visible loading dialog means a lookup or link request is still running, so repeated
        // taps are ignored.
        if (loadingDialog!=null && loadingDialog.isShowing()){
            return;
        }

        if (FormatUtils.isEmpty(phone)){
            ToastUtils.showWarning(R.string.work_enter_phone_hint);
            return;
        }

        // Only the length is checked. A 10-digit entry gets the format error dialog, while any
        // 11-character string is sent.
        if (phone.length() != 11){
            showErrorDialog("输入的手机号码格式有误\n请重新输入");
            return;
        }

        // Created on the first valid lookup. submitBind uses it and is only reached after this
        // point.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(activity);
        Observable<StoreRecordCheckAccountDataBean> observable = Api.INSTANCE.getReceiptApi()
                .findStoreByAccount(phone)// check account
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss);

        Consumer<StoreRecordCheckAccountDataBean> consumer =
                bean -> {
                    StoreRecordCheckAccountDataBean.StoreRecordAccountInfo accountInfo = bean.getAccountInfo();
                    loadingDialog.dismiss();
                    // A null account info is treated like a missing account, so the user goes on
                    // to the captcha page for this phone.
                    if (accountInfo == null || !accountInfo.isAccountExist()) {
                        ActivityNavigator.openCreateAccountCaptcha(activity, storeId, phone);
                    } else if (!accountInfo.isFullRecord()) {
                        ConfirmDialog accountDialog = new ConfirmDialog(activity);
                        accountDialog.setTitle("该账号已存在，但是需要补充门店信息才能关联！");
                        accountDialog.setLeftButton(R.string.re_enter, null);
                        accountDialog.setRightButton(R.string.got_to_full, view -> {
                            ActivityNavigator.openCreateAccountTimePrompt(activity, storeId, accountInfo.getStoreId(), phone);
                        });
                        accountDialog.show();
                    } else if (accountInfo.isSubmitInterrelate()) {
                        ToastUtils.showInfo("该门店已完成普查并开通账号，如需调整请前往门店详情页");
                    } else {
                        ConfirmDialog accountDialog = new ConfirmDialog(activity);
                        accountDialog.setTitle("该账号已存在，且门店已完善，是否关联？");
                        accountDialog.setLeftButton(R.string.re_enter, null);
                        accountDialog.setRightButton(R.string.sure_match, view -> {
                            submitBind(accountInfo.getStoreId());
                        });
                        accountDialog.show();
                    }
                };

        // Errors appear as a dialog with the throwable's message. An empty message shows nothing.
        ErrorConsumer errorConsumer = new ErrorConsumer(throwable -> showErrorDialog(throwable.getMessage()));
        errorConsumer.silent();

        checkSubscription = observable.subscribe(consumer, errorConsumer);
    }

    /**
     * Links storeId with the existing account's store and returns to the homepage store tab on
     * success.
     */
    private void submitBind(Long otherStoreId) {
        submitSubscription = Api.INSTANCE.getVisitApi()
                .interrelateStore(storeId,otherStoreId,"submit")
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    ToastUtils.showSuccess(R.string.submit_success);
                    ActivityNavigator.openHomepageStoreTab(activity);
                }, new ErrorConsumer());
    }

    @Override
    public void dispose() {
        RxUtils.dispose(checkSubscription, submitSubscription);
        // The dialog is hidden here because a disposed request never reaches doOnTerminate.
        if (loadingDialog != null) loadingDialog.dismiss();
    }
}
