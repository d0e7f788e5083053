/*
 * Exposes a single value text view bound to StoreSortViewModel; subclasses implement setViewModel,
 * and the protected mViewModel field is the only place the model is kept, with no public getter.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreSortViewModel;

public abstract class SingleTextBinding6 extends ViewDataBinding {
    @Bindable
    protected StoreSortViewModel mViewModel;

    public final TextView valueText;

    protected SingleTextBinding6(Object bindingComponent, View root, int localFieldCount,
                                 TextView valueText) {
        super(bindingComponent, root, localFieldCount);

        this.valueText = valueText;
    }

    public abstract void setViewModel(@Nullable StoreSortViewModel viewModel);
}
