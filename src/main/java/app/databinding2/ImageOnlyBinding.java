/*
 * Abstract binding that wraps a single EasySimpleDraweeView and declares no bindable variable, so
 * a subclass only supplies the view reference.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ImageOnlyBinding extends ViewDataBinding {
  @NonNull
  public final EasySimpleDraweeView image;

  protected ImageOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasySimpleDraweeView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
