/*
 * Abstract data-binding base that exposes one container LinearLayout and holds a protected
 * StoreCollectionRoute for a concrete subclass to fill and bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.model.bean.store.StoreCollectionRoute;

public abstract class CollectionRouteBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;

    /**
     * No setter or getter for it exists in this class.
     */
    protected StoreCollectionRoute storeCollectionRoute;

    protected CollectionRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
    }
}
