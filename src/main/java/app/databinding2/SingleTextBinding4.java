/*
 * Abstract binding for a single TextView tied to a PromotionCountDownBinder. The subclass
 * implements setItem, and because no getter is declared, the binder is read only through the
 * protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.PromotionCountDownBinder;

public abstract class SingleTextBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @Bindable
  protected PromotionCountDownBinder binder;

  protected SingleTextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setItem(@Nullable PromotionCountDownBinder binder);
}
