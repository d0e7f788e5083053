/*
 * Holds a status view, a recycler view and a title bar for a store list screen, plus a
 * StoreListViewModel slot. The views come in through the constructor, and a subclass implements
 * setViewModel. This class declares no getter, so the model is reached only from subclasses or the
 * package.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreListViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class ListStatusBinding extends ViewDataBinding {

    @NonNull
    public final KXStatusView statusView;
    @NonNull
    public final LuffyRecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    // variables
    @Nullable
    protected StoreListViewModel mViewModel;

    /**
     * The superclass receives the root and the slot count; the three views are then kept as public
     * final fields.
     */
    protected ListStatusBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                @NonNull KXStatusView statusView
        , @NonNull LuffyRecyclerView recyclerView
        , @NonNull TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /**
     * Annotated for the UI thread; the model may be null.
     */
    @UiThread
    public abstract void setViewModel(@Nullable StoreListViewModel viewModel);
}
