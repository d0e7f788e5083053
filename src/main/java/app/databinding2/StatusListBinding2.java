/*
 * Abstract data-binding base for a list screen with a status view, a list, a title bar and two
 * text views, driven by a NearbySurveyStoreViewModel variable. A subclass supplies the mapped
 * views and implements setModel. There is no getter, so only subclasses read the model.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.option.edit.NearbySurveyStoreViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class StatusListBinding2 extends ViewDataBinding {
  // views
  public final KXStatusView statusView;
  public final LuffyRecyclerView listView;
  public final TitleBar titleBar;
  // variables
  protected NearbySurveyStoreViewModel model;
  // views
  public final TextView emptyText;
  public final TextView hintText;

  /**
   * All five views are stored once as public final fields, after the base constructor runs.
   */
  protected StatusListBinding2(Object bindingComponent, View root, int localFieldCount
    , KXStatusView statusView
    , LuffyRecyclerView listView
    , TitleBar titleBar
    , TextView emptyText
    , TextView hintText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.statusView = statusView;
    this.listView = listView;
    this.titleBar = titleBar;
    this.emptyText = emptyText;
    this.hintText = hintText;
  }
  // Getters and Setters
  public abstract void setModel(NearbySurveyStoreViewModel vm);
}
