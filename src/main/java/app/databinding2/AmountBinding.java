/*
 * Abstract data-binding holder for an amount row, typed to a CouponItemViewModel. It keeps an
 * amount widget and price, count, unit, description and note text views in public final fields.
 * Implementations supply setViewModel, and getViewModel only reads the protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.AmountNewWidget;

import store.viewmodel.CouponItemViewModel;

public abstract class AmountBinding extends ViewDataBinding {
  public final AmountNewWidget amountWidget;

  public final TextView countText;

  public final TextView noteText;

  public final TextView priceText;

  public final TextView unitText;

  protected CouponItemViewModel mViewModel;

  public final TextView descriptionText;

  /**
   * View arguments are positional, so callers must pass them in this order; swapping two of the
   * TextViews still compiles but wires the wrong views.
   */
  protected AmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AmountNewWidget amountWidget, LinearLayout layout, RelativeLayout totalLayout,
      TextView priceText, TextView countText, TextView unitText, TextView extraText,
      TextView descriptionText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountWidget = amountWidget;
    this.countText = countText;
    this.noteText = noteText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(CouponItemViewModel viewModel);

  /**
   * Nothing in this class assigns mViewModel, so this returns null until a subclass stores a
   * model.
   */
  public CouponItemViewModel getViewModel() {
    return mViewModel;
  }
}
