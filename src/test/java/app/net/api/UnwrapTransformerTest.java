/*
 * Runs the app's Retrofit stack, built by RetrofitFactory, against a MockWebServer that is started
 * before each test and shut down after it. The login helper queues one JSON answer, builds an
 * AuthService on the server's root URL, posts a login, passes the reply through UnwrapTransformer
 * and waits for a result. One test checks the decoded bean and the recorded request's path, client
 * header and body. The other checks that a nonzero code, or an answer with no data object, ends as
 * an ApiException.
 */
package app.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telveto.salesman.TestSupport;
import com.telveto.salesman.model.bean.account.PostLoginInfo;
import com.telveto.salesman.model.bean.account.UserBean;
import com.telveto.salesman.network.bean.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.AuthService;
import io.reactivex.observers.TestObserver;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app's Retrofit (RetrofitFactory, HttpClientFactory, Gson) and UnwrapTransformer on a server's answers. */
@RunWith(RobolectricTestRunner.class)
public class UnwrapTransformerTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, port and answer
     * queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Each call queues exactly one answer and makes exactly one request, so takeRequest afterwards
     * returns that request.
     */
    private TestObserver<UserBean> login(String body) throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
        // Relative paths in AuthService resolve against server.url("/"), so the login request
        // reaches the mock server instead of the app's configured host.
        AuthService auth = RetrofitFactory.getInstance().createBuilder(server.url("/").toString()).build().create(AuthService.class);
        // TestSupport.await idles the main looper, up to about 10 s, until the observer has a
        // value, an error or a terminal event; asserting on the observer before that could see it
        // still empty.
        return TestSupport.await(auth.login(new PostLoginInfo("zhang", "secret")).compose(new UnwrapTransformer<>()).test());
    }

    @Test
    public void succeededAnswerYieldsItsDataAndTheRequestCarriesTheClientHeaders() throws Exception {
        // The payload sits under "data" with code 0; the transformer is expected to emit only the
        // inner object, so the UserBean fields come straight from it.
        TestObserver<UserBean> result = login("{\"data\":{\"code\":0,\"weakPassword\":true,\"user\":{\"loginName\":\"zhang\"}}}");
        result.assertNoErrors();
        UserBean bean = result.values().get(0);
        assertTrue(bean.isWeakPassword());
        assertEquals("zhang", bean.getUser().getLoginName());
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/salesman/auth/token", request.getPath());
        assertEquals("android.salesman.client:3.33.5", request.getHeader("Laimi-Client-Version"));
        assertTrue(request.getBody().readUtf8().contains("\"loginName\":\"zhang\""));
    }

    @Test
    public void errorCodeAndMissingDataBecomeApiExceptions() throws Exception {
        // A nonzero code with a desc must surface as an ApiException carrying that code, with the
        // desc as its message.
        TestObserver<UserBean> refused = login("{\"data\":{\"code\":411,\"desc\":\"账号已在别处登录\"}}");
        refused.assertError(e -> e instanceof ApiException && ((ApiException) e).getCode() == 411
                && "账号已在别处登录".equals(e.getMessage()));
        // An empty object has no data at all; it must map to code -1 rather than to a value or a
        // null.
        TestObserver<UserBean> empty = login("{}");
        empty.assertError(e -> e instanceof ApiException && ((ApiException) e).getCode() == -1);
    }
}
