/*
 * Abstract binding for a filter row with a name TextView, a count TextView and a bindable
 * BrandSeriesController. setFilter is left to a subclass, and no getter is declared, so the
 * controller can only be reached through the protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.filterview.BrandSeriesController;

public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  @Bindable
  protected BrandSeriesController controller;

  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView dismiss, TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.countText = countText;
  }

  public abstract void setFilter(@Nullable BrandSeriesController controller);
}
