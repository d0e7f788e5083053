/*
 * Abstract data-binding base holding final references to an amount widget, an image view and two
 * text views. It also has a protected GoodsTagViewModel slot that getViewModel reads back, while
 * setViewModel is left abstract.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import store.viewmodel.GoodsTagViewModel;

import com.telveto.salesman.ui.AmountNewWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class AmountItemBinding3 extends ViewDataBinding {
    public final AmountNewWidget amountWidget;
    public final EasySimpleDraweeView imageView;
    public final TextView nameText;
    public final TextView priceText;
    protected GoodsTagViewModel mViewModel;

    protected AmountItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        AmountNewWidget amountWidget, LinearLayout detailLayout,
        EasySimpleDraweeView imageView, TextView nameText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountWidget = amountWidget;
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    public abstract void setViewModel(GoodsTagViewModel viewModel);

    /**
     * Returns the field unchanged, so the result is null until mViewModel is assigned, and this
     * class never assigns it.
     */
    public GoodsTagViewModel getViewModel() {
        return mViewModel;
    }
}
