/*
 * Abstract data-binding base for a single EditText bound to a StoreOptionMultiViewModel, with
 * setViewModel left to a subclass and getViewModel reading the shared field.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreOptionMultiViewModel;

public abstract class EditTextBinding extends ViewDataBinding {
    public final EditText editText;

    protected StoreOptionMultiViewModel viewModel;

    protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

    public abstract void setViewModel(StoreOptionMultiViewModel viewModel) ;

    /**
     * Returns null until a setViewModel implementation has stored a model.
     */
    public StoreOptionMultiViewModel getViewModel() {
        return viewModel;
    }
}
