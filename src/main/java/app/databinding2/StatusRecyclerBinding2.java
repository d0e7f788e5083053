/*
 * Base binding for a list screen with a status view, a recycler view, a title bar and an action
 * text, tied to a StoreCollectionListViewModel. A subclass supplies the four views to the
 * constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.option.edit.StoreCollectionListViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class StatusRecyclerBinding2 extends ViewDataBinding {
    public final KXStatusView statusView;
    public final LuffyRecyclerView recyclerView;
    public final TitleBar titleBar;
    public final TextView tvAction;
    // variables
    protected StoreCollectionListViewModel mViewModel;

    protected StatusRecyclerBinding2(Object bindingComponent, View root, int localFieldCount
        , KXStatusView statusView, LuffyRecyclerView recyclerView, TitleBar titleBar, TextView tvAction
        ) {
        // localFieldCount sizes the base class's table of observed fields. The four views are
        // stored as given in final fields and cannot be reassigned afterwards.
        super(bindingComponent, root, localFieldCount);
        this.statusView = statusView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvAction = tvAction;
    }
    public abstract void setViewModel(StoreCollectionListViewModel viewModel);

}
