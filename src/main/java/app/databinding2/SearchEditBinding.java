/*
 * Holds the title bar, search edit box and divider of a phone-account search page as public
 * finals. The constructor forwards the root and observable count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import app.store.library.edit.PhoneAccountViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class SearchEditBinding extends ViewDataBinding
{
    public final TitleBar titleBar;
    public final AppCompatEditText searchEdit;
    public final View divider;

    protected SearchEditBinding(Object bindingComponent, View root,
                                int localFieldCount, AppCompatEditText searchEdit,
                                View divider, TitleBar titleBar)
    {
        super(bindingComponent, root, localFieldCount);
        this.searchEdit = searchEdit;
        this.divider = divider;
        this.titleBar = titleBar;
    }

    /**
     * No field here keeps the view model, so a subclass's implementation decides where a
     * PhoneAccountViewModel goes.
     */
    public abstract void setViewModel(PhoneAccountViewModel viewModel);
}
