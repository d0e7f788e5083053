/*
 * Exposes a title bar for a screen bound to DevelopMenuViewModel; subclasses implement
 * setViewModel and read the stored model from the protected field, which has no public getter.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

import app.develop.environment.DevelopMenuViewModel;

public abstract class SimpleTitleBinding2 extends ViewDataBinding {
    @Bindable
    protected DevelopMenuViewModel mViewModel;

    public final TitleBar titleBar;

    protected SimpleTitleBinding2(Object bindingComponent, View root, int localFieldCount,
                                  TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);

        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable DevelopMenuViewModel viewModel);
}
