/*
 * Base binding for a single text view with a BrandViewModel slot. It exposes tvText and leaves
 * mViewModel for subclasses to assign and read.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BrandViewModel;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView tvText;
    // variables
    protected BrandViewModel mViewModel;

    protected SingleTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = tvText;
    }
}
