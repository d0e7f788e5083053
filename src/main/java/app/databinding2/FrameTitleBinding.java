/*
 * Base binding for a frame layout with a title bar, tied to a StoreRouteSelectViewModel. It
 * exposes the title bar as a public field, and a concrete subclass implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreRouteSelectViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class FrameTitleBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    // variables
    protected StoreRouteSelectViewModel mViewModel;

    protected FrameTitleBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container, TitleBar titleBar, TextView tvEmpty) {
        // localFieldCount sizes the base class's table of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(StoreRouteSelectViewModel viewModel);

}
