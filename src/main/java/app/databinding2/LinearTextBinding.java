/*
 * Exposes a linear container and a text view and keeps the StoreRouteViewModel they are bound to.
 * Subclasses implement setViewModel, and getViewModel reads the protected field back, which is
 * null until a model is stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreRouteViewModel;

public abstract class LinearTextBinding extends ViewDataBinding {
    @Bindable
    protected StoreRouteViewModel mViewModel;

    public final LinearLayout container;
    public final TextView textView;

    protected LinearTextBinding(Object bindingComponent, View root, int localFieldCount,
                                LinearLayout container, TextView textView) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable StoreRouteViewModel viewModel);
    @Nullable
    public StoreRouteViewModel getViewModel() {
        return mViewModel;
    }
}
