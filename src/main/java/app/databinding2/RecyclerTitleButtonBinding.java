/*
 * Abstract binding for the cart screen, typed to a CartViewModel that is set through the abstract
 * setViewModel. It holds a recycler view, an emptyText view, a container layout, a title bar, a
 * button and a plain view.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.viewmodel.CartViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class RecyclerTitleButtonBinding extends ViewDataBinding {
  public final Button button;

  public final LinearLayout container;

  public final TextView emptyText;

  public final RecyclerView recyclerView;

  public final TitleBar titleBar;

  /**
   * This field is typed only as View, so text or button-specific calls on it need a cast.
   */
  public final View view;

  protected CartViewModel mViewModel;

  /**
   * Arguments are positional: button, container, recycler view, title bar, empty text, then the
   * plain view.
   */
  protected RecyclerTitleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout container, RecyclerView recyclerView, TitleBar titleBar,
      TextView emptyText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.emptyText = emptyText;
    this.view = view;
  }

  public abstract void setViewModel(CartViewModel viewModel);
}
