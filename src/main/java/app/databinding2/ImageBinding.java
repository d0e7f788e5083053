/*
 * Base binding for a single-image layout tied to an EnvironmentSelectionHelper. The subclass
 * passes the AppCompatImageView to the constructor and implements setViewModel, and getViewModel
 * returns the held helper.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.develop.environment.EnvironmentSelectionHelper;

public abstract class ImageBinding extends ViewDataBinding {
    public final AppCompatImageView ivImage;
    // variables
    protected EnvironmentSelectionHelper mViewModel;

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView ivImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
    }
    public abstract void setViewModel(EnvironmentSelectionHelper viewModel);
    /**
     * Returns null until mViewModel is assigned.
     */
    public EnvironmentSelectionHelper getViewModel() {
        return mViewModel;
    }
}
