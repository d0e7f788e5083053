/*
 * Abstract binding with a container layout and a ClickableSpanTextView, bound to a
 * BillTraceProcessViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.ClickableSpanTextView;

import app.bill.viewmodel.BillTraceProcessViewModel;

public abstract class SpanTextBinding extends ViewDataBinding {
  public final LinearLayout container;

  protected BillTraceProcessViewModel mViewModel;

  public final ClickableSpanTextView spanText;

  /**
   * Two LinearLayouts arrive back to back and the first is kept as container, so swapping them
   * compiles but exposes the wrong layout.
   */
  protected SpanTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout innerLayout, ClickableSpanTextView spanText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.spanText = spanText;
  }

  public abstract void setViewModel(BillTraceProcessViewModel viewModel);

  /**
   * This returns null until a subclass assigns mViewModel.
   */
  public BillTraceProcessViewModel getViewModel() {
    return mViewModel;
  }
}
