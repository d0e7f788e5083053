/*
 * Holds the views of a row made of an amount widget, an icon, a progress bar, a photo and two text
 * lines, together with the RecommendGoodsViewModel2 the row is bound to. Subclasses implement
 * setViewModel to decide how the model reaches these views. Callers reach the views directly
 * through the public final fields and read the model back through getViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.AmountNewWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.bill.viewmodel.RecommendGoodsViewModel2;

public abstract class AmountItemBinding6 extends ViewDataBinding {
    /**
     * Starts as null in this class and is written only by a subclass's setViewModel, so
     * getViewModel returns null until a model has been stored.
     */
    @Bindable
    protected RecommendGoodsViewModel2 mViewModel;

    public final AmountNewWidget amountWidget;
    public final AppCompatImageView iconImage;
    public final ProgressBar progressBar;
    public final EasySimpleDraweeView photoView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The three leading arguments go straight to ViewDataBinding, where localFieldCount sets how
     * many observable slots a subclass may register; the views are stored exactly as passed.
     */
    protected AmountItemBinding6(Object bindingComponent, View root, int localFieldCount,
                                 AmountNewWidget amountWidget, AppCompatImageView iconImage,
                                 ProgressBar progressBar, EasySimpleDraweeView photoView,
                                 TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);

        this.amountWidget = amountWidget;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.photoView = photoView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each subclass decides whether the model is stored, registered for changes and pushed to the
     * views.
     */
    public abstract void setViewModel(@Nullable RecommendGoodsViewModel2 viewModel);
    @Nullable
    public RecommendGoodsViewModel2 getViewModel() {
        return mViewModel;
    }
}
