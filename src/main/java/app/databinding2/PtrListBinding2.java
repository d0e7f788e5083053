package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import store.presenter.StoreAddressListViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

/**
 * Base for a pull-to-refresh list screen; the concrete binding implements setViewModel for
 * StoreAddressListViewModel.
 */
public abstract class PtrListBinding2 extends ViewDataBinding {

    // variables
    protected StoreAddressListViewModel viewModel;

    /**
     * The views are stored as final fields, once, before any binding runs.
     */
    protected PtrListBinding2(Object component, View root, int localFieldCount
        , PtrLuffyRecyclerView listView, TitleBar titleBar) {
        super(component, root, localFieldCount);
        this.listView = listView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(StoreAddressListViewModel vm);
    public final PtrLuffyRecyclerView listView;
    public final TitleBar titleBar;

}
