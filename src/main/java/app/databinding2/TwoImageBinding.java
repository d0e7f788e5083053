/*
 * Keeps a HelpMenuHandler as the bindable model for a layout with two image views; setViewModel is
 * left to subclasses, which read the model from the protected field since there is no public
 * getter.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.menu.HelpMenuHandler;

public abstract class TwoImageBinding extends ViewDataBinding {
    @Bindable
    protected HelpMenuHandler mViewModel;

    protected TwoImageBinding(Object bindingComponent, View root, int localFieldCount,
                              AppCompatImageView imageOne, AppCompatImageView imageTwo) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(@Nullable HelpMenuHandler viewModel);
}
