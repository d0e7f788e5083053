/*
 * Binding takes two requests. requestEmailCaptcha sends the new address along with the signed-in
 * user's current email and mobile. bindNewEmail then sends the address and the captcha for
 * verification. Each request shows the shared loading dialog until it ends and is dropped when the
 * activity is destroyed. A verified address is saved into the user through
 * LoginViewModel.setCurrentUser before the screen hands it back and finishes.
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
import com.telveto.salesman.module.account.view.BindEmailActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定邮箱: bindmail sends a captcha to the new address, vermail checks it and binds the address.
 * The screen then returns the address under "email_number".
 */
public class EmailBindViewModel extends BaseObservable {

    private BindEmailActivity activity;
    private LoadingDialog loadingDialog;

    public EmailBindViewModel(BindEmailActivity activity) {
        this.activity = activity;
        // One dialog serves both requests; each request shows it on subscribe and dismisses it on
        // terminate.
        loadingDialog = new LoadingDialog(activity);
    }

    public void requestEmailCaptcha(String email) {
        User user = LoginViewModel.getCurrentUser();
        Map<String, String> params = new HashMap<>();
        // The new address goes under loginName, while oldMail and mobile are read from the
        // signed-in user as it is before the change.
        params.put("loginName", email);
        params.put("oldMail", user.getEmail());
        params.put("mobile", user.getMobile());
        Api.INSTANCE.getCommonApi().bindMail(params)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> ToastUtils.showSuccess(R.string.captcha_send_success), new ErrorConsumer());
    }

    /**
     * email is the address the last captcha request validated; null until then.
     */
    public void bindNewEmail(String captcha, String email) {
        // Both checks run before any request, address first, so an empty field shows an error
        // toast and nothing is sent.
        if (FormatUtils.isEmpty(email)) {
            ToastUtils.showError(R.string.email_not_empty);
            return;
        }
        if (FormatUtils.isEmpty(captcha)) {
            ToastUtils.showError(R.string.enter_captcha);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginName", email);
        params.put("captcha", captcha);
        Api.INSTANCE.getCommonApi().verifyMail(params)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> {
                    // setCurrentUser updates both the in-memory cache and the JSON copy in
                    // Preferences, so later getCurrentUser calls see the new address.
                    User user = LoginViewModel.getCurrentUser();
                    user.setEmail(email);
                    LoginViewModel.setCurrentUser(user);
                    Intent data = new Intent();
                    data.putExtra("email_number", email);
                    // The result and its extra must be set before finish so that the opening
                    // activity receives the address in its result.
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }, new ErrorConsumer());
    }
}
