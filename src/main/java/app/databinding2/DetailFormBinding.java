/*
 * Abstract data-binding base for a store form screen. It exposes three text inputs, three linear
 * layouts, an item list, a nested scroll container, a title bar and four labels, and it holds one
 * StoreFormViewModel variable. A concrete subclass locates the views in the inflated layout,
 * passes them to this constructor, and implements setModel to put the model into the protected
 * field. The binding has no getter, so callers reach the model only through their own reference.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.edit.StoreFormViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class DetailFormBinding extends ViewDataBinding {
  // views
  public final EditText nameInput;
  public final EditText phoneInput;
  public final EditText remarkInput;
  public final LinearLayout pickerLayout;
  public final LinearLayout infoLayout;
  public final LinearLayout footerLayout;
  public final RecyclerView itemList;
  public final NestedScrollView scrollView;
  public final TitleBar titleBar;
  // variables
  protected StoreFormViewModel model;
  // views
  public final TextView labelFirst;
  public final TextView labelSecond;
  public final TextView labelThird;
  public final TextView labelFourth;

  /**
   * Each view that is kept as a field is assigned exactly once here, so the final fields are set
   * before any subclass code or binding pass can read them.
   */
  protected DetailFormBinding(Object bindingComponent, View root, int localFieldCount
    , EditText nameInput
    , EditText phoneInput
    , EditText remarkInput
    , LinearLayout topLayout
    , LinearLayout pickerLayout
    , LinearLayout infoLayout
    , LinearLayout footerLayout
    , RecyclerView itemList
    , NestedScrollView scrollView
    , TitleBar titleBar
    , TextView titleText
    , TextView labelFirst
    , TextView text1
    , TextView labelSecond
    , TextView labelThird
    , TextView labelFourth
      ) {
    // The base constructor must run first. localFieldCount is the number of observable fields the
    // subclass will register.
    super(bindingComponent, root, localFieldCount);
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.remarkInput = remarkInput;
    this.pickerLayout = pickerLayout;
    this.infoLayout = infoLayout;
    this.footerLayout = footerLayout;
    this.itemList = itemList;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
  }
  // Getters and Setters
  public abstract void setModel(StoreFormViewModel vm);
}
