/*
 * Sends the old and new password in one request, which is dropped if the activity reaches DESTROY,
 * and shows a loading dialog from subscription until the stream ends. On success it stores the new
 * password, shows a toast, opens the homepage in the weak-password case and then closes this
 * screen. A failure goes to a default ErrorConsumer and leaves the screen open.
 */
package app.account.viewmodel;

import androidx.databinding.BaseObservable;

import app.helper.ActivityNavigator;
import app.helper.Preferences;
import app.helper.ToastUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.UnwrapTransformer;

import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telveto.salesman.module.account.view.ModifyPassWordActivity;
import com.telveto.salesman.ui.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码, also the forced change after a login with a weak password: that one goes on to the
 * homepage once the new password is set.
 */
public class ChangePasswordViewModel extends BaseObservable {

    private ModifyPassWordActivity activity;
    /**
     * True only for the forced change after login; it decides whether success also opens the
     * homepage.
     */
    private boolean weakPassword;
    private LoadingDialog loadingDialog;

    public ChangePasswordViewModel(ModifyPassWordActivity activity, boolean weakPassword) {
        this.activity = activity;
        this.weakPassword = weakPassword;
        loadingDialog = new LoadingDialog(activity);
    }

    /**
     * The new password replaces the stored one, so SessionAuthenticator and autoLogin keep working.
     */
    public void changePassword(String newPassword, String oldPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        Api.INSTANCE.getCommonApi().changePassword(params)
                .compose(new UnwrapTransformer<>())
                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(dataBean -> {
                    // This is written only once the server accepts the change, so a refused change
                    // leaves the old stored password in place.
                    Preferences.getInstance().putString("password", newPassword, true);
                    ToastUtils.showSuccess("密码修改成功");
                    if (weakPassword) {
                        ActivityNavigator.openHomepage(activity, true);
                    }
                    // This runs in both cases, so the change screen is gone whether the user goes
                    // back or on to the homepage.
                    activity.finish();
                }, new ErrorConsumer());
    }
}
