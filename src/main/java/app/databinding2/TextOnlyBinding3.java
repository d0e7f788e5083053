package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ralvovia.viewmodel.RalvoViaHistoryViewModel;

/**
 * Base binding for the pool history filter header with one label, driven by a
 * RalvoViaHistoryViewModel.
 */
public abstract class TextOnlyBinding3 extends ViewDataBinding {
    public final TextView label;
    // variables
    protected RalvoViaHistoryViewModel mViewModel;

    protected TextOnlyBinding3(Object bindingComponent, View root, int localFieldCount
        , TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public abstract void setViewModel(@Nullable RalvoViaHistoryViewModel viewModel);
}
