/*
 * Abstract binding for an indexed list screen that keeps its index bar, pull-to-refresh recycler
 * and title bar in public final fields set once by the constructor, and leaves attaching a
 * BrandFilterViewModel to the concrete subclass through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.goods.BrandFilterViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.idnexbar.widget.IndexBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class IndexListBinding extends ViewDataBinding {

    // variables
    protected BrandFilterViewModel viewModel;

    protected IndexListBinding(Object component, View root, int localFieldCount
        , IndexBar indexBar, PtrLuffyRecyclerView listView, TitleBar titleBar) {
        super(component, root, localFieldCount);
        this.indexBar = indexBar;
        this.listView = listView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(BrandFilterViewModel vm);
    public final IndexBar indexBar;
    public final PtrLuffyRecyclerView listView;
    public final TitleBar titleBar;

}
