/*
 * Holds the views of a cart item row and a slot for its CartItemViewModel. The row has an amount
 * widget, an icon, a product image and a price text. A subclass supplies the views through the
 * constructor and implements setViewModel. getViewModel returns whatever has been stored in
 * mViewModel, or null until then.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.cart.viewmodel.CartItemViewModel;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class AmountItemBinding extends ViewDataBinding {

    @NonNull
    public final AmountWidget amountWidget;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final EasySimpleDraweeView productImage;
    @NonNull
    public final TextView priceText;
    // variables
    @Nullable
    protected CartItemViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observable
     * registrations from it. The view arguments become final public fields, so callers reach the
     * row's views without any lookup.
     */
    protected AmountItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                @NonNull AmountWidget amountWidget
        , @NonNull AppCompatImageView iconView
        , @NonNull EasySimpleDraweeView productImage
        , @NonNull TextView priceText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.amountWidget = amountWidget;
        this.iconView = iconView;
        this.productImage = productImage;
        this.priceText = priceText;
    }

    /**
     * Annotated for the UI thread; a null model is accepted by the signature.
     */
    @UiThread
    public abstract void setViewModel(@Nullable CartItemViewModel viewModel);

    @SuppressWarnings("all")
    @Nullable
    public CartItemViewModel getViewModel() {
        return mViewModel;
    }
}
