/*
 * Binds a cart selection view model to a goods row. The goods image URL, title and order failure
 * description all come from the goods object in the model's observable goods field. One observable
 * is watched in slot 0. Bit 0x1 marks a change of that field, 0x2 a new item and 0x4 a full
 * invalidation, and executeBindings refreshes all three views whenever any of these bits is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CartGoodsItemBinding2 extends app.databinding2.ImageTextBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView orderFailDescView;

    public CartGoodsItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the image, 2 the name text and 3 the failure
        // description; slots 1 and 2 go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CartGoodsItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderFailDescView = (android.widget.TextView) bindings[3];
        this.orderFailDescView.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Bit 0x4 queues the first full bind and replaces the all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable app.cart.viewmodel.CartSelectViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 27 is handed to notifyPropertyChanged as given.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemGoods((androidx.databinding.ObservableField<com.telveto.salesman.model.data.CartGoods>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemGoods(androidx.databinding.ObservableField<com.telveto.salesman.model.data.CartGoods> ItemGoods, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.telveto.salesman.model.data.CartGoods itemGoodsJavaLangObjectNull = null;
        app.cart.viewmodel.CartSelectViewModel item = this.item;
        java.lang.String itemGoodsOrderGoodsFailDesc = null;
        java.lang.String itemGoodsTitle = null;
        java.lang.String itemGoodsThumb = null;
        androidx.databinding.ObservableField<com.telveto.salesman.model.data.CartGoods> itemGoods = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.goods
                    itemGoods = item.goods;
                }
                // Follows the current item's goods field. With no item the slot is cleared, so the
                // old item's field no longer triggers rebinds.
                updateRegistration(0, itemGoods);


                if (itemGoods != null) {
                    // read item.goods.get()
                    itemGoodsJavaLangObjectNull = itemGoods.get();
                }


                // A null item, field or goods leaves all three values null, so both texts are
                // cleared and the image is given a null URL.
                if (itemGoodsJavaLangObjectNull != null) {
                    // read item.goods.get().orderGoodsFailDesc
                    itemGoodsOrderGoodsFailDesc = itemGoodsJavaLangObjectNull.getOrderGoodsFailDesc();
                    // read item.goods.get().title
                    itemGoodsTitle = itemGoodsJavaLangObjectNull.getTitle();
                    // read item.goods.get().thumb
                    itemGoodsThumb = itemGoodsJavaLangObjectNull.getThumb();
                }
        }
        // batch finished

        if ((dirtyFlags & 0x7L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderFailDescView, itemGoodsOrderGoodsFailDesc);
                // The thumb string, not the title, is what feeds the image view.
                this.image.setImageUrl(itemGoodsThumb);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, itemGoodsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
