package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.goods.BrandItemViewModel;

/**
 * Base binding for a brand row with one text, driven by one BrandItemViewModel.
 */
public abstract class TextItemBinding2 extends ViewDataBinding {
    public final TextView textView;
    // variables
    protected BrandItemViewModel mViewModel;

    protected TextItemBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable BrandItemViewModel viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public BrandItemViewModel getViewModel() {
        return mViewModel;
    }
}
