/*
 * Binding takes two requests. requestMobileCaptcha asks the server to send a captcha to the new
 * number, and bindNewMobile sends the number and captcha for verification. Both requests carry the
 * same sendType, share one loading dialog and are dropped when the activity is destroyed. A
 * verified number is saved into the signed-in user through LoginViewModel.setCurrentUser, and then
 * the screen returns it and finishes.
 */
package app.account.viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.BaseObservable;

import app.helper.FormatUtils;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.account.User;
import com.telveto.salesman.module.account.view.BindPhoneActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机: a captcha goes to the new number, and the number is bound once the server verifies it.
 * The screen then returns the number under "phone_number".
 */
public class MobileBindViewModel extends BaseObservable {

    /**
     * Both requestMobileCaptcha and bindNewMobile send this value, so the two calls always carry
     * the same sendType.
     */
    private static final String SEND_TYPE = "bind";

    private BindPhoneActivity activity;
    private LoadingDialog loadingDialog;

    public MobileBindViewModel(BindPhoneActivity activity) {
        this.activity = activity;
        // One dialog serves both requests; each request shows it on subscribe and dismisses it on
        // terminate.
        loadingDialog = new LoadingDialog(activity);
    }

    public void requestMobileCaptcha(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sendType", SEND_TYPE);
        Api.INSTANCE.getCommonApi().sendCaptcha(params)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> ToastUtils.showSuccess(R.string.captcha_send_success), new ErrorConsumer());
    }

    /**
     * mobile is the number the last captcha request validated; null until then.
     */
    public void bindNewMobile(String captcha, String mobile) {
        // Both checks run before any request, number first, so an empty field shows an error toast
        // and nothing is sent.
        if (FormatUtils.isEmpty(mobile)) {
            ToastUtils.showError(R.string.phone_not_empty);
            return;
        }
        if (FormatUtils.isEmpty(captcha)) {
            ToastUtils.showError(R.string.enter_captcha);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("sendType", SEND_TYPE);
        Api.INSTANCE.getCommonApi().verifyPhone(params)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> {
                    // Going through setCurrentUser keeps the cached user and the JSON copy in
                    // Preferences in step, so later reads of the user show the new number.
                    User user = LoginViewModel.getCurrentUser();
                    user.setMobile(mobile);
                    LoginViewModel.setCurrentUser(user);
                    Intent data = new Intent();
                    data.putExtra("phone_number", mobile);
                    // The result and its extra must be set before finish so that the opening
                    // activity receives the number.
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }, new ErrorConsumer());
    }
}
