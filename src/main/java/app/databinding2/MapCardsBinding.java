/*
 * Abstract binding for the store-library map screen, typed to a StoreLibraryMapViewModel. It holds
 * a map view, a title bar and title text, left and right side layouts, seven cards with icons for
 * the first six, and two progress bars. The constructor stores each of these in a public final
 * field, so the views stay fixed for the binding's life and callers reach them directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.ui.TitleBar;

import app.store.library.edit.StoreLibraryMapViewModel;

public abstract class MapCardsBinding extends ViewDataBinding {
  /**
   * Card fields are declared alphabetically rather than by ordinal, and the constructor takes them
   * in the same order: fifth, first, fourth, second, seventh, sixth, third.
   */
  public final CardView cardFifth;

  public final CardView cardFirst;

  public final CardView cardFourth;

  public final CardView cardSecond;

  public final CardView cardSeventh;

  public final CardView cardSixth;

  public final CardView cardThird;

  /**
   * Icons exist only for cards one to six; cardSeventh has no matching icon field.
   */
  public final AppCompatImageView iconFifth;

  public final AppCompatImageView iconFirst;

  public final AppCompatImageView iconFourth;

  public final AppCompatImageView iconSecond;

  public final AppCompatImageView iconSixth;

  public final AppCompatImageView iconThird;

  public final LinearLayout leftLayout;

  public final TextureMapView mapView;

  protected StoreLibraryMapViewModel mViewModel;

  /**
   * The screen has two progress bars, reached as progressFirst and progressSecond.
   */
  public final ProgressBar progressFirst;

  public final ProgressBar progressSecond;

  public final LinearLayout rightLayout;

  public final TitleBar titleBar;

  public final TextView titleText;

  /**
   * Seven CardViews and six icons arrive positionally with the same types, so swapping two still
   * compiles but wires the wrong card or icon. Keep the call site in exactly this order.
   */
  protected MapCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardFifth, CardView cardFirst, CardView cardFourth, CardView cardSecond,
      CardView cardSeventh, CardView cardSixth, CardView cardThird, AppCompatImageView iconFifth,
      AppCompatImageView iconFirst, AppCompatImageView iconFourth, AppCompatImageView iconSecond,
      AppCompatImageView iconSixth, AppCompatImageView iconThird, LinearLayout leftLayout,
      LinearLayout middleLayout, LinearLayout rightLayout, TextureMapView mapView,
      ProgressBar progressFirst, ProgressBar progressSecond, TitleBar titleBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardFifth = cardFifth;
    this.cardFirst = cardFirst;
    this.cardFourth = cardFourth;
    this.cardSecond = cardSecond;
    this.cardSeventh = cardSeventh;
    this.cardSixth = cardSixth;
    this.cardThird = cardThird;
    this.iconFifth = iconFifth;
    this.iconFirst = iconFirst;
    this.iconFourth = iconFourth;
    this.iconSecond = iconSecond;
    this.iconSixth = iconSixth;
    this.iconThird = iconThird;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.mapView = mapView;
    this.progressFirst = progressFirst;
    this.progressSecond = progressSecond;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(StoreLibraryMapViewModel viewModel);
}
