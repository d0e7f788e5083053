/*
 * Declares a binding with no named views whose only state is a protected StoreFilterHandler value
 * for subclasses to use.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.viewmodel.StoreFilterHandler;

public abstract class ValueBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it.
     */
    protected StoreFilterHandler value;

    protected ValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
