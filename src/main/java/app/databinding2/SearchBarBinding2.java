/*
 * Abstract data-binding base for a search bar page exposing an edit field, a divider, a TitleBar
 * and a text view, with an AccountBindViewModel set through a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.store.library.edit.AccountBindViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class SearchBarBinding2 extends ViewDataBinding {
    public final AppCompatEditText searchEditText;
    public final View divider;
    public final TitleBar titleBar;
    public final TextView textSearch;

    protected AccountBindViewModel viewModel;

    protected SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText searchEditText, View divider, TitleBar titleBar, TextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchEditText = searchEditText;
        this.divider = divider;
        this.titleBar = titleBar;
        // textSearch is filled from the constructor argument named cancelText, so callers reach
        // that view through textSearch.
        this.textSearch = cancelText;
    }

    public abstract void setViewModel(AccountBindViewModel viewModel) ;
}
