package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.store.recommend.viewmodel.QuantityLabels;
import com.telveto.salesman.ui.TitleBar;

/**
 * Base binding for a result page with a title bar and a submit button, showing QuantityLabels.
 */
public abstract class ButtonTitleBarBinding extends ViewDataBinding {
    public final Button submitButton;
    public final TitleBar titleBar;
    // variables
    protected QuantityLabels viewModel;

    protected ButtonTitleBarBinding(Object bindingComponent, View root, int localFieldCount
        , Button submitButton
        , TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable QuantityLabels viewModel);
}
