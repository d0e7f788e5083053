/*
 * Abstract binding for a store association screen, typed to a StoreAssociateViewModel. It holds a
 * title bar, a KXStatusView, a LuffyRecyclerView, and two texts named offerRight and payRight.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import app.store.option.edit.StoreAssociateViewModel;

public abstract class StatusRecyclerBinding extends ViewDataBinding {
  public final LuffyRecyclerView luffyRecyclerView;

  public final TextView offerRight;

  public final TextView payRight;

  public final KXStatusView statusView;

  public final TitleBar titleBar;

  protected StoreAssociateViewModel mViewModel;

  /**
   * Constructor order is status view, recycler, title bar, offerRight, payRight. The two TextViews
   * share a type, so swapping them compiles but crosses the texts.
   */
  protected StatusRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KXStatusView statusView, LuffyRecyclerView luffyRecyclerView, TitleBar titleBar,
      TextView offerRight, TextView payRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.luffyRecyclerView = luffyRecyclerView;
    this.offerRight = offerRight;
    this.payRight = payRight;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(StoreAssociateViewModel viewModel);
}
