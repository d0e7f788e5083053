package app.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Request interceptor to change connect, read and write timeouts on the fly if requested.
 * To change a timeout for a given HTTP request set the "CONNECT_TIMEOUT", "READ_TIMEOUT"
 * or "WRITE_TIMEOUT" header to a value in milliseconds; these headers are removed
 * before the request is sent.
 */
public class TimeoutInterceptor implements Interceptor {
    /**
     * Header values are milliseconds. For example, READ_TIMEOUT: 5000 gives this call a 5 second
     * read timeout; the client defaults of 60 seconds stay for other calls.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();

        String connectNew = request.header("CONNECT_TIMEOUT");
        String readNew = request.header("READ_TIMEOUT");
        String writeNew = request.header("WRITE_TIMEOUT");

        // An absent or empty header keeps the chain's timeout. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException, and the request fails.
        connectTimeout = !TextUtils.isEmpty(connectNew) ? Integer.valueOf(connectNew) : connectTimeout;
        readTimeout = !TextUtils.isEmpty(readNew) ? Integer.valueOf(readNew) : readTimeout;
        writeTimeout = !TextUtils.isEmpty(writeNew) ? Integer.valueOf(writeNew) : writeTimeout;

        // The control headers are stripped so they never reach the server.
        Request.Builder builder = request.newBuilder();
        builder.removeHeader("CONNECT_TIMEOUT");
        builder.removeHeader("READ_TIMEOUT");
        builder.removeHeader("WRITE_TIMEOUT");

        // OkHttp allows timeout changes only from application interceptors, which is why
        // HttpClientFactory registers this class with addInterceptor.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(builder.build());
    }
}
