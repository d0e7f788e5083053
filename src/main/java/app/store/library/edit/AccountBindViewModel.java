/*
 * Drives the account-binding screen, which checks a typed account with an SMS captcha before
 * linking stores. Sending a captcha disables the button, saves the account and send time in
 * Preferences, and starts a 60-second countdown that turns the button back on. The constructor
 * reads those same preferences to resume an unfinished countdown when the screen is recreated.
 * Submitting a captcha verifies it with the server, and the returned account info picks one of
 * four outcomes: open account creation, ask for store info to be completed, show an already-linked
 * notice, or confirm and submit the store link. dispose() cancels all four requests and the timer.
 */
package app.store.library.edit;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.Preferences;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.account.StoreRecordCheckAccountDataBean;
import com.telveto.salesman.ui.LoadingDialog;
import com.telveto.salesman.ui.o0.ConfirmDialog;

import java.util.concurrent.TimeUnit;

public class AccountBindViewModel implements Stateful {

    /**
     * Bound to the send-captcha button. It is false while a send is in flight or the countdown is
     * running.
     */
    public ObservableBoolean captchaEnabled = new ObservableBoolean(true);
    /**
     * The button label switches between the fixed prompt and the remaining-seconds text while the
     * countdown runs.
     */
    public ObservableField<String> captchaText = new ObservableField<>(FormatUtils.getString(R.string.get_captche_number));

    private Activity activity;
    private long storeId;
    private String account;
    private Disposable captchaSubscription;
    private Disposable timerSubscription;
    private Disposable checkSubscription;
    private Disposable submitSubscription;
    private LoadingDialog loadingDialog;
    /**
     * Seconds left in the current countdown, lowered by one on each timer tick.
     */
    private int remainSeconds;
    public AccountBindViewModel(Activity activity, long storeId, String account) {

        this.activity = activity;
        this.storeId = storeId;
        this.account = account;
        restoreCaptchaCountdown();
    }

    /**
     * Resumes the cooldown only when the last captcha went to this same account. Otherwise
     * captchaEnabled keeps its default of true.
     */
    private void restoreCaptchaCountdown() {
        if (account == null) {
            return;
        }

        long nowTime = System.currentTimeMillis();
        // A missing time defaults to now, so the difference is 0. That falls into the else branch,
        // which removes the key.
        long lastSentTime = Preferences.getInstance().getLong("last_sent_account_captcha_time", nowTime);
        // The millisecond difference is cast to int before it is divided. Example: a send 45,000
        // ms ago gives 45, so the countdown resumes at 15.
        int diffSeconds = (int) (nowTime - lastSentTime) / 1000;

        String lastPhoneNumber = Preferences.getInstance().getString("last_sent_account_captcha_number");
        if (FormatUtils.isNotEmpty(lastPhoneNumber) && lastPhoneNumber.equals(account)) {
            // Zero is excluded along with 60 and above, so a send within the same second counts as
            // expired.
            if (diffSeconds < 60 && diffSeconds > 0) { // 60 seconds
                startCountdown(60 - diffSeconds);
                captchaEnabled.set(false);
            } else {
                Preferences.getInstance().remove("last_sent_account_captcha_time");
                captchaEnabled.set(true);
            }
        }
    }

    public void onSendCaptchaClick(View v) {
        if (captchaEnabled.get()) {
            sendCaptcha();
        }
    }

    public void onCaptchaSubmit(String captcha) {
        if (FormatUtils.isEmpty(captcha)) {
            ToastUtils.showWarning(R.string.enter_captcha);
        } else {
            checkAccount(captcha);
        }
    }

    /**
     * The button is disabled before the request so repeated taps cannot send twice. Only the error
     * path turns it back on; on success the countdown does that.
     */
    private void sendCaptcha() {
        captchaEnabled.set(false);

        captchaSubscription = Api.INSTANCE.getCustomerApi().sendCaptcha(account)
                .compose(new UnwrapTransformer<>())
                .subscribe(dataBean -> {
                    // restoreCaptchaCountdown compares against these two keys the next time the
                    // view model is built.
                    Preferences.getInstance().put("last_sent_account_captcha_number", account);
                    Preferences.getInstance().put("last_sent_account_captcha_time", System.currentTimeMillis());
                    startCountdown(60);
                    // The toast uses the server's description and falls back to the stock success
                    // string when that description is empty.
                    ToastUtils.showSuccess(FormatUtils.isEmpty(dataBean.getDesc()) ? FormatUtils.getString(R.string.captcha_send_success) : dataBean.getDesc());
                }, new ErrorConsumer(throwable -> {
                    captchaEnabled.set(true);
                    captchaText.set(FormatUtils.getString(R.string.get_captche_number));
                }));
    }

    private void showErrorDialog(String content) {
        // An empty message produces no dialog at all.
        if (FormatUtils.isEmpty(content)) return;
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(content);
        dialog.setSingleButton(R.string.i_know, null);
        dialog.show();
    }

    private void checkAccount(String captcha) {
        // The loading dialog is created once here and reused. submitBind depends on it, which
        // holds because submitBind is only reached from a dialog opened by this method.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(activity);

        Consumer<StoreRecordCheckAccountDataBean.StoreRecordAccountInfo> consumer =
                accountInfo -> {
                    loadingDialog.dismiss();
                    // The order of checks decides the outcome: a missing account goes to creation,
                    // an existing but incomplete one goes to the fill-in page, an already linked
                    // one only gets a notice, and only a complete, unlinked account is offered the
                    // link.
                    if (!accountInfo.isAccountExist()) {
                        ActivityNavigator.openCreateAccountResult(activity, storeId, accountInfo.getStoreId(), accountInfo.getLoginName(), accountInfo.getLoginPass());
                    } else if (!accountInfo.isFullRecord()) {
                        ConfirmDialog accountDialog = new ConfirmDialog(activity);
                        accountDialog.setTitle("该账号已存在，但是需要补充门店信息才能关联！");
                        accountDialog.setLeftButton(R.string.re_enter, null);
                        accountDialog.setRightButton(R.string.got_to_full, view1 -> {
                            ActivityNavigator.openCreateAccountTimePrompt(activity, storeId, accountInfo.getStoreId(), account);
                        });
                        accountDialog.show();
                    } else if (accountInfo.isSubmitInterrelate()) {
                        ToastUtils.showInfo("该门店已完成普查并开通账号，如需调整请前往门店详情页");
                    } else {
                        ConfirmDialog accountDialog = new ConfirmDialog(activity);
                        accountDialog.setTitle("该账号已存在，且门店已完善，是否关联？");
                        accountDialog.setLeftButton(R.string.re_enter, null);
                        accountDialog.setRightButton(R.string.sure_match, view1 -> {
                            submitBind(accountInfo.getStoreId());
                        });
                        accountDialog.show();
                    }
                };

        // The loading dialog shows on subscribe and hides on success or error. map keeps only the
        // account info for the consumer.
        Observable<StoreRecordCheckAccountDataBean.StoreRecordAccountInfo> observable = Api.INSTANCE.getReceiptApi()
                .verifyRecordCaptcha(account,captcha)// check account
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(loadingDialog::dismiss)
                .map(StoreRecordCheckAccountDataBean::getAccountInfo);

        // Server errors appear through showErrorDialog, using the throwable's message.
        ErrorConsumer errorConsumer = new ErrorConsumer(throwable -> showErrorDialog(throwable.getMessage()));
        errorConsumer.silent();

        checkSubscription = observable.subscribe(consumer, errorConsumer);
    }

    /**
     * Any running timer is cancelled first so two countdowns never decrement together. interval
     * emits at once, so startCountdown(60) shows 59 immediately and reaches 0 after 59 more
     * seconds. At 0 it clears the stored time, restores the label and turns the button back on.
     */
    private void startCountdown(int seconds) {
        RxUtils.dispose(timerSubscription);
        remainSeconds = seconds;
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(l -> {
                    remainSeconds--;
                    captchaText.set(FormatUtils.getString(R.string.work_wait_get_captcha, remainSeconds));
                    if (remainSeconds == 0) {
                        Preferences.getInstance().remove("last_sent_account_captcha_time");
                        captchaText.set(FormatUtils.getString(R.string.get_captche_number));
                        captchaEnabled.set(true);
                        RxUtils.dispose(timerSubscription);
                    }
                }, throwable -> Logger.d("calculateTime:%s", throwable));
    }

    /**
     * Links storeId with the existing account's store. On success it opens the homepage store tab.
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

    public void dispose() {
        RxUtils.dispose(captchaSubscription, timerSubscription, checkSubscription, submitSubscription);
    }
}
