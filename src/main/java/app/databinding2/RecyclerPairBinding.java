/*
 * Abstract binding for a titled layout holding two RecyclerViews that are both fed from one
 * StoreOptionGroupViewModel. A concrete subclass implements setModel, and getModel only returns
 * the protected field, so it stays null until the subclass assigns it. The constructor stores the
 * three views unchanged, in the order first list, second list, title.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.viewmodel.StoreOptionGroupViewModel;

public abstract class RecyclerPairBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected StoreOptionGroupViewModel model;

  protected RecyclerPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstList, RecyclerView secondList, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable StoreOptionGroupViewModel model);

  @Nullable
  public StoreOptionGroupViewModel getModel() {
    return model;
  }
}
