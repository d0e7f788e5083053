/*
 * Abstract binding for an account info screen, with a TitleBar, a name text and a container
 * layout, bound to an AccountInfoViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

import app.account.viewmodel.AccountInfoViewModel;

public abstract class TitleBarBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleBarName;

  protected AccountInfoViewModel mViewModel;

  /**
   * This field holds the TitleBar; the TextView is titleBarName.
   */
  public final TitleBar titleText;

  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleText, TextView titleBarName, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleBarName = titleBarName;
    this.titleText = titleText;
  }

  public abstract void setViewModel(AccountInfoViewModel viewModel);

  /**
   * This returns null until a subclass assigns mViewModel.
   */
  public AccountInfoViewModel getViewModel() {
    return mViewModel;
  }
}
