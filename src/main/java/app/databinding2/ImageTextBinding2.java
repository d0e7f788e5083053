/*
 * Abstract data-binding base for an avatar with a title and a subtitle, driven by a
 * RecommendGoodsSelector variable. The three views are fixed at construction, and a subclass
 * implements setModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.recommend.viewmodel.RecommendGoodsSelector;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  // views
  public final EasySimpleDraweeView avatar;
  // variables
  protected RecommendGoodsSelector model;
  // views
  public final TextView titleText;
  public final TextView subtitleText;

  protected ImageTextBinding2(Object bindingComponent, View root, int localFieldCount
    , EasySimpleDraweeView avatar
    , TextView titleText
    , TextView subtitleText
      ) {
    // The base constructor must run before the final view fields are assigned.
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  // Getters and Setters
  public RecommendGoodsSelector getModel() {
    // Returns the protected model field. It is null until a subclass's setModel stores a value.
    return model;
  }
  public abstract void setModel(RecommendGoodsSelector vm);
}
