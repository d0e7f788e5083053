package app.account.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import app.helper.ActivityNavigator;
import app.helper.FormatUtils;
import app.helper.Preferences;
import app.helper.rx.RxUtils;
import app.net.api.Api;
import app.net.api.ErrorConsumer;
import app.net.api.GsonFactory;
import app.net.api.UnwrapTransformer;
import b.f.a.h.app.AppInitializer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.telveto.salesman.app.SalesApplication;
import com.telveto.salesman.model.bean.account.PostLoginInfo;
import com.telveto.salesman.model.bean.account.User;
import com.telveto.salesman.model.bean.account.UserBean;
import com.telveto.salesman.module.account.view.LoginActivity;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.LoadingDialog;

/**
 * 登录: logs in with name and password, keeps the signed-in user for the whole app and the
 * credentials SessionAuthenticator and autoLogin log in again with (Preferences "login_name" and
 * "password").
 */
public class LoginViewModel extends BaseObservable {

    /**
     * Key of the signed-in user, in SalesApplication's cache (cleared by AppInitializer.logout) and,
     * as JSON, in Preferences (read back after a process restart while login_name is still stored).
     */
    private static final String KEY_CURRENT_USER = "current_user";

    public ObservableField<String> loginName = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();
    public ObservableField<String> errorMessage = new ObservableField<>();

    private LoginActivity activity;
    private LoadingDialog loadingDialog;
    private Disposable loginDisposable;

    public LoginViewModel(LoginActivity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);
        // The last account fills the form; logout removes login_name, so the form is then empty.
        String name = Preferences.getInstance().getString("login_name");
        if (!FormatUtils.isEmpty(name)) {
            loginName.set(name);
            password.set(Preferences.getInstance().getString("password"));
        }
    }

    /**
     * A weak password opens the forced password change (this screen stays below it); an enabled
     * user opens the homepage. A refused login shows the server's message in errorMessage.
     */
    public void login(String name, String password) {
        errorMessage.set(null);
        RxUtils.dispose(loginDisposable);
        loginDisposable = requestLogin(name.trim(), password)
                .doOnSubscribe(disposable -> loadingDialog.show())
                .doOnTerminate(() -> loadingDialog.dismiss())
                .subscribe(userBean -> {
                    if (userBean.getUser() == null || !userBean.getUser().isUserEnable()) {
                        errorMessage.set("该账号不可用，请联系管理员");
                    } else if (userBean.isWeakPassword()) {
                        ActivityNavigator.openModifyPassword(activity, true);
                    } else {
                        ActivityNavigator.openHomepage(activity, false);
                        activity.finish();
                    }
                }, new ErrorConsumer(e -> errorMessage.set(e.getMessage())).silent());
    }

    public void cancelLogin() {
        RxUtils.dispose(loginDisposable);
        loadingDialog.dismiss();
    }

    /**
     * Logs in again with the stored login_name and password. Without them it fails with an
     * ApiException whose empty message ErrorConsumer does not show.
     */
    public static Observable<UserBean> autoLogin() {
        String name = Preferences.getInstance().getString("login_name");
        String password = Preferences.getInstance().getString("password");
        if (FormatUtils.isEmpty(name) || FormatUtils.isEmpty(password)) {
            return Observable.error(new ApiException(-1, ""));
        }
        return requestLogin(name, password);
    }

    /**
     * The signed-in user; never null. With nobody signed in it is an empty User, whose
     * isUserEnable() is false.
     */
    public static User getCurrentUser() {
        User user = SalesApplication.getCacheAs(KEY_CURRENT_USER, User.class);
        if (user != null) {
            return user;
        }
        String json = Preferences.getInstance().getString(KEY_CURRENT_USER);
        if (!FormatUtils.isEmpty(json) && !FormatUtils.isEmpty(Preferences.getInstance().getString("login_name"))) {
            user = GsonFactory.createGson().fromJson(json, User.class);
        }
        if (user == null) {
            return new User();
        }
        SalesApplication.putCache(KEY_CURRENT_USER, user);
        return user;
    }

    /**
     * Keeps the user for getCurrentUser, also after a change such as a newly bound phone.
     */
    static void setCurrentUser(User user) {
        SalesApplication.putCache(KEY_CURRENT_USER, user);
        Preferences.getInstance().putString(KEY_CURRENT_USER, GsonFactory.createGson().toJson(user), true);
    }

    /**
     * Only an enabled user is kept, with the credentials that logged it in.
     */
    private static Observable<UserBean> requestLogin(String name, String password) {
        return Api.INSTANCE.getLoginApi().login(new PostLoginInfo(name, password))
                .compose(new UnwrapTransformer<>())
                .doOnNext(userBean -> {
                    User user = userBean.getUser();
                    if (user != null && user.isUserEnable()) {
                        Preferences.getInstance().putString("login_name", name, true);
                        Preferences.getInstance().putString("password", password, true);
                        setCurrentUser(user);
                        AppInitializer.login(user);
                    }
                });
    }
}
