/*
 * Abstract binding for a route-navigation map screen, typed to a RouteNavigationViewModel. It
 * holds a map view, top and bottom layouts, three cards with icons, a radio group, a list and a
 * title text. The constructor keeps these in public final fields for direct access.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.TextureMapView;

import app.store.visit.map.RouteNavigationViewModel;

public abstract class MapRadioBinding extends ViewDataBinding {
  public final LinearLayout bottomLayout;

  public final CardView cardFirst;

  public final CardView cardSecond;

  public final CardView cardThird;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconThird;

  public final RecyclerView listView;

  public final TextureMapView mapView;

  protected RouteNavigationViewModel mViewModel;

  /**
   * Individual radio buttons have no fields of their own; code reaches them through this group,
   * for example through its checked id.
   */
  public final RadioGroup radioGroup;

  public final TextView titleText;

  public final LinearLayout topLayout;

  /**
   * Icon arguments come as iconFirst, iconSecond, iconExtra, iconThird, so the fourth image view
   * passed is the one stored as iconThird. Callers must keep this order.
   */
  protected MapRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFirst, CardView cardSecond, CardView cardThird, AppCompatImageView iconFirst,
      AppCompatImageView iconSecond, AppCompatImageView iconExtra, AppCompatImageView iconThird,
      LinearLayout topLayout, LinearLayout bottomLayout, TextureMapView mapView,
      RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird,
      RecyclerView listView, RadioGroup radioGroup, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.listView = listView;
    this.mapView = mapView;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(RouteNavigationViewModel viewModel);
}
