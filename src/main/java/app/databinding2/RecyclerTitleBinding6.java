/*
 * Exposes a refreshable recycler list and a title bar as public final fields, and keeps a
 * BrandGoodsViewModel that a subclass receives through setViewModel and binds.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.BrandGoodsViewModel;

public abstract class RecyclerTitleBinding6 extends ViewDataBinding {
    
    protected BrandGoodsViewModel mViewModel;
    public final com.telveto.salesman.ui.TitleBar titleBar;
    public final com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView recyclerView;
    /**
     * The recycler list comes before the title bar here, although the fields are declared in the
     * other order.
     */
    protected RecyclerTitleBinding6(Object bindingComponent, View root, int localFieldCount
        , com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView recyclerView
        , com.telveto.salesman.ui.TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel( BrandGoodsViewModel ViewModel);
}
