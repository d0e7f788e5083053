/*
 * Abstract data binding base for an edit form with account and password inputs, top and bottom
 * layouts, a list inside a scroll container, and title texts. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding. It then stores the given views
 * in public final fields so screens can use them directly. Binding the StoreLibraryEditViewModel
 * is left to subclasses through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.viewmodel.StoreLibraryEditViewModel;

public abstract class EditFormBinding extends ViewDataBinding {

    public final EditText etAccount;

    public final EditText etPassword;

    public final LinearLayout layoutTop;

    public final LinearLayout layoutBottom;

    public final RecyclerView recyclerList;

    public final NestedScrollView scrollContent;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    protected StoreLibraryEditViewModel viewModel;

    protected EditFormBinding(Object bindingComponent, View root, int localFieldCount,
            EditText etAccount, EditText etPassword, LinearLayout layoutTop, LinearLayout layoutBottom,
            RecyclerView recyclerList, NestedScrollView scrollContent, TextView tvLabel,
            TextView tvHint, TextView tvTitle, TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.recyclerList = recyclerList;
        this.scrollContent = scrollContent;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Concrete bindings implement this to bind the form's views to the given view model.
     */
    public abstract void setViewModel(StoreLibraryEditViewModel vm);
}
