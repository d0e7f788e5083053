/*
 * Base binding for a recycler list under a title bar, tied to a DateFilterViewModel. A concrete
 * subclass passes both views to the constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.filter.select.DateFilterViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class RecyclerTitleBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;
    // variables
    protected DateFilterViewModel mViewModel;

    protected RecyclerTitleBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, TitleBar titleBar) {
        // localFieldCount sizes the base class's table of observed fields, and the two views are
        // stored as given.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(DateFilterViewModel viewModel);

}
