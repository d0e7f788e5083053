/*
 * Abstract binding with no view fields that holds only a CollectionWayViewModel, set through the
 * abstract setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.CollectionWayViewModel;

public abstract class PlainBinding extends ViewDataBinding {
  protected CollectionWayViewModel mViewModel;

  protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CollectionWayViewModel viewModel);
}
