/*
 * Runs the account-creation screen for a store. sendCaptcha requests a verification code and
 * starts a 60-second resend countdown. submitAccount verifies the phone and code, navigates with
 * openPerfectStoreInfo for the returned store id, and finishes the activity. The last send time is
 * kept in Preferences under last_sent_captcha_time, so a new presenter resumes the remaining wait.
 * isSendingCaptcha and isSubmitting keep the two actions from overlapping, and onDestroy stops the
 * countdown timer.
 */
package store.presenter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.orhanobut.logger.Logger;
import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.helper.Preferences;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.telveto.salesman.R;
import com.telveto.salesman.app.Stateful;
import com.telveto.salesman.model.bean.store.PostGenerateCaptcha;
import com.telveto.salesman.model.bean.store.PostStoreAccount;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.model.bean.store.StoreMakeAccountDataBean;
import com.telveto.salesman.module.store.info.view.StoreMakeAccountActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.concurrent.TimeUnit;

/**
 * 创建账号
 */
public class StoreAccountPresenter implements Stateful {

    /**
     * 是否发送验证码
     */
    public ObservableBoolean isSendingCaptcha = new ObservableBoolean();
    /**
     * 是否提交绑定
     */
    public ObservableBoolean isSubmitting = new ObservableBoolean();
    /**
     * 验证码倒计时
     */
    public ObservableField<String> resendText = new ObservableField<>(FormatUtils.getString(R.string.resend));
    public ObservableField<Store> store = new ObservableField<>(new Store());
    public ObservableField<String> storeInfoText = new ObservableField<>();
    /**
     * 等待秒数
     */
    private int resendCountdown;
    private StoreMakeAccountActivity activity;
    private LoadingDialog loadingDialog;
    private Disposable countdownDisposable;

    public StoreAccountPresenter(StoreMakeAccountActivity activity, Store store) {
        this.activity = activity;
        this.store.set(store);
        this.storeInfoText.set(store.getTitle() + "  " + store.getContacts());
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        long now = System.currentTimeMillis();
        // Defaulting to now makes a missing key give 0 elapsed seconds, which falls to the else
        // branch and just clears the key.
        long lastSentTime = Preferences.getInstance().getLong("last_sent_captcha_time", now);
        int reCalculateTime = (int) (now - lastSentTime) / 1000;
        // For example, a code sent 20 seconds ago gives 20 and a countdown of 40. A value of 0, or
        // 60 and above, clears the stored time instead.
        if (reCalculateTime < 60 && reCalculateTime > 0) {
            startCountdown(60 - reCalculateTime);
        } else {
            Preferences.getInstance().remove("last_sent_captcha_time");
        }
    }

    private void createAccount(String phone, String captcha) {
        PostStoreAccount account = new PostStoreAccount(store.get().getStoreId(), captcha, phone);
        Api.INSTANCE.getSignApi().verifyPhone(account)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {
                    isSubmitting.set(true);
                    loadingDialog.show();
                })
                .doOnTerminate(() -> {
                    isSubmitting.set(false);
                    loadingDialog.dismiss();
                })
                .map(StoreMakeAccountDataBean::getUserAndStore)
                .subscribe(userAndStore -> {
                    loadingDialog.dismiss();
                    ActivityNavigator.openPerfectStoreInfo(activity, userAndStore.getStoreId());
                    activity.finish();
                }, new ErrorConsumer());
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 提交绑定
     *
     * @param phoneNumber 手机号
     * @param captcha     验证码
     */
    public void submitAccount(String phoneNumber, String captcha) {
        // A captcha request raises both flags, so a submit is ignored until that request ends.
        if (isSubmitting.get() || isSendingCaptcha.get()) return;
        if (FormatUtils.isEmpty(phoneNumber)) {
            ToastUtils.showInfo(R.string.account_phone_hint);
        } else if (FormatUtils.isEmpty(captcha)) {
            ToastUtils.showInfo(R.string.captcha_hint);
        } else {
            createAccount(phoneNumber, captcha);
        }
    }

    /**
     * 发送验证码
     *
     * @param phoneNumber 手机号
     */
    public void sendCaptcha(String phoneNumber) {
        // A positive resendCountdown means a code was sent less than a minute ago, so the click is
        // ignored without a message.
        if (resendCountdown > 0 || isSendingCaptcha.get()) return;
        if (FormatUtils.isEmpty(phoneNumber)) {
            ToastUtils.showInfo(R.string.account_phone_hint);
            return;
        }
        requestCaptcha(phoneNumber);
    }

    private void requestCaptcha(String phoneNumber) {
        PostGenerateCaptcha post = new PostGenerateCaptcha(phoneNumber, store.get().getStoreId());
        Api.INSTANCE.getSignApi().sendCaptcha(post)
                .compose(new UnwrapTransformer<>())
                .doOnSubscribe(disposable -> {
                    isSendingCaptcha.set(true);
                    isSubmitting.set(true);
                })
                .doOnTerminate(() -> {
                    isSendingCaptcha.set(false);
                    isSubmitting.set(false);
                })
                .subscribe(dataBean -> {
                    long current = System.currentTimeMillis();
                    // The send time is stored before the countdown starts, so a later presenter
                    // for this screen can compute the remaining wait.
                    Preferences.getInstance().putLong("last_sent_captcha_time", current);
                    startCountdown(60);
                    activity.focusPasswordIfAccountFilled();
                    ToastUtils.showSuccess(R.string.captcha_send_success);
                }, new ErrorConsumer());
    }

    private void startCountdown(int count) {
        // Any earlier timer is disposed first, so only one countdown decrements resendCountdown.
        cancelCountdown();
        resendCountdown = count;
        // interval with zero initial delay fires at once, so the first tick already shows count
        // minus one. Starting at 60, the text reads 59 immediately and reaches 0 on the sixtieth
        // tick. At that point the stored time is cleared, the plain resend text is restored and
        // the timer is disposed.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    resendCountdown--;
                    resendText.set(FormatUtils.getString(R.string.resend_wait_format, resendCountdown));
                    if (resendCountdown == 0) {
                        Preferences.getInstance().remove("last_sent_captcha_time");
                        resendText.set(FormatUtils.getString(R.string.resend));
                        cancelCountdown();
                    }
                }, throwable -> Logger.d("calculateTime:%s", throwable));
    }

    @Override
    public void onDestroy() {
        // Stops the interval subscription so it no longer ticks after the screen is gone.
        cancelCountdown();
    }

}
