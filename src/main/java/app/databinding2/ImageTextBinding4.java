/*
 * Declares a binding with an image and a name text, bound to a CartSelectViewModel. Subclasses
 * implement setItem, and getItem returns the protected item field.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.cart.viewmodel.CartSelectViewModel;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class ImageTextBinding4 extends ViewDataBinding {
    @NonNull
    public final EasySimpleDraweeView image;

    @NonNull
    public final TextView name;

    /**
     * Null until a subclass assigns it; read back by getItem.
     */
    protected CartSelectViewModel item;

    protected ImageTextBinding4(Object _bindingComponent, View _root, int _localFieldCount, EasySimpleDraweeView image, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
    }

    public abstract void setItem(@Nullable CartSelectViewModel item);

    public CartSelectViewModel getItem() {
        return item;
    }
}
