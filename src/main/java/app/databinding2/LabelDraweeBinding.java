/*
 * Abstract binding for a recommended-promotion row, typed to a RecommendPromotionViewModel that is
 * set through the abstract setViewModel. It holds an image, a title label view, and title,
 * subtitle and price texts.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.KSTitleLabelView;

import app.norrorel.viewmodel.RecommendPromotionViewModel;

public abstract class LabelDraweeBinding extends ViewDataBinding {
  public final EasySimpleDraweeView imageView;

  public final KSTitleLabelView labelView;

  protected RecommendPromotionViewModel mViewModel;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Parameters run image, title, subtitle, price, label, which differs from the field declaration
   * order. Assignment is by name, so only this parameter order matters to callers.
   */
  protected LabelDraweeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasySimpleDraweeView imageView, TextView titleText, TextView subtitleText, TextView priceText,
      KSTitleLabelView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelView = labelView;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(RecommendPromotionViewModel viewModel);

  /**
   * This returns null until a subclass assigns mViewModel.
   */
  public RecommendPromotionViewModel getViewModel() {
    return mViewModel;
  }
}
