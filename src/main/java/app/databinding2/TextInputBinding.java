/*
 * Base binding for a Material text input with a clear button, tied to a StoreLibraryPresenter. The
 * input layout, its edit text and the clear image are exposed as public fields, and a subclass
 * implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreLibraryPresenter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBinding extends ViewDataBinding {
    public final TextInputEditText etInput;
    public final ImageView ivClear;
    public final TextInputLayout tilInput;
    // variables
    protected StoreLibraryPresenter mViewModel;

    protected TextInputBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText etInput, ImageView ivClear, TextInputLayout tilInput) {
        // localFieldCount sizes the base class's table of observed fields, and the three views are
        // stored as given.
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
        this.ivClear = ivClear;
        this.tilInput = tilInput;
    }
    public abstract void setViewModel(StoreLibraryPresenter viewModel);

}
