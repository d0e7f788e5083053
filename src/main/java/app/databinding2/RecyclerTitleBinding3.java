/*
 * Abstract data-binding base for a screen with a title bar, a header layout, a recycler view and
 * two text views, driven by a PickupBillViewModel variable. A subclass passes the mapped views in
 * and implements setModel. The class has no getter, so the model is reachable only from
 * subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.recommend.PickupBillViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class RecyclerTitleBinding3 extends ViewDataBinding {
  // views
  public final LinearLayout headerLayout;
  public final RecyclerView recyclerView;
  public final TitleBar titleBar;
  // variables
  protected PickupBillViewModel model;
  // views
  public final TextView titleText;
  public final TextView subtitleText;

  /**
   * Only the views stored below become public final fields. Each is assigned once, after the base
   * constructor.
   */
  protected RecyclerTitleBinding3(Object bindingComponent, View root, int localFieldCount
    , LinearLayout topLayout
    , LinearLayout headerLayout
    , RecyclerView recyclerView
    , TitleBar titleBar
    , TextView titleText
    , TextView subtitleText
    , TextView note2
      ) {
    super(bindingComponent, root, localFieldCount);
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  // Getters and Setters
  public abstract void setModel(PickupBillViewModel vm);
}
