/*
 * Exposes the pull-to-refresh list, the filter and clear icons and the search view of a bill list
 * page. The constructor forwards the root and observable count to ViewDataBinding and assigns the
 * four views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillListViewModel;
import com.telveto.salesman.ui.KXSearchView;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class SearchListBinding3 extends ViewDataBinding
{
    public final PtrLuffyRecyclerView recyclerView;
    public final AppCompatImageView filterIcon;
    public final KXSearchView searchView;
    public final AppCompatImageView clearIcon;

    /**
     * Left null by this class; it becomes a BillListViewModel only through a subclass's
     * setViewModel.
     */
    protected BillListViewModel viewModel;
    protected SearchListBinding3(Object bindingComponent, View root, int localFieldCount,
                                 PtrLuffyRecyclerView recyclerView, AppCompatImageView filterIcon,
                                 AppCompatImageView clearIcon, KXSearchView searchView,
                                 LinearLayout rootLayout
    ){
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.filterIcon = filterIcon;
        // The clear icon is the third view parameter and the search view the fourth, unlike the
        // field order above.
        this.clearIcon = clearIcon;
        this.searchView = searchView;
    }
    public abstract void setViewModel(BillListViewModel viewModel);
}
