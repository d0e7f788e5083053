/*
 * Opens the URL from the "url" extra in a WebView with JavaScript, DOM storage and geolocation
 * enabled, exposing a JsBackBridge to page scripts under the name given by the "dispose" extra.
 * Link clicks stay inside the view, loads with SSL errors are cancelled, the title bar follows the
 * page title, and back walks the web history before closing the activity.
 */
package com.telveto.salesman.module.store.collection.view;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;

import app.databinding2.WebPageBinding;
import app.store.library.viewmodel.JsBackBridge;
import app.helper.FormatUtils;
import app.helper.ToastUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebPageBinding binding;
    private WebView webView;
    private ProgressBar progressBar;

    private JsBackBridge presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        String jsFunctionName = getIntent().getStringExtra("dispose");
        initViews(url, jsFunctionName);
    }

    private void initViews(String url, String jsFunctionName) {
        // With an empty url a toast is shown and the activity finishes before any layout is set.
        if (FormatUtils.isEmpty(url)) {
            ToastUtils.showToast("网址不存在");
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        presenter = new JsBackBridge(this);
        binding.setViewModel(presenter);
        webView = binding.webView;
        progressBar = binding.progressBar;
        binding.titleBar.setIvLeftClickListener(v -> onBackPressed());

        setupWebView(url, jsFunctionName);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setupWebView(String url, String jsFunctionName) {
        // Page scripts reach the bridge through a global object named by the "dispose" extra.
        webView.addJavascriptInterface(presenter, jsFunctionName);
        webView.getSettings().setJavaScriptEnabled(true);
        //开启DOM storage权限
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                binding.titleBar.setTitleText(view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and reported as handled, so no
                // external browser opens.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate problem instead of proceeding.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to the requesting origin without asking; the final false means
                // the grant is not remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress below 5 is drawn as 5 so the bar is visible from the start: 2 shows
                    // 5, 40 shows 40, and 100 hides the bar.
                    progressBar.setProgress(newProgress < 5 ? 5 : newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is set both here and in onPageFinished, so it follows title changes as
                // well as the finished page.
                binding.titleBar.setTitleText(view.getTitle());
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while there is history and finishes only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

}
