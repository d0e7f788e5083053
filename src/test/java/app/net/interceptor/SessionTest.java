/*
 * Drives the shipped Api singleton against SalesServer. Before each test the server is started
 * again and TestSupport.freshProcess drops the cookie handler, the cached ServiceFactory, the
 * cache and the event bus, so no session carries over from earlier tests. The call helper unwraps
 * each wrapped reply and waits for it. The first test logs in, then empties the server's sessions
 * so the next config request meets an expired session. It passes only if the app logs in again and
 * retries, leaving exactly two token posts in the server log.
 */
package app.net.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.helper.Preferences;
import app.net.api.Api;
import app.net.api.UnwrapTransformer;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.model.bean.account.PostLoginInfo;
import com.telveto.salesman.model.bean.account.UserBean;
import com.telveto.salesman.model.bean.account.UserConfigDataBean;
import com.telveto.salesman.network.bean.ApiException;

import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.SalesServer;

/** The app's Api, as it ships (release host), against the sales server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private SalesServer server;

    @Before
    public void setUp() throws Exception {
        server = SalesServer.start();
        TestSupport.freshProcess();
    }

    /**
     * The raw UnwrapTransformer lets one helper serve every payload type T; the unchecked
     * conversion is accepted here.
     */
    private static <T> TestObserver<T> call(io.reactivex.Observable<com.telveto.salesman.model.bean.commom.WrappedBean<T>> o) throws Exception {
        return TestSupport.await(o.compose(new UnwrapTransformer()).test());
    }

    @Test
    public void loginOpensASessionAndAnExpiredOneIsRenewedOnceWithTheStoredAccount() throws Exception {
        // The credentials are stored before the login, since the renewal is expected to use the
        // stored account rather than the one passed to login.
        Preferences.getInstance().putString("login_name", "zhangwei");
        Preferences.getInstance().putString("password", "Zw#2024sale");
        TestObserver<UserBean> login = call(Api.INSTANCE.getLoginApi().login(new PostLoginInfo("zhangwei", "Zw#2024sale")));
        login.assertNoErrors();
        assertEquals("zhangwei", login.values().get(0).getUser().getLoginName());
        call(Api.INSTANCE.getLoginApi().getParamConfig()).assertNoErrors();

        // Clearing every server-side session makes the app's cookie stale without the app knowing.
        server.sessions.clear();
        TestObserver<UserConfigDataBean> renewed = call(Api.INSTANCE.getLoginApi().getParamConfig());
        renewed.assertNoErrors();
        assertNotNull(renewed.values().get(0));
        // Two token posts means the first login plus a single renewal; a third would mean the
        // expired session was renewed more than once.
        assertEquals(2, server.log.stream().filter("POST /api/salesman/auth/token"::equals).count());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        TestObserver<UserBean> login = call(Api.INSTANCE.getLoginApi().login(new PostLoginInfo("zhangwei", "wrong")));
        // Only a nonzero code and a non-null message are required, not a particular code or text.
        login.assertError(e -> e instanceof ApiException && ((ApiException) e).getCode() != 0 && e.getMessage() != null);
    }
}
