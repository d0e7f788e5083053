/*
 * Abstract data-binding base for a goods row with an amount widget: it exposes the row's views as
 * public final fields for callers and leaves binding of a RecommendGoodsViewModel to a concrete
 * subclass through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.RecommendGoodsViewModel;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class AmountItemBinding2 extends ViewDataBinding {
    public final AmountWidget amountWidget;
    public final ProgressBar progressBar;
    public final EasySimpleDraweeView imageView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView unitText;
    public final TextView stockText;

    /**
     * Never assigned in this class; the subclass that implements setViewModel is the code that can
     * store the model here.
     */
    protected RecommendGoodsViewModel viewModel;

    protected AmountItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, AmountWidget amountWidget, LinearLayout mContentRoot, ProgressBar progressBar, EasySimpleDraweeView imageView, TextView nameText, TextView priceText, TextView unitText, TextView stockText) {
        // Hands the binding component, root view and number of observable slots to ViewDataBinding
        // before the views are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountWidget = amountWidget;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.unitText = unitText;
        this.stockText = stockText;
    }

    public abstract void setViewModel(RecommendGoodsViewModel viewModel) ;
}
