/*
 * Abstract data-binding base with no view-model field that exposes a CardView and a TextureMapView
 * as public final fields for code that drives the map.
 */
package app.databinding2;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.baidu.mapapi.map.TextureMapView;

public abstract class MapCardBinding2 extends ViewDataBinding {
    public final CardView cardView;
    public final TextureMapView mapView;

    protected MapCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, TextureMapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.mapView = mapView;
    }
}
