/*
 * Declares the binding for an item row that shows a price, a count and a total next to an image
 * and an AmountWidget, bound to an AmountWidgetHandler. Subclasses implement setItem and get the
 * views through the public final fields that the constructor fills.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.recommend.AmountWidgetHandler;

import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class AmountItemBinding4 extends ViewDataBinding {
    @NonNull
    public final AmountWidget amountWidget;

    @NonNull
    public final EasySimpleDraweeView image;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView totalText;

    /**
     * A protected slot for the bound handler, for subclasses to fill. It stays null until they do.
     */
    protected AmountWidgetHandler item;

    protected AmountItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, AmountWidget amountWidget, EasySimpleDraweeView image, TextView priceText, TextView countText, TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountWidget = amountWidget;
        this.image = image;
        this.priceText = priceText;
        this.countText = countText;
        this.totalText = totalText;
    }

    /**
     * The handler may be null, so implementations must handle a missing item.
     */
    public abstract void setItem(@Nullable AmountWidgetHandler item);
}
