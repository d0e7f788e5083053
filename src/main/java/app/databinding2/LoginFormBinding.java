/*
 * Base binding for an account login form tied to a StoreAccountPresenter. It exposes the account
 * and password inputs, a login button, a progress bar, an error text and a title bar as public
 * fields. A concrete subclass passes the located views to the protected constructor and implements
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import store.presenter.StoreAccountPresenter;

import com.telveto.salesman.ui.TitleBar;

public abstract class LoginFormBinding extends ViewDataBinding {
    public final Button btnLogin;
    public final AppCompatEditText etAccount;
    public final AppCompatEditText etPassword;
    public final ProgressBar progressBar;
    public final TitleBar titleBar;
    public final TextView tvError;
    // variables
    protected StoreAccountPresenter mViewModel;

    protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnLogin, AppCompatEditText etAccount, AppCompatEditText etPassword, ProgressBar progressBar
        , TitleBar titleBar, TextView tvError) {
        // localFieldCount sizes the base class's table of observed fields, and each view after it
        // is stored unchanged as a final field.
        super(bindingComponent, root, localFieldCount);
        this.btnLogin = btnLogin;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.tvError = tvError;
    }
    public abstract void setViewModel(StoreAccountPresenter viewModel);
}
