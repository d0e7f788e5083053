/*
 * Holds the pull-to-refresh list and the title bar of a goods page as public final fields and
 * declares the HotSellGoodsViewModel variable a concrete binding binds to them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.HotSellGoodsViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

/**
 * Base binding for a goods list page: pull-to-refresh list and title bar, driven by a
 * HotSellGoodsViewModel.
 */
public abstract class LuffyListBinding extends ViewDataBinding {
    public final PtrLuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    // variables
    protected HotSellGoodsViewModel mViewModel;

    protected LuffyListBinding(Object bindingComponent, View root, int localFieldCount
        , PtrLuffyRecyclerView recyclerView
        , TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /**
     * No getter is declared here; the stored view model sits in the protected field, which the
     * concrete binding reads when it binds.
     */
    public abstract void setViewModel(@Nullable HotSellGoodsViewModel viewModel);
}
