/*
 * Abstract data-binding base for a row made of an icon and a label inside a linear container. It
 * exposes all three views and has no binding variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  // views
  public final ImageView icon;
  public final LinearLayout container;
  public final TextView label;

  protected IconRowBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView icon
    , LinearLayout container
    , TextView label
      ) {
    // The base constructor runs first, then the three views are stored once as final fields.
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }
}
