/*
 * Shows the goods currently selected in a RecommendGoodsSelector: a thumbnail, a title, a price,
 * tags, and an original-price line that appears only when the goods ask for it. setModel and
 * changes to the model's selectedGoods field each set a dirty bit and request a rebind.
 * executeBindings then swaps the bits out under the lock and reads model, selectedGoods and the
 * goods in that order. It pushes the values into the views and reuses a single click listener that
 * forwards clicks on the root to the model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.recommend.viewmodel.RecommendGoodsSelector;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;

public class RecommendGoodsItemBinding2 extends ImageTextBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.RelativeLayout container;
    private final android.widget.LinearLayout priceLayout;
    private final android.widget.TextView priceView;
    /**
     * The same listener instance is kept across rebinds and is only repointed at the current
     * model, so clicks always go to the latest model.
     */
    private GoodsClickListenerImpl clickListener;
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): model
        flag 2 (0x4L): null
        flag 3 (0x8L): !showOriginalPrice
        flag 4 (0x10L): showOriginalPrice
    flag mapping end*/

    public RecommendGoodsItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecommendGoodsItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot; slot 0 tracks model.selectedGoods, which
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (com.telveto.salesman.ui.EasySimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[3];
        this.priceLayout.setTag(null);
        this.priceView = (android.widget.TextView) bindings[4];
        this.priceView.setTag(null);
        this.avatar.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local slot 0 is the selectedGoods field registered in executeBindings, so this is
            // the only observable that can mark the binding dirty.
            return onGoodsChanged((ObservableField<RecommendGoods>) object, fieldId);
        }
        return false;
    }
    private boolean onGoodsChanged(ObservableField<RecommendGoods> field, int fieldId) {
        switch (fieldId) {
        // Only field id 0, the whole-value change that ObservableField.set reports, sets the goods
        // bit. Any other id returns false, so no rebind is requested.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public void setModel(RecommendGoodsSelector model) {
        // The model is stored before the bit is set, so a rebind triggered right afterwards
        // already reads the new selector.
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        com.telveto.salesman.model.bean.recommend.RecommendGoods goodsValue = null;
        java.lang.String goodsValueTitle = null;
        java.lang.String goodsValueThumb = null;
        boolean goodsValueShowOriginalPrice = false;
        android.text.SpannableStringBuilder goodsValuePriceUnitSpannable = null;
        java.lang.String goodsValueOriginalPriceFormat = null;
        GoodsClickListenerImpl modelClick = null;
        RecommendGoodsSelector model = this.model;
        ObservableField<RecommendGoods> goodsValue2 = null;
        int showOriginalPriceAndroidVisi = 0;

        synchronized(this) {
            // Taking the bits and zeroing them inside the lock means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 0x7 covers the goods, model and invalidate-all bits, so any of those changes
        // rereads the whole chain from model to goods.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.selectedGoods
                    goodsValue2 = model.selectedGoods;
                }
                // Moves the slot-0 listener to the current selectedGoods field. When the model is
                // null the field is null, and the previous registration is dropped.
                updateRegistration(0, goodsValue2);


                if (goodsValue2 != null) {
                    // read model.selectedGoods.get()
                    goodsValue = goodsValue2.get();
                }


                // If no goods are selected, every value keeps its default. The texts and image URL
                // become null and the original-price line is hidden.
                if (goodsValue != null) {
                    // read model.selectedGoods.get().thumb
                    goodsValueThumb = goodsValue.getThumb();
                    // read model.selectedGoods.get().showOriginalPrice
                    goodsValueShowOriginalPrice = goodsValue.showOriginalPrice();
                    // read model.selectedGoods.get().title
                    goodsValueTitle = goodsValue.getTitle();
                    // read model.selectedGoods.get().originalPriceFormat
                    goodsValueOriginalPriceFormat = goodsValue.getOriginalPriceFormat();
                    // read model.selectedGoods.get().priceUnitSpannable
                    goodsValuePriceUnitSpannable = goodsValue.getPriceUnitSpannable();
                }
        if ((dirtyFlags & 0x7L) != 0) {
            if(goodsValueShowOriginalPrice) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // The listener is rebuilt only for a model change or a full invalidation (0x6 = 0x2 |
        // 0x4). For example, a goods change alone gives 0x1 & 0x6 = 0, so the existing listener
        // stays.
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model::showReplenishDialog
                modelClick = ((clickListener == null) ? (clickListener = new GoodsClickListenerImpl()) : clickListener).setValue(model) ;
            }
        }

            // read (model.selectedGoods.get().showOriginalPrice) ? (View.VISIBLE) : (View.GONE)
            showOriginalPriceAndroidVisi = ((goodsValueShowOriginalPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves modelClick null, so the root loses its click listener.
            this.container.setOnClickListener(modelClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // renderTags is handed the goods even when they are null, so it handles that case
            // itself.
            RecommendGoodsSelector.renderTags(this.priceLayout, goodsValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, goodsValuePriceUnitSpannable);
            this.avatar.setImageUrl(goodsValueThumb);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, goodsValueOriginalPriceFormat);
            // The subtitle carries the original-price text and is shown only according to
            // showOriginalPrice.
            this.subtitleText.setVisibility(showOriginalPriceAndroidVisi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, goodsValueTitle);
        }
    }
    public static class GoodsClickListenerImpl implements android.view.View.OnClickListener{
        private RecommendGoodsSelector value;
        /**
         * Returning null for a null selector lets the caller clear the click listener rather than
         * install one with no target.
         */
        public GoodsClickListenerImpl setValue(RecommendGoodsSelector value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showReplenishDialog(arg0); 
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x7 and 0x6 masks, so the next pass reapplies every view
                // and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
