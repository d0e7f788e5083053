/*
 * Exposes the views of a screen bound to StoreInfoViewModel: a title bar, search and input fields,
 * a status view, header and footer containers, a recycler view inside a nested scroll view and an
 * action text. The model is kept in a protected field for subclasses, which implement
 * setViewModel. There is no getter, so the model is read back only from subclass code.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.status.KXStatusView;

import app.store.option.edit.StoreInfoViewModel;

public abstract class ScrollableListBinding extends ViewDataBinding {
    @Bindable
    protected StoreInfoViewModel mViewModel;

    public final EditText searchInput;
    public final EditText inputField;
    public final KXStatusView statusView;
    public final LinearLayout headerContainer;
    public final LinearLayout footerContainer;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final TitleBar titleBar;
    public final AppCompatTextView actionText;

    /**
     * Order matters here: the two EditText and the three LinearLayout parameters share types, so a
     * subclass passing them in the wrong order would compile and quietly store the wrong view in a
     * field.
     */
    protected ScrollableListBinding(Object bindingComponent, View root, int localFieldCount,
                                    EditText searchInput, EditText inputField,
                                    KXStatusView statusView, LinearLayout statusContainer,
                                    LinearLayout headerContainer, LinearLayout footerContainer,
                                    RecyclerView recyclerView, NestedScrollView scrollView,
                                    TitleBar titleBar, TextView saveButton,
                                    AppCompatTextView actionText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);

        this.searchInput = searchInput;
        this.inputField = inputField;
        this.statusView = statusView;
        this.headerContainer = headerContainer;
        this.footerContainer = footerContainer;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.actionText = actionText;
    }

    public abstract void setViewModel(@Nullable StoreInfoViewModel viewModel);
}
