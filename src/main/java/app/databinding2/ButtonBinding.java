/*
 * Abstract data binding base for a layout with a submit button. It passes construction to
 * ViewDataBinding and keeps a protected StoreVisitBindings view model for subclasses.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreVisitBindings;

public abstract class ButtonBinding extends ViewDataBinding {

    protected StoreVisitBindings viewModel;

    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, Button btnSubmit) {
        super(bindingComponent, root, localFieldCount);
    }
}
