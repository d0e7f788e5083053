/*
 * Hosts a WebView that opens the login view model's redirect URL and runs a form-fill script once
 * one particular login page finishes loading. onCreate builds LoginAutoFill from the "phone"
 * intent extra. initViews then caches the WebView and progress bar, which initListeners and
 * initWebView use, so that order must hold. The WebView clients keep the subtitle in step with the
 * page title and the progress bar with load progress. The activity forwards pause, resume, destroy
 * and back presses to the WebView.
 */
package com.telveto.salesman.module.work.view;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.orhanobut.logger.Logger;
import app.databinding2.WebBinding;
import app.main.LoginAutoFill;
import app.helper.ViewUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseActivity;

public class KXSchoolWebActivity extends BaseActivity {

    private WebBinding binding;

    private WebView webView;
    private ProgressBar progressBar;

    private LoginAutoFill viewModel;

    /**
     * JavaScript must be on for the fill script injected in onPageFinished to run.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                binding.subtitleView.setText(webView.getTitle());
                // Only this exact URL triggers the fill. evaluateJavascript exists from API 19 on;
                // older versions hand the script to loadUrl instead.
                if("http://school.example/login-testcode".equals(s)) {
                    if (Build.VERSION.SDK_INT >= 19)
                        KXSchoolWebActivity.this.webView.evaluateJavascript(viewModel.buildFillScript(), value -> {});
                    else
                        KXSchoolWebActivity.this.webView.loadUrl(viewModel.buildFillScript());
                    Logger.d("---->JSCode:%s", viewModel.buildFillScript());
                }
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation is loaded in this same WebView and reported as handled, so
                // links stay inside the activity.
                webView.loadUrl(s);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load instead of proceeding.
                sslErrorHandler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // The bar hides once progress reaches 100 and otherwise shows at least 5, so a
                // page reporting 2 still shows a sliver at 5.
                if (i >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i >= 5 ? i : 5);
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                binding.subtitleView.setText(webView.getTitle());
                super.onReceivedTitle(webView, s);
            }

        });

        // Loaded last, after both clients are installed, so the first page already gets title,
        // progress and fill handling.
        webView.loadUrl(viewModel.getRedirectUrl());
    }

    private void initListeners(){
        // The back button walks the WebView history through onBackPressed, tapping the title
        // closes the activity, and closeButton reloads the current page.
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.titleView.setOnClickListener(v -> finish());
        binding.closeButton.setOnClickListener(v -> webView.reload());
    }

    private void initViews(){
        this.webView = binding.webView;
        progressBar = binding.progressBar;
        ViewUtils.tintImage(binding.closeButton, R.color.c0);
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history first, and only closes the activity when no history is
        // left.
        if (webView.canGoBack())
            webView.goBack();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (WebBinding) setContentBinding(R.layout.activity_kx_school_web_view);

        // If the intent has no "phone" extra, getStringExtra returns null and LoginAutoFill
        // receives null.
        viewModel = new LoginAutoFill(getIntent().getStringExtra("phone"));
        binding.setViewModel(viewModel);

        initViews();
        initListeners();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers teardown before initViews assigned the WebView; child views are
        // removed before the WebView is destroyed.
        if(webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity.
        if(webView != null)
            webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(webView != null)
            webView.onResume();
    }
}
