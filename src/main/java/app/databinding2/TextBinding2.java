/*
 * Abstract data-binding base that exposes a single text view and no binding variables. A subclass
 * passes the mapped view in.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {
  // views
  public final TextView text;

  protected TextBinding2(Object bindingComponent, View root, int localFieldCount
    , TextView text
      ) {
    super(bindingComponent, root, localFieldCount);
    this.text = text;
  }
}
