/*
 * Abstract data-binding base for a web page with a ProgressBar, a TitleBar and a WebView as public
 * final fields, plus an abstract setViewModel taking a JsBackBridge.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.JsBackBridge;
import com.telveto.salesman.ui.TitleBar;

public abstract class WebPageBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TitleBar titleBar;
    public final WebView webView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TitleBar titleBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    /**
     * This class keeps no field for the argument, so storing it is up to the implementing
     * subclass.
     */
    public abstract void setViewModel(JsBackBridge viewModel);
}
