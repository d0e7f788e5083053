/*
 * Holds no views beyond the root; it only keeps a StoreFilterViewModel that a subclass receives
 * through setViewModel and binds.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreFilterViewModel;

public abstract class SimpleBinding extends ViewDataBinding {
    
    protected StoreFilterViewModel mViewModel;
    protected SimpleBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel( StoreFilterViewModel ViewModel);
}
