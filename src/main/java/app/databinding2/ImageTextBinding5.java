package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.GoodsSelector;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Base binding for a pack goods row: image and (struck-through) price text, driven by one
 * GoodsSelector.
 */
public abstract class ImageTextBinding5 extends ViewDataBinding {
    public final EasySimpleDraweeView imageView;
    public final TextView textView;
    // variables
    protected GoodsSelector mViewModel;

    protected ImageTextBinding5(Object bindingComponent, View root, int localFieldCount
        , EasySimpleDraweeView imageView
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable GoodsSelector viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public GoodsSelector getViewModel() {
        return mViewModel;
    }
}
