/*
 * Abstract data-binding base for a layout with no exposed views and one TextPairViewModel
 * variable, which a subclass stores and binds through setModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import store.board.viewmodel.TextPairViewModel;

public abstract class ContentBinding extends ViewDataBinding {
  // variables
  protected TextPairViewModel model;

  /**
   * localFieldCount is passed through unchanged and tells the base how many observable fields the
   * subclass tracks.
   */
  protected ContentBinding(Object bindingComponent, View root, int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }
  // Getters and Setters
  public abstract void setModel(TextPairViewModel vm);
}
