/*
 * Abstract data-binding base that pairs an avatar image and a label with a StoreVisitItemViewModel
 * variable. It exposes the two views as final fields, and setModel is left for a subclass to
 * implement.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreVisitItemViewModel;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ImageLabelBinding extends ViewDataBinding {
  // views
  public final EasySimpleDraweeView avatar;
  public final androidx.appcompat.widget.AppCompatTextView label;
  // variables
  protected StoreVisitItemViewModel model;

  /**
   * Only the avatar and the label are kept as fields. Both are assigned after the base
   * constructor.
   */
  protected ImageLabelBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout footerLayout
    , EasySimpleDraweeView avatar
    , androidx.appcompat.widget.AppCompatTextView label
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.label = label;
  }
  // Getters and Setters
  public StoreVisitItemViewModel getModel() {
    // Returns the protected model field, which stays null until a subclass assigns it in setModel.
    return model;
  }
  public abstract void setModel(StoreVisitItemViewModel vm);
}
