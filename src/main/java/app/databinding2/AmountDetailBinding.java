/*
 * Abstract data-binding base that keeps final references to an amount widget, an image view and
 * four text views of one inflated layout, plus a protected slot for a GoodsCartViewModel. Callers
 * work with the views directly, and the view model reaches the layout only through the abstract
 * setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.goods.GoodsCartViewModel;

import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class AmountDetailBinding extends ViewDataBinding {
    public final AmountWidget amountWidget;
    public final EasySimpleDraweeView imageView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView firstText;
    public final TextView secondText;
    /**
     * Null until assigned, because nothing in this class writes it.
     */
    protected GoodsCartViewModel mViewModel;

    protected AmountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AmountWidget amountWidget, EasySimpleDraweeView imageView, TextView nameText,
        TextView priceText, TextView firstText, TextView secondText, View divider) {
        // The local field count tells ViewDataBinding how many observable slots to reserve for
        // later registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountWidget = amountWidget;
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(GoodsCartViewModel viewModel);
}
