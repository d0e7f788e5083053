/*
 * Base binding for an avatar-and-name row tied to a GoodsPickerHandler. The drawee avatar view and
 * the name text are exposed as public fields, a subclass implements setViewModel, and getViewModel
 * returns the held handler.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.recommend.GoodsPickerHandler;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final EasySimpleDraweeView ivAvatar;
    public final TextView tvName;
    // variables
    protected GoodsPickerHandler mViewModel;

    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , EasySimpleDraweeView ivAvatar, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }
    public abstract void setViewModel(GoodsPickerHandler viewModel);
    /**
     * Returns null until mViewModel is assigned.
     */
    public GoodsPickerHandler getViewModel() {
        return mViewModel;
    }
}
