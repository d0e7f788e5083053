/*
 * Exposes a pull-to-refresh recycler view and a title bar for a screen bound to
 * StoreRouteHistoryViewModel. The model field is protected and has no getter here, so callers set
 * it through the abstract setViewModel and only subclasses can read it back.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.store.library.viewmodel.StoreRouteHistoryViewModel;

public abstract class ListWithTitle2Binding extends ViewDataBinding {
    @Bindable
    protected StoreRouteHistoryViewModel mViewModel;

    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;

    protected ListWithTitle2Binding(Object bindingComponent, View root, int localFieldCount,
                                    PtrLuffyRecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable StoreRouteHistoryViewModel viewModel);
}
