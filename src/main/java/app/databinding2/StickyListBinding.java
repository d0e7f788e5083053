/*
 * Holds a nested header binding, a pull-to-refresh recycler view, a sticky header container and a
 * title bar, plus a StoreGoodsCollectionTaskViewModel slot. Unlike the plain view fields, the
 * header is itself a binding, and it is attached to this one during construction. A subclass
 * implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreGoodsCollectionTaskViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import com.telveto.salesman.ui.luffy.sticky.StickyHeadContainer;

public abstract class StickyListBinding extends ViewDataBinding {

    @NonNull
    public final CollectionRuleBinding headerView;
    @NonNull
    public final PtrLuffyRecyclerView recyclerView;
    @NonNull
    public final StickyHeadContainer stickyHeadContainer;
    @NonNull
    public final TitleBar titleBar;
    // variables
    @Nullable
    protected StoreGoodsCollectionTaskViewModel mViewModel;

    protected StickyListBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                @NonNull CollectionRuleBinding headerView
        , @NonNull PtrLuffyRecyclerView recyclerView
        , @NonNull StickyHeadContainer stickyHeadContainer
        , @NonNull TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.headerView = headerView;
        // setContainedBinding links the header binding to this one, so its pending bindings are
        // run as part of this binding's passes. It must follow the field assignment that stores
        // the header.
        setContainedBinding(this.headerView);
        this.recyclerView = recyclerView;
        this.stickyHeadContainer = stickyHeadContainer;
        this.titleBar = titleBar;
    }

    /**
     * Annotated for the UI thread; the model may be null.
     */
    @UiThread
    public abstract void setViewModel(@Nullable StoreGoodsCollectionTaskViewModel viewModel);
}
