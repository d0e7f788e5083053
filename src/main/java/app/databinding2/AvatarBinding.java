/*
 * Abstract data-binding base for a layout that exposes one image view, the avatar. A concrete
 * subclass maps the layout and passes that view in.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class AvatarBinding extends ViewDataBinding {
  // views
  public final EasySimpleDraweeView avatar;

  /**
   * The avatar is assigned once here, after the base constructor, and stays fixed for the
   * binding's life.
   */
  protected AvatarBinding(Object bindingComponent, View root, int localFieldCount
    , EasySimpleDraweeView avatar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatar = avatar;
  }
}
