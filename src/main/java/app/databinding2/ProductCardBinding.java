/*
 * Abstract binding base for a product card that exposes an image view, title, price and subtitle
 * text views, and holds a CheckResultViewModel that subclasses set through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.bill.viewmodel.CheckResultViewModel;

public abstract class ProductCardBinding extends ViewDataBinding {
    public final EasySimpleDraweeView imageView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;
    protected CheckResultViewModel viewModel;

    public abstract void setViewModel(CheckResultViewModel viewModel);

    /**
     * Returns the stored field, null until a subclass assigns it.
     */
    public CheckResultViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The arguments are positional: the title comes before the price and the subtitle, which
     * differs from the field declaration order, so callers must pass the views in this order.
     */
    protected ProductCardBinding(Object bindingComponent, View root, int localFieldCount, EasySimpleDraweeView imageView, TextView titleView, TextView priceView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
    }
}
