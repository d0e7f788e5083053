/*
 * Abstract binding for the store collection route screen, typed to a StoreCollectionRouteViewModel
 * that is set through the abstract setViewModel. It holds an image, a KXStatusView, a
 * LuffyRecyclerView list and a plain view.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import app.store.visit.map.StoreCollectionRouteViewModel;

public abstract class StatusListBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  public final LuffyRecyclerView listView;

  public final KXStatusView statusView;

  protected StoreCollectionRouteViewModel mViewModel;

  public final View view;

  /**
   * The RelativeLayout route has no field of its own here, so code that needs it must find it
   * under the root view.
   */
  protected StatusListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, KXStatusView statusView, RelativeLayout route,
      LuffyRecyclerView listView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.statusView = statusView;
    this.listView = listView;
    this.view = view;
  }

  public abstract void setViewModel(StoreCollectionRouteViewModel viewModel);
}
