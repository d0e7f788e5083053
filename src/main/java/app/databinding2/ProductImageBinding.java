/*
 * Abstract binding for one EasySimpleDraweeView driven by a GoodsChoiceViewModel. The subclass
 * implements setModel, and getModel hands back the protected model field, which stays null until
 * something assigns it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.select.GoodsChoiceViewModel;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ProductImageBinding extends ViewDataBinding {
  @NonNull
  public final EasySimpleDraweeView image;

  @Bindable
  protected GoodsChoiceViewModel model;

  protected ProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasySimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setModel(@Nullable GoodsChoiceViewModel model);

  @Nullable
  public GoodsChoiceViewModel getModel() {
    return model;
  }
}
