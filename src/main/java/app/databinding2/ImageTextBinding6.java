/*
 * Keeps an image view and a text view for a row bound to a RecommendGoodsToggle. Subclasses pass
 * their located views into the constructor, which stores them as public final fields. setViewModel
 * is left to subclasses, and getViewModel returns the stored model.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;

import app.model.recommend.RecommendGoodsToggle;

public abstract class ImageTextBinding6 extends ViewDataBinding {
    /**
     * Null until a subclass stores a model.
     */
    @Bindable
    protected RecommendGoodsToggle mViewModel;

    public final EasySimpleDraweeView imageView;
    public final TextView textView;

    protected ImageTextBinding6(Object bindingComponent, View root, int localFieldCount,
                                EasySimpleDraweeView imageView, TextView textView,
                                View dividerView) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable RecommendGoodsToggle viewModel);
    @Nullable
    public RecommendGoodsToggle getViewModel() {
        return mViewModel;
    }
}
