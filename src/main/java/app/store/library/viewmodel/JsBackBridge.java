/*
 * Makes onBackAction callable from a WebView's JavaScript through @JavascriptInterface; the
 * activity passed in is not kept.
 */
package app.store.library.viewmodel;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.telveto.salesman.app.Stateful;

/**
 * javaScript交互“返回”接口
 */
public class JsBackBridge implements Stateful {
    public JsBackBridge(Activity activity) {
    }

    @JavascriptInterface
    public void onBackAction() {
    }
}
