/*
 * Holds the image view and text view of a goods card as public final fields and declares the
 * PickupCategoryHandler variable that a concrete binding stores and binds to them.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.recommend.PickupCategoryHandler;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Base binding for a category goods card: image and title, driven by one PickupCategoryHandler.
 */
public abstract class ImageTextItemBinding2 extends ViewDataBinding {
    public final EasySimpleDraweeView imageView;
    public final TextView textView;
    // variables
    protected PickupCategoryHandler mViewModel;

    protected ImageTextItemBinding2(Object bindingComponent, View root, int localFieldCount
        , EasySimpleDraweeView imageView
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Each concrete binding decides how the handler is stored and observed; getViewModel only
     * reads the protected field, so it reflects whatever the override assigned.
     */
    public abstract void setViewModel(@Nullable PickupCategoryHandler viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public PickupCategoryHandler getViewModel() {
        return mViewModel;
    }
}
