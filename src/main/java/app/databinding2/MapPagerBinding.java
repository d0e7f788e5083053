/*
 * Abstract data-binding base for a map screen: a Baidu TextureMapView, a RecyclerViewPager, four
 * CardViews, four AppCompatImageView buttons and an ImageView. The constructor records the binding
 * bookkeeping in ViewDataBinding and assigns each argument to a public final field purely by
 * position, so a subclass must pass the views in the declared order. A StoreMapViewModel is kept
 * in the protected viewModel field and is supplied through the subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreMapViewModel;
import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.ui.viewpager.RecyclerViewPager;

public abstract class MapPagerBinding extends ViewDataBinding {

    protected MapPagerBinding(Object bindingComponent, View view, int localFieldCount, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, AppCompatImageView appCompatImageView, ImageView imageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, TextureMapView textureMapView, RecyclerViewPager recyclerViewPager) {
        super(bindingComponent, view, localFieldCount);

        this.cardFirst = cardView;
        this.cardSecond = cardView2;
        this.cardThird = cardView3;
        this.cardFourth = cardView4;
        // The first image button is followed by the plain ImageView and then the other three
        // buttons, which follows the parameter order rather than grouping by type.
        this.buttonFirst = appCompatImageView;
        this.imageView = imageView;
        this.buttonSecond = appCompatImageView2;
        this.buttonThird = appCompatImageView3;
        this.buttonFourth = appCompatImageView4;
        this.mapView = textureMapView;
        this.pager = recyclerViewPager;
    }


    public abstract void setViewModel(StoreMapViewModel presenter);
    protected StoreMapViewModel viewModel;

    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final CardView cardFourth;
    public final AppCompatImageView buttonFirst;
    public final ImageView imageView;
    public final AppCompatImageView buttonSecond;
    public final AppCompatImageView buttonThird;
    public final AppCompatImageView buttonFourth;
    public final TextureMapView mapView;
    public final RecyclerViewPager pager;
}
