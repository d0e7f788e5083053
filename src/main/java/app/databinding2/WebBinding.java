/*
 * Exposes the views of a web page screen as public final fields: back and close buttons, a
 * progress bar, title and subtitle texts and a WebView. It keeps a LoginAutoFill object as its
 * view model, which a subclass receives through setViewModel and binds; nothing is bound here.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.LoginAutoFill;

public abstract class WebBinding extends ViewDataBinding {
    
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;
    
    /**
     * Protected so the subclass's bind code can read it.
     */
    protected LoginAutoFill mViewModel;
    
    public final android.webkit.WebView webView;
    /**
     * Arguments are positional and the two TextViews come one after another, so the title must
     * come before the subtitle or the fields swap.
     */
    protected WebBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backButton
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , ProgressBar progressBar
        , android.widget.RelativeLayout titleBar
        , TextView titleView
        , TextView subtitleView
        , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.webView = webView;
    }
    public abstract void setViewModel( LoginAutoFill ViewModel);
}
