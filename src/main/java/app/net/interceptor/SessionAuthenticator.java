/*
 * Logs in again when OkHttp reports a 401, then retries the request with the new session.
 * Credentials come from Preferences; if either is missing, returning null tells OkHttp to give up.
 */
package app.net.interceptor;

import android.text.TextUtils;
import android.webkit.CookieManager;

import app.config.AppConfig;
import app.helper.Preferences;
import app.net.api.Api;
import app.net.api.HttpClientFactory;

import com.telveto.salesman.model.bean.account.PostLoginInfo;
import com.telveto.salesman.model.bean.account.UserBean;
import com.telveto.salesman.model.bean.commom.WrappedBean;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * 登录的 Session
 */
public final class SessionAuthenticator implements Authenticator {

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        String loginName = Preferences.getInstance().getString("login_name");
        String password = Preferences.getInstance().getString("password");

        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
            return null;
        }


        // The cookie is read before taking the lock, so a thread can tell whether another one
        // renewed the session meanwhile. Example: two requests fail while the cookie is X. The
        // first logs in and the cookie becomes Y. The second then finds Y, which differs from X,
        // and retries with Y without logging in again.
        String sessionSent = CookieManager.getInstance().getCookie(AppConfig.HOST_URL);
        synchronized (SessionAuthenticator.class) {
            String sessionNow = CookieManager.getInstance().getCookie(AppConfig.HOST_URL);
            if (sessionNow != null && !sessionNow.equals(sessionSent)) {
                return response.request().newBuilder().header("SESSION", sessionNow).build();
            }

            // Cookies are cleared first, so the cookie read after the synchronous login comes from
            // that exchange. Only a successful call with a succeeding bean and a non-null cookie
            // yields a retry.
            HttpClientFactory.clearCookies();
            PostLoginInfo info = new PostLoginInfo(loginName, password);
            retrofit2.Response<WrappedBean<UserBean>> loginResponse = Api.INSTANCE.getLoginApi().loginCall(info).execute();
            if (loginResponse.isSuccessful() && loginResponse.body() != null && loginResponse.body().getData() != null && loginResponse.body().getData().isSucceed()) {
                String sessionLogin = CookieManager.getInstance().getCookie(AppConfig.HOST_URL);
                if (sessionLogin != null) {
                    return response.request().newBuilder().header("SESSION", sessionLogin).build();
                }
            }
            return null;
        }
    }
}
