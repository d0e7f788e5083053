/*
 * Abstract binding that exposes two plain views, tileLabel and titleLabel, with a
 * StoreOperateViewModel set through the abstract setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.StoreOperateViewModel;

public abstract class TwoViewBinding extends ViewDataBinding {
  public final View tileLabel;

  public final View titleLabel;

  protected StoreOperateViewModel mViewModel;

  /**
   * Both arguments are plain Views in the order tileLabel, titleLabel, so a swap compiles but
   * exchanges them.
   */
  protected TwoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View tileLabel, View titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tileLabel = tileLabel;
    this.titleLabel = titleLabel;
  }

  public abstract void setViewModel(StoreOperateViewModel viewModel);

  /**
   * This returns null until a subclass assigns mViewModel.
   */
  public StoreOperateViewModel getViewModel() {
    return mViewModel;
  }
}
