/*
 * Holds the container and label views of one filter entry along with its FilterItemViewModel.
 * Concrete subclasses implement setViewModel to bind the model to these views, and getViewModel
 * returns whatever was last stored there.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.filterview.FilterItemViewModel;

public abstract class FilterItemBinding3 extends ViewDataBinding {
    /**
     * Null until a subclass stores a model.
     */
    @Bindable
    protected FilterItemViewModel mViewModel;

    public final RelativeLayout container;
    public final TextView labelText;

    protected FilterItemBinding3(Object bindingComponent, View root, int localFieldCount,
                                 RelativeLayout container, TextView labelText) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.labelText = labelText;
    }

    public abstract void setViewModel(@Nullable FilterItemViewModel viewModel);
    @Nullable
    public FilterItemViewModel getViewModel() {
        return mViewModel;
    }
}
