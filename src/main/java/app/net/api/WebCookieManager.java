/*
 * Java cookie handler that reads and writes the WebView cookie store, so OkHttp (through
 * JavaNetCookieJar) and WebViews see the same cookies. get and put call
 * android.webkit.CookieManager directly, and getCookieStore throws.
 */
package app.net.api;

import android.os.Build;
import android.webkit.CookieSyncManager;

import b.f.a.h.app.AppInitializer;

import java.io.IOException;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple CookieManager wrapper around Android's {@link android.webkit.CookieManager}.
 * Allows to save and load cookie between webView and okHttp clients.
 */
public class WebCookieManager extends java.net.CookieManager {

    private android.webkit.CookieManager webCookies;

    public WebCookieManager(CookiePolicy cookiePolicy) {
        // A null store is passed to the superclass; the overrides below keep cookies in the
        // WebView store instead.
        super(null, cookiePolicy);
        webCookies = android.webkit.CookieManager.getInstance();
    }

    //删除所有cookie
    public void clearAllCookies() {
        // From API 21, removal runs asynchronously with no callback here, and flush persists it.
        // Older releases need CookieSyncManager to sync the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webCookies.removeAllCookies(null);
            webCookies.flush();
        } else {
            CookieSyncManager syncManager = CookieSyncManager.createInstance(AppInitializer.getContext());
            syncManager.startSync();

            webCookies.removeAllCookie();
            webCookies.removeSessionCookie();

            syncManager.stopSync();
            syncManager.sync();
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if (uri == null || requestHeaders == null) {
            throw new IllegalArgumentException("Argument is null");
        }

        String url = uri.toString();
        Map<String, List<String>> resultMap = new HashMap<>();
        // The whole cookie string for the URL becomes one Cookie header value. With no cookies the
        // map stays empty and no header is sent.
        String cookies = webCookies.getCookie(url);

        if (cookies != null) {
            resultMap.put("Cookie", Collections.singletonList(cookies));
        }

        return resultMap;
    }

    @Override
    public CookieStore getCookieStore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // Null input is ignored here, whereas get throws for it.
        if (uri == null || responseHeaders == null) {
            return;
        }

        String url = uri.toString();
        for (String headerKey : responseHeaders.keySet()) {
            // Header names are matched case-insensitively, and each Set-Cookie value is stored
            // under the full request URL.
            if ((headerKey != null) && (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie"))) {
                for (String headerValue : responseHeaders.get(headerKey)) {
                    webCookies.setCookie(url, headerValue);
                }
            }
        }
    }

}
