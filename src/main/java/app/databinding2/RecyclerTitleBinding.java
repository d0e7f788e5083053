/*
 * Abstract binding for a list screen with a recycler view, a title bar and a title text, bound to
 * an EnvironmentListViewModel through the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.develop.environment.EnvironmentListViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected EnvironmentListViewModel mViewModel;

  public final TitleBar titleBar;

  public final TextView titleText;

  /**
   * Views are stored once in public final fields, and the arguments are positional in the order
   * recycler, title bar, title text.
   */
  protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBar titleBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(EnvironmentListViewModel viewModel);
}
