/*
 * Binds one recommended-goods item to a RecommendPromotionViewModel. setViewModel, and any change
 * to the model's selectedGoods ObservableField, set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and copies the current RecommendGoods into the
 * views. Image, labels, stock prompt, sell-times text, original price, price and title are
 * refreshed together whenever any bit is set. The container's click listener is rebound only when
 * the view model itself changes or everything is invalidated, and a reused
 * RecommendGoodsClickListener forwards container clicks to onCartClick.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.norrorel.viewmodel.RecommendPromotionViewModel;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.KSImageLabelView;
import com.telveto.salesman.ui.label.KSTitleLabelView;
import com.telveto.salesman.ui.label.LabelInfo;

import java.util.List;

public class RecommendGoodsItemBinding extends LabelDraweeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means mapBindings finds every view by its layout binding tag, not by ID.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView tvStockEmpty;
    private final RelativeLayout container;
    private final KSImageLabelView labelView2;
    // listeners
    private RecommendGoodsClickListener mClickListener;

    public RecommendGoodsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 8 slots: slot 0 is the container and slots 1 to 7 are the tagged child
        // views, and all of them are read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecommendGoodsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the one observed field, selectedGoods, which executeBindings
        // registers at index 0.
        super(bindingComponent, root, 1
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (KSTitleLabelView) bindings[3]
            );
        // Each setTag(null) clears the binding marker the layout left on a view once that view has
        // been located.
        this.imageView.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.labelView2 = (KSImageLabelView) bindings[2];
        this.labelView2.setTag(null);
        this.tvStockEmpty = (TextView) bindings[4];
        this.tvStockEmpty.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Schedules a first full binding. If no view model is set yet, that pass writes null text
        // and hides both the stock prompt and the original price.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 when selectedGoods changed, 0x2 when the view model was
                // replaced and 0x4 for a full invalidation. Assigning 0x4 replaces any pending
                // bits, because it already covers them all.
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
    public void setViewModel(RecommendPromotionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass reread selectedGoods and also rebind the container click
            // listener, because it falls inside the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed field fires. Local field 0 is selectedGoods, and
     * returning true asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStore((ObservableField<RecommendGoods>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStore(ObservableField<RecommendGoods> Store, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends on set(). Any other
        // id is ignored and returns false.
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
            // Taking and clearing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int recommendGoodsShowOriginalPriceViewVISIBLEViewGONE = 0;
        java.lang.String recommendGoodsThumb = null;
        SpannableStringBuilder recommendGoodsPriceUnitSpannable = null;
        ObservableField<RecommendGoods> viewModelSelectedGoods = null;
        RecommendGoods recommendGoods = null;
        boolean recommendGoodsIsOutOfStock = false;
        java.lang.String recommendGoodsDiscountOriginalPriceFormat = null;
        View.OnClickListener viewModelOnCartClickAndroidViewViewOnClickListener = null;
        int recommendGoodsIsOutOfStockViewVISIBLEViewGONE = 0;
        java.lang.String recommendGoodsStockEmptyPrompt = null;
        boolean recommendGoodsShowOriginalPrice = false;
        List<LabelInfo> recommendGoodsLabelStyleList = null;
        RecommendPromotionViewModel viewModel = mViewModel;
        java.lang.String recommendGoodsGoodsSellTimesStr = null;
        java.lang.String recommendGoodsTitle = null;

        // 0x7 covers every bit, so any change rereads all the goods data.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.selectedGoods
                viewModelSelectedGoods = viewModel.selectedGoods;
            }
            // Re-registering on each pass moves the listener to the current selectedGoods field. A
            // null field drops the earlier registration.
            updateRegistration(0, viewModelSelectedGoods);

            if (viewModelSelectedGoods != null) {
                recommendGoods = viewModelSelectedGoods.get();
            }

            // With no goods selected, every local keeps its default: the text stays null and both
            // flags stay false, so the prompt and the original price end up GONE.
            if (recommendGoods != null) {
                recommendGoodsGoodsSellTimesStr = recommendGoods.getGoodsSellTimesStr();
                recommendGoodsIsOutOfStock = recommendGoods.isOutOfStock();
                recommendGoodsThumb = recommendGoods.getThumb();
                recommendGoodsShowOriginalPrice = recommendGoods.showOriginalPrice();
                recommendGoodsTitle = recommendGoods.getTitle();
                recommendGoodsStockEmptyPrompt = recommendGoods.getStockEmptyPrompt();
                recommendGoodsDiscountOriginalPriceFormat = recommendGoods.getDiscountOriginalPriceFormat();
                recommendGoodsLabelStyleList = recommendGoods.getLabelStyleList();
                recommendGoodsPriceUnitSpannable = recommendGoods.getPriceUnitSpannable();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (recommendGoodsIsOutOfStock) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (recommendGoodsShowOriginalPrice) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the stock prompt is shown only when the goods are out of stock
            recommendGoodsIsOutOfStockViewVISIBLEViewGONE = recommendGoodsIsOutOfStock ? View.VISIBLE : View.GONE;
            recommendGoodsShowOriginalPriceViewVISIBLEViewGONE = recommendGoodsShowOriginalPrice ? View.VISIBLE : View.GONE;
            // Only a new view model or a full invalidation rebinds the click listener; a
            // selectedGoods change alone (0x1) skips this step.
            if ((dirtyFlags & 0x6L) != 0) {
                // A single listener instance is created once and reused, and bind points it at the
                // current view model.
                if(viewModel != null) {
                    // read viewModel::onCartClick

                    viewModelOnCartClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new RecommendGoodsClickListener()) : mClickListener).bind(viewModel));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an out-of-stock item with showOriginalPrice false shows tvStockEmpty and
            // hides subtitleText. titleText gets the sell-times string and labelView gets the
            // title.
            this.imageView.setImageUrl(recommendGoodsThumb);
            this.labelView2.setLabelStyleList(recommendGoodsLabelStyleList);
            TextViewBindingAdapter.setText(this.tvStockEmpty, recommendGoodsStockEmptyPrompt);
            this.tvStockEmpty.setVisibility(recommendGoodsIsOutOfStockViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, recommendGoodsGoodsSellTimesStr);
            TextViewBindingAdapter.setText(this.subtitleText, recommendGoodsDiscountOriginalPriceFormat);
            this.subtitleText.setVisibility(recommendGoodsShowOriginalPriceViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceText, recommendGoodsPriceUnitSpannable);
            TextViewBindingAdapter.setText(this.labelView, recommendGoodsTitle);
            this.labelView.setNormalLabelStyle(recommendGoodsLabelStyleList);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When the view model is null the listener local is still null, so any earlier click
            // listener on the container is removed.
            this.container.setOnClickListener(viewModelOnCartClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RecommendGoodsClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; every bind call replaces it.
         */
        private RecommendPromotionViewModel value;
        /**
         * Returns null for a null model, so no click listener is installed in that case.
         */
        public RecommendGoodsClickListener bind(RecommendPromotionViewModel arg__) {
            this.value = arg__;
            if ((this.value == null)) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to onCartClick on the most recently bound model.
            this.value.onCartClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
