/*
 * Abstract data-binding base that exposes a title text view and a subtitle text view and has no
 * binding variables. A subclass passes both views in from the mapped layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {
  // views
  public final TextView titleText;
  public final TextView subtitleText;

  protected DualTextBinding(Object bindingComponent, View root, int localFieldCount
    , TextView titleText
    , TextView subtitleText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
