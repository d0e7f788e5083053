/*
 * Exposes a refreshable recycler list and a title bar as public final fields, and keeps a
 * StoreCollectionViewModel for a subclass to bind. Subclasses must implement setViewModel, the
 * only route shown here by which the view model reaches the layout.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreCollectionViewModel;

public abstract class ListTitleBinding2 extends ViewDataBinding {
    
    public final com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView recyclerView;
    
    /**
     * Protected so the concrete subclass's bind code can read it.
     */
    protected StoreCollectionViewModel mViewModel;
    public final com.telveto.salesman.ui.TitleBar titleBar;
    protected ListTitleBinding2(Object bindingComponent, View root, int localFieldCount
        , com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView recyclerView
        , com.telveto.salesman.ui.TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel( StoreCollectionViewModel ViewModel);
}
