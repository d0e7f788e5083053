/*
 * Holds the image and three text views of a goods row as public final fields, and declares the
 * StoreGoodsSelector variable that a concrete binding stores and binds to them.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreGoodsSelector;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Base binding for a collection task goods row: image, barcode, brand and title texts, driven by
 * one StoreGoodsSelector.
 */
public abstract class ImageThreeTextBinding extends ViewDataBinding {
    public final EasySimpleDraweeView imageView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    // variables
    protected StoreGoodsSelector mViewModel;

    /**
     * The four views arrive already found by the concrete binding and stay fixed for the binding's
     * life; localFieldCount sets its observable slot count.
     */
    protected ImageThreeTextBinding(Object bindingComponent, View root, int localFieldCount
        , EasySimpleDraweeView imageView
        , TextView firstText
        , TextView secondText
        , TextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setViewModel(@Nullable StoreGoodsSelector viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public StoreGoodsSelector getViewModel() {
        // Reads the protected field the override assigns.
        return mViewModel;
    }
}
