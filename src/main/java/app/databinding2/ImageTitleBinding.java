/*
 * Abstract data-binding base with an icon and a title bar, driven by a ToggleState variable.
 * QrHelpBinding in this package is one concrete subclass: it swaps the icon, the help text and the
 * text colour according to that state.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.menu.ToggleState;

import com.telveto.salesman.ui.TitleBar;

public abstract class ImageTitleBinding extends ViewDataBinding {
  // views
  public final androidx.appcompat.widget.AppCompatImageView icon;
  public final TitleBar titleBar;
  // variables
  protected ToggleState model;

  /**
   * Both views are assigned once after the base constructor and are exposed to callers as final
   * fields.
   */
  protected ImageTitleBinding(Object bindingComponent, View root, int localFieldCount
    , androidx.appcompat.widget.AppCompatImageView icon
    , TitleBar titleBar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.titleBar = titleBar;
  }
  // Getters and Setters
  public abstract void setModel(ToggleState vm);
}
