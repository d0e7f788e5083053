/*
 * Abstract data binding base for a layout bound to a StoreCollectionRoute. It passes the binding
 * component, root and field count to ViewDataBinding, exposes the root LinearLayout and keeps the
 * route in a protected field for subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.model.bean.store.StoreCollectionRoute;

public abstract class StoreRouteBinding2 extends ViewDataBinding {

    public final LinearLayout layoutRoot;

    protected StoreCollectionRoute storeRoute;

    protected StoreRouteBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot,
                               LinearLayout layoutStarted) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
    }
}
