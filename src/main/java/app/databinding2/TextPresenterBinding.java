/*
 * Abstract binding for one text view whose bound variable, mViewModel, has the type
 * BillDetailSelector.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bill.ui.BillDetailSelector;

public abstract class TextPresenterBinding extends ViewDataBinding {
  protected BillDetailSelector mViewModel;

  public final TextView textView;

  protected TextPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(BillDetailSelector viewModel);

  /**
   * This returns null until a subclass assigns mViewModel.
   */
  public BillDetailSelector getViewModel() {
    return mViewModel;
  }
}
