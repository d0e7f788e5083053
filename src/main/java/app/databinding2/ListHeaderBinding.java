/*
 * Abstract binding for a header layout with a list, left and right texts and a container; it
 * declares no fields and no model setter.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListHeaderBinding extends ViewDataBinding {
  protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView listView, TextView leftText, TextView rightText,
      TextView textView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
