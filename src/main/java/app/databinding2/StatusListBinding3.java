/*
 * Abstract data-binding base for a FrameLayout screen, with a KXStatusView, a LuffyRecyclerView
 * and a TitleBar kept in public final fields. The StoreCollectionViewModel is held in the
 * protected presenter field, which a subclass fills when setPresenter is called.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreCollectionViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class StatusListBinding3 extends ViewDataBinding {

    protected StatusListBinding3(Object bindingComponent, View view, int localFieldCount, FrameLayout layout, KXStatusView statusView, LuffyRecyclerView recyclerView, TitleBar titleBar) {
        super(bindingComponent, view, localFieldCount);

        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }


    public abstract void setPresenter(StoreCollectionViewModel presenter);
    protected StoreCollectionViewModel presenter;

    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
}
