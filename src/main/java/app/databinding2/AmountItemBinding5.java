/*
 * Holds the four views of a picked goods row and the RecommendGoodsSelector for a subclass to
 * bind, which supplies setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.recommend.RecommendGoodsSelector;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Base binding for a picked goods row: quantity widget, clear icon, image and title, driven by
 * one RecommendGoodsSelector.
 */
public abstract class AmountItemBinding5 extends ViewDataBinding {
    /**
     * Public so callers can reach the row's views directly; assigned once in the constructor.
     */
    public final AmountWidget amountWidget;
    public final AppCompatImageView iconView;
    public final EasySimpleDraweeView imageView;
    public final TextView textView;
    // variables
    protected RecommendGoodsSelector mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, sizing the subclass's observable slots;
     * the four views are stored as given.
     */
    protected AmountItemBinding5(Object bindingComponent, View root, int localFieldCount
        , AmountWidget amountWidget
        , AppCompatImageView iconView
        , EasySimpleDraweeView imageView
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.amountWidget = amountWidget;
        this.iconView = iconView;
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable RecommendGoodsSelector viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public RecommendGoodsSelector getViewModel() {
        return mViewModel;
    }
}
