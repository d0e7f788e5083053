/*
 * Abstract data-binding base for a screen made of a title bar over a list view, with no binding
 * variables. A subclass passes both views in.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

public abstract class ListTitleBinding extends ViewDataBinding {
  // views
  public final LuffyRecyclerView listView;
  public final TitleBar titleBar;

  /**
   * The list and the title bar are stored once as public final fields.
   */
  protected ListTitleBinding(Object bindingComponent, View root, int localFieldCount
    , LuffyRecyclerView listView
    , TitleBar titleBar
      ) {
    super(bindingComponent, root, localFieldCount);
    this.listView = listView;
    this.titleBar = titleBar;
  }
}
