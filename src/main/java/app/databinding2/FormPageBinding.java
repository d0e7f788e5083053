/*
 * Gives a store approval form page typed handles to its submit button, four edit fields, form
 * layout, scroll view, title bar and hint text. The constructor forwards the root and observable
 * count to ViewDataBinding and stores the views. Binding against a StoreApprovePresenter is left
 * to a subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import store.presenter.StoreApprovePresenter;
import com.telveto.salesman.ui.TitleBar;

public abstract class FormPageBinding extends ViewDataBinding
{
    public final Button submitButton;
    public final EditText addressEdit;
    public final EditText contactsEdit;
    public final EditText titleEdit;
    public final EditText telEdit;
    public final LinearLayout formLayout;
    public final ScrollView scrollView;
    public final TitleBar titleBar;
    public final TextView hintText;
    /**
     * Typed as a presenter despite the field name; nothing here assigns it, so it is null until a
     * subclass's setViewModel sets it.
     */
    protected StoreApprovePresenter viewModel;
    protected FormPageBinding(Object bindingComponent, View root, int localFieldCount,
                          Button submitButton, EditText addressEdit, EditText contactsEdit,
                          EditText titleEdit, EditText telEdit, LinearLayout formLayout,
                          ScrollView scrollView, TitleBar titleBar, TextView imageHint,
                          TextView hintText
    ){
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.addressEdit = addressEdit;
        this.contactsEdit = contactsEdit;
        this.titleEdit = titleEdit;
        this.telEdit = telEdit;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        // hintText is taken from the last parameter, not from imageHint just before it.
        this.hintText = hintText;
    }
    public abstract void setViewModel(StoreApprovePresenter viewModel);
}
