/*
 * Declares an item row binding with an image, a price text and a count text, bound to a
 * StoreCollectionSelectViewModel. Subclasses implement setItem to receive the model, and getItem
 * returns whatever the protected item field holds.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import store.board.viewmodel.StoreCollectionSelectViewModel;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class GoodsItemBinding3 extends ViewDataBinding {
    @NonNull
    public final EasySimpleDraweeView image;

    @NonNull
    public final AppCompatTextView price;

    @NonNull
    public final TextView count;

    /**
     * Null until a subclass assigns it; getItem returns it unchanged.
     */
    protected StoreCollectionSelectViewModel item;

    protected GoodsItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, EasySimpleDraweeView image, AppCompatTextView price, TextView count) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.price = price;
        this.count = count;
    }

    public abstract void setItem(@Nullable StoreCollectionSelectViewModel item);

    public StoreCollectionSelectViewModel getItem() {
        return item;
    }
}
