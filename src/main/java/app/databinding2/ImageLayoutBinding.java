/*
 * Abstract binding base that exposes the layout's icon view and holds a BillMainSelector variable,
 * which subclasses set and getViewModel reads back.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillMainSelector;

public abstract class ImageLayoutBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    protected BillMainSelector viewModel;

    public abstract void setViewModel(BillMainSelector viewModel);

    /**
     * Returns the stored field as is, null until a subclass assigns it.
     */
    public BillMainSelector getViewModel() {
        return this.viewModel;
    }

    /**
     * Hands the component, root and slot count to ViewDataBinding and keeps the icon view.
     */
    protected ImageLayoutBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, LinearLayout statusView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }
}
