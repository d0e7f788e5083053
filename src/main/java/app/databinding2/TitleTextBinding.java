/*
 * Abstract data-binding base that keeps a title bar and a text view, plus a protected
 * StoreKeywordViewModel slot that only the abstract setViewModel touches, with no getter here.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ralvovia.viewmodel.StoreKeywordViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class TitleTextBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final TextView titleText;
    protected StoreKeywordViewModel mViewModel;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBar titleBar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    public abstract void setViewModel(StoreKeywordViewModel viewModel);
}
