/*
 * Abstract binding for a store card, typed to a StoreCardViewModel. It holds a container layout
 * with an image view, a label, a name text and a price text. Implementations supply setViewModel,
 * and getViewModel returns whatever they stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.store.option.edit.StoreCardViewModel;

public abstract class DraweeBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final EasySimpleDraweeView imageView;

  public final TextView label;

  protected StoreCardViewModel mViewModel;

  public final AppCompatTextView nameText;

  public final TextView priceText;

  /**
   * Arguments are matched by position, so the label, name and price views must be passed in this
   * order to reach the right fields.
   */
  protected DraweeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, EasySimpleDraweeView imageView, TextView label,
      AppCompatTextView nameText, TextView priceText, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
    this.label = label;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  public abstract void setViewModel(StoreCardViewModel viewModel);

  /**
   * This returns null until a subclass assigns mViewModel.
   */
  public StoreCardViewModel getViewModel() {
    return mViewModel;
  }
}
