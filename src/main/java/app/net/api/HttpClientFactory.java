/*
 * Builds OkHttp clients that share cookies with the WebView. The first call installs a
 * WebCookieManager as the JVM default cookie handler. Every client wraps that default in a
 * JavaNetCookieJar, so cookies set by API responses and by web pages live in one store.
 * clearCookies empties that store when the installed handler is a WebCookieManager.
 */
package app.net.api;

import android.webkit.CookieSyncManager;

import app.config.AppConfig;
import b.f.a.h.app.AppInitializer;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.SessionAuthenticator;
import app.net.interceptor.TimeoutInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Http Client Factory.
 */
public class HttpClientFactory {

    /**
     * Connect timeout for client in milliseconds.
     */
    private static final long CONNECT_TIMEOUT = 60L * 1000L;

    /**
     * Read timeout for client in milliseconds.
     */
    private static final long READ_TIMEOUT = 60L * 1000L;

    /**
     * Write timeout for client in milliseconds.
     */
    private static final long WRITE_TIMEOUT = 60L * 1000L;

    /**
     * Initialize cookie and create client.
     */
    public static OkHttpClient createHttpClient() {
        // The install runs only while no default handler exists, so later clients reuse the first
        // one. Its policy accepts a cookie only when the configured host URL contains the URI's
        // host.
        if (java.net.CookieManager.getDefault() == null) {
            CookieSyncManager.createInstance(AppInitializer.getContext());
            android.webkit.CookieManager.getInstance().setAcceptCookie(true);
            java.net.CookieManager.setDefault(new WebCookieManager((uri, cookie) -> AppConfig.HOST_URL.contains(uri.getHost())));
        }

        // Each call builds a new client with 60-second timeouts, which TimeoutInterceptor can
        // override per request. SessionAuthenticator answers 401 responses. Interceptors run in
        // the order they are added.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(java.net.CookieManager.getDefault()))
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .authenticator(new SessionAuthenticator())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TimeoutInterceptor());

        // Body-level logging is added only in debug mode, and last, so it sees the headers added
        // before it.
        if (AppConfig.DEBUG_MODE) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        return builder.build();
    }

    public static void clearCookies() {
        if (java.net.CookieManager.getDefault() instanceof WebCookieManager) {
            WebCookieManager webCookieManager = (WebCookieManager) java.net.CookieManager.getDefault();
            if (webCookieManager != null) {
                webCookieManager.clearAllCookies();
            }
        }
    }
}
