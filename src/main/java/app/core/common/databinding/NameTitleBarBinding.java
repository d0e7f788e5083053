package app.core.common.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.core.common.module.account.viewmodel.NameBindViewModel;
import com.telveto.salesman.ui.TitleBar;

/**
 * Base binding for the name page: a title bar and the name input, driven by a NameBindViewModel.
 */
public abstract class NameTitleBarBinding extends ViewDataBinding {
    public final EditText nameInput;
    public final TitleBar titleBar;
    // variables
    protected NameBindViewModel mViewModel;

    protected NameTitleBarBinding(Object bindingComponent, View root, int localFieldCount
        , EditText nameInput
        , TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable NameBindViewModel viewModel);
}
