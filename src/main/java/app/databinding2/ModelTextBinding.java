/*
 * Abstract data-binding base holding one StoreLibraryToggle variable, with no exposed views. A
 * subclass implements setModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.StoreLibraryToggle;

public abstract class ModelTextBinding extends ViewDataBinding {
  // variables
  protected StoreLibraryToggle model;

  protected ModelTextBinding(Object bindingComponent, View root, int localFieldCount
      ) {
    super(bindingComponent, root, localFieldCount);
  }
  // Getters and Setters
  public StoreLibraryToggle getModel() {
    // Returns the protected model field, which is null until setModel in a subclass stores one.
    return model;
  }
  public abstract void setModel(StoreLibraryToggle vm);
}
