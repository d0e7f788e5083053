/*
 * Abstract data-binding base for a searchable list screen. It exposes a search input, an icon and
 * two image views beside it, a container, a pull-refresh recycler view and a title bar, and it is
 * driven by a GoodsSelectViewModel variable. A concrete subclass supplies the mapped views and
 * implements setModel to store the model in the protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.select.GoodsSelectViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class SearchListBinding extends ViewDataBinding {
  // views
  public final EditText searchInput;
  public final ImageView icon;
  public final androidx.appcompat.widget.AppCompatImageView leftIcon;
  public final androidx.appcompat.widget.AppCompatImageView rightIcon;
  public final RelativeLayout container;
  public final PtrLuffyRecyclerView recyclerView;
  public final TitleBar titleBar;
  // variables
  protected GoodsSelectViewModel model;

  /**
   * The view arguments arrive in layout order from the subclass. Only those assigned below are
   * kept as public final fields.
   */
  protected SearchListBinding(Object bindingComponent, View root, int localFieldCount
    , EditText searchInput
    , ImageView icon
    , androidx.appcompat.widget.AppCompatImageView leftIcon
    , androidx.appcompat.widget.AppCompatImageView rightIcon
    , RelativeLayout container
    , PtrLuffyRecyclerView recyclerView
    , RelativeLayout searchLayout
    , TitleBar titleBar
    , View line
      ) {
    // The base constructor must run first, and localFieldCount is passed through unchanged for the
    // subclass's observable registrations.
    super(bindingComponent, root, localFieldCount);
    this.searchInput = searchInput;
    this.icon = icon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }
  // Getters and Setters
  public abstract void setModel(GoodsSelectViewModel vm);
}
