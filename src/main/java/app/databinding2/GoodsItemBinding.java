/*
 * Shows one goods entry from the GoodsCollectionGoodsState held in the state field. Its goods
 * ObservableField is watched in slot 0. executeBindings writes the normal price text and its
 * visibility, the thumbnail into avatar, the barcode text into nameText and the title into
 * phoneText. Field changes set bit 0x1 and invalidateAll sets 0x4, and every view update sits
 * behind the single mask 0x7, so any pending change refreshes all of them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.visit.map.GoodsCollectionGoodsState;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class GoodsItemBinding extends ItemUserCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView priceText;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Only slot 0, the goods field, is registered, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarGoods((ObservableField<Goods>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a change callback racing with this pass
        // keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsCollectionGoodsState titleBar = this.state;
        String titleBarGoodsGetBarcodeFormat = null;
        String titleBarGoodsGetThumb = null;
        String titleBarGoodsGetNormalPriceFormat = null;
        String titleBarGoodsGetTitle = null;
        int priceTextVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Goods> titleBarGoods = null;
            if (titleBar != null) {
                titleBarGoods = titleBar.goods;
            }
            // This registers the current goods field, or unregisters when state is null, so a
            // later set() on that field marks bit 0x1.
            updateRegistration(0, titleBarGoods);

            Goods titleBarGoodsGet = null;
            if (titleBarGoods != null) {
                titleBarGoodsGet = titleBarGoods.get();
            }

            boolean titleBarGoodsIsHasNormalPrice = false;
            // With no goods, every string stays null and the price flag stays false, so priceText
            // is emptied and hidden.
            if (titleBarGoodsGet != null) {
                titleBarGoodsGetNormalPriceFormat = titleBarGoodsGet.getNormalPriceFormat();
                titleBarGoodsGetBarcodeFormat = titleBarGoodsGet.getBarcodeFormat();
                titleBarGoodsIsHasNormalPrice = titleBarGoodsGet.isHasNormalPrice();
                titleBarGoodsGetThumb = titleBarGoodsGet.getThumb();
                titleBarGoodsGetTitle = titleBarGoodsGet.getTitle();
            }
            if (titleBarGoodsIsHasNormalPrice) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            priceTextVisibility = titleBarGoodsIsHasNormalPrice ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, titleBarGoodsGetNormalPriceFormat);
            this.priceText.setVisibility(priceTextVisibility);
            // The thumbnail string, possibly null, goes straight to the image view's setImageUrl.
            this.avatar.setImageUrl(titleBarGoodsGetThumb);
            TextViewBindingAdapter.setText(this.nameText, titleBarGoodsGetBarcodeFormat);
            TextViewBindingAdapter.setText(this.phoneText, titleBarGoodsGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBar.goods
        flag 1 (0x2L): titleBar
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): goods has no normal price
        flag 4 (0x10L): goods has a normal price
    flag mapping end*/
    public GoodsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots and no id table. Slots 1 to 3 are the views passed to the
        // superconstructor; slots 0 and 4 are held here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, the goods field at id 0.
        super(bindingComponent, root, 1
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting flags with 0x4, which lies inside mask 0x7, so the
        // first pass fills every view.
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

    private boolean onChangeTitleBarGoods(ObservableField<Goods> TitleBarGoods, int fieldId) {
        // Only ObservableField's whole-value id 0 counts; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
