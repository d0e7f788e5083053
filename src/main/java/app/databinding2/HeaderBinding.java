/*
 * Abstract data-binding base for a header with one title view and three variables: text, a
 * background ColorDrawable and a hint. Each variable has its own abstract setter that a subclass
 * implements, and each field stays null until its setter assigns it.
 */
package app.databinding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  // views
  public final TextView titleView;
  // variables
  protected String text;
  protected ColorDrawable background;
  protected CharSequence hint;

  protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
    , TextView titleView
      ) {
    // The title view is assigned after the base constructor and never replaced.
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }
  // Getters and Setters
  public abstract void setText(String text);
  public abstract void setBackground(ColorDrawable background);
  public abstract void setHint(CharSequence hint);
}
