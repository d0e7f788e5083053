/*
 * Base binding for a scrolling search-and-filter form tied to a StoreLibraryEditViewModel. It
 * exposes two edit texts, the filter, sort, price and category rows, a recycler view, a nested
 * scroll view, a title bar and confirm and reset texts as public fields. A concrete subclass
 * passes the views it has located to the protected constructor, in parameter order, and implements
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.edit.StoreLibraryEditViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class FormScrollBinding extends ViewDataBinding {
    public final EditText etKeyword;
    public final EditText etSearch;
    public final LinearLayout llFilter;
    public final LinearLayout llSort;
    public final LinearLayout llPrice;
    public final LinearLayout llCategory;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TitleBar titleBar;
    public final TextView tvConfirm;
    public final TextView tvReset;
    // variables
    protected StoreLibraryEditViewModel mViewModel;

    protected FormScrollBinding(Object bindingComponent, View root, int localFieldCount
        , EditText etKeyword, EditText etSearch, LinearLayout linearLayout, LinearLayout llFilter
        , LinearLayout llSort, LinearLayout llPrice, LinearLayout llCategory, RecyclerView recyclerView
        , NestedScrollView scrollView, TitleBar titleBar, TextView textView1, TextView textView2
        , TextView tvConfirm, TextView tvReset) {
        // localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields
        // from it. The views after it arrive already cast from the subclass's mapped bindings
        // array and are kept as final fields.
        super(bindingComponent, root, localFieldCount);
        this.etKeyword = etKeyword;
        this.etSearch = etSearch;
        this.llFilter = llFilter;
        this.llSort = llSort;
        this.llPrice = llPrice;
        this.llCategory = llCategory;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
    }
    public abstract void setViewModel(StoreLibraryEditViewModel viewModel);

}
