/*
 * Abstract data-binding base holding one StoreOptionItemViewModel variable, with no exposed views.
 * A subclass implements setModel to store and bind it.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreOptionItemViewModel;

public abstract class ModelBinding2 extends ViewDataBinding {
  // variables
  protected StoreOptionItemViewModel model;

  protected ModelBinding2(Object bindingComponent, View root, int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }
  // Getters and Setters
  public StoreOptionItemViewModel getModel() {
    // Returns the protected model field, which is null until a subclass assigns it.
    return model;
  }
  public abstract void setModel(StoreOptionItemViewModel vm);
}
