/*
 * Binds one recommended-goods row to the RecommendGoods held in a RecommendGoodsItemViewModel's
 * selectedGoods field. It sets the image, title, sell-times text, labels, price unit, discounted
 * original price, a disabled badge, an out-of-stock prompt, and a click handler on the whole row.
 * Dirty bits mark what changed: 0x1 for the observed field, 0x2 for a new view model and 0x4 for a
 * full refresh. Each setter or change callback sets its bit under the lock before executeBindings
 * rewrites the views. View content follows any of the three bits, while the row's click listener
 * is rebuilt only for 0x2 or 0x4, because it depends on the view model alone.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.norrorel.viewmodel.RecommendGoodsItemViewModel;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.KSImageLabelView;
import com.telveto.salesman.ui.label.KSLinearLayoutLabelView;
import com.telveto.salesman.ui.label.KSTitleLabelView;
import com.telveto.salesman.ui.label.LabelInfo;

import java.util.List;

public class RecommendGoodsItemBinding6 extends FilterOptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout container;
    private final KSImageLabelView labelImageView;
    private final ImageView badgeView;
    private final TextView stockPromptView;
    private final TextView priceUnitView;

    /**
     * One listener per binding, created on first need and re-pointed at each new view model
     * instead of being replaced.
     */
    private GoodsClickListener goodsClickListener;

    /**
     * All bits are set at first; the constructor's invalidateAll then leaves only 0x4.
     */
    private long dirtyFlags = -1L;

    public RecommendGoodsItemBinding6(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RecommendGoodsItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; slots 1, 5, 6, 8 and 9 go to the superclass's views, and the rest
        // are kept in this class's fields.
        super(bindingComponent, root, 1, (KSLinearLayoutLabelView) bindings[6],(EasySimpleDraweeView) bindings[1],(android.widget.TextView) bindings[9],(KSTitleLabelView) bindings[5],(android.widget.TextView) bindings[8]);
        labelLayout.setTag(null);
        // view field mapping
        container = (android.widget.RelativeLayout) bindings[0];
        container.setTag(null);
        labelImageView = (KSImageLabelView) bindings[2];
        labelImageView.setTag(null);
        badgeView = (android.widget.ImageView) bindings[3];
        badgeView.setTag(null);
        stockPromptView = (android.widget.TextView) bindings[4];
        stockPromptView.setTag(null);
        priceUnitView = (android.widget.TextView) bindings[7];
        priceUnitView.setTag(null);
        medImage.setTag(null);
        tvGoodsName.setTag(null);
        tvLabelTitle.setTag(null);
        tvPrice.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(dirtyFlags == 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the 0x7 content test and the 0x6 listener test in
            // executeBindings, so a full refresh rewrites every view and the click handler.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGoodsField0((ObservableField<RecommendGoods>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGoodsField0(ObservableField<RecommendGoods> field, int fieldId) {
        // ObservableField.set() reports field id 0, so replacing the goods marks bit 0x1; that bit
        // refreshes content but not the click listener.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;

        int priceTextAndroidXMLGONEXMLVISIBLE = 0;
        boolean recommendGoodsIsShowOutOfStock = false;
        ObservableField<RecommendGoods> recommendGoods = null;
        String recommendGoodsGoodsSellTimesStr = null;
        String recommendGoodsTitle = null;
        boolean recommendGoodsIsDisable = false;
        RecommendGoods recommendGoodsField0 = null;
        List<LabelInfo> recommendGoodsGetLabelStyleList = null;
        View.OnClickListener recommendModelGoodsTextViewOnClickListenerGoodsClickListener = null;
        List<LabelInfo> recommendGoodsGetWidthDeliveryTags = null;
        int stockPromptViewAndroidVisibleRecommendGoodsIsShowOutOfStockVISIBLEGONE = 0;
        String recommendGoodsStockEmptyPrompt = null;
        boolean recommendGoodsShowOriginalPrice = false;
        RecommendGoodsItemViewModel recommendModel = this.mViewModel;
        String priceDiscountOriginalPriceFormat = null;
        String recommendGoodsThumb = null;
        SpannableStringBuilder recommendGoodsGetPriceUnitSpannable = null;
        int flag = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a change during this pass sets a new bit and
            // schedules another pass rather than being dropped.
            this.dirtyFlags = 0;
        }
        if((dirtyFlags&0x7L) != 0) {
            recommendGoods = recommendModel != null ? recommendModel.selectedGoods : null;
            // Moves slot 0's listener to the current view model's field; with no view model the
            // registration is dropped and nothing further is observed.
            updateRegistration(0, recommendGoods);

            recommendGoodsField0 = recommendGoods != null ? recommendGoods.get() : null;
            // No goods leaves every value null or false, which clears texts, image and labels and
            // hides the badge, the stock prompt and tvPrice.
            if (recommendGoodsField0 != null) {
                recommendGoodsThumb = recommendGoodsField0.getThumb();
                recommendGoodsIsDisable = recommendGoodsField0.isDisable();
                recommendGoodsTitle = recommendGoodsField0.getTitle();
                recommendGoodsGoodsSellTimesStr = recommendGoodsField0.getGoodsSellTimesStr();
                recommendGoodsGetWidthDeliveryTags = recommendGoodsField0.getWidthDeliveryTags();
                recommendGoodsIsShowOutOfStock = recommendGoodsField0.isShowOutOfStock();
                recommendGoodsShowOriginalPrice = recommendGoodsField0.showOriginalPrice();
                recommendGoodsStockEmptyPrompt = recommendGoodsField0.getStockEmptyPrompt();
                priceDiscountOriginalPriceFormat = recommendGoodsField0.getDiscountOriginalPriceFormat();
                recommendGoodsGetLabelStyleList = recommendGoodsField0.getLabelStyleList();
                recommendGoodsGetPriceUnitSpannable = recommendGoodsField0.getPriceUnitSpannable();
            }

            if((dirtyFlags&0x7L) != 0) {
                if(recommendGoodsIsDisable) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags&0x7L) != 0) {
                if(recommendGoodsIsShowOutOfStock) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags&0x7L) != 0) {
                if(recommendGoodsShowOriginalPrice) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }

            // badgeView shows only for disabled goods, stockPromptView only when the out-of-stock
            // prompt is wanted, and tvPrice only when the original price is wanted. Example: a
            // disabled item with neither prompt nor original price gives VISIBLE, GONE, GONE.
            flag = recommendGoodsIsDisable ? View.VISIBLE : View.GONE;
            stockPromptViewAndroidVisibleRecommendGoodsIsShowOutOfStockVISIBLEGONE = recommendGoodsIsShowOutOfStock ? View.VISIBLE : View.GONE;
            priceTextAndroidXMLGONEXMLVISIBLE = recommendGoodsShowOriginalPrice ? View.VISIBLE : View.GONE;

            // Example: a goods change alone leaves only bit 0x1, so this block is skipped and the
            // row keeps its listener; a new non-null model sets 0x2 and the cached listener is
            // pointed at it.
            if ((dirtyFlags & 0x6L) != 0 && recommendModel != null) {
                GoodsClickListener goodsClickListener = this.goodsClickListener;
                if (goodsClickListener == null) {
                    goodsClickListener = new GoodsClickListener();
                    this.goodsClickListener = goodsClickListener;
                }
                recommendModelGoodsTextViewOnClickListenerGoodsClickListener = goodsClickListener.setRecommendModel(recommendModel);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The same label list drives both the linear label layout and the image label view.
            this.labelLayout.setLabelStyleList(recommendGoodsGetLabelStyleList);
            this.labelImageView.setLabelStyleList(recommendGoodsGetLabelStyleList);
            this.badgeView.setVisibility(flag);
            TextViewBindingAdapter.setText(this.stockPromptView, recommendGoodsStockEmptyPrompt);
            this.stockPromptView.setVisibility(stockPromptViewAndroidVisibleRecommendGoodsIsShowOutOfStockVISIBLEGONE);
            // The price unit is a SpannableStringBuilder, so any spans it carries reach
            // priceUnitView.
            TextViewBindingAdapter.setText(this.priceUnitView, recommendGoodsGetPriceUnitSpannable);
            this.medImage.setImageUrl(recommendGoodsThumb);
            // tvGoodsName shows the sell-times string, and tvLabelTitle shows the goods title
            // styled with the width delivery tags.
            TextViewBindingAdapter.setText(this.tvGoodsName, recommendGoodsGoodsSellTimesStr);
            TextViewBindingAdapter.setText(this.tvLabelTitle, recommendGoodsTitle);
            this.tvLabelTitle.setNormalLabelStyle(recommendGoodsGetWidthDeliveryTags);
            TextViewBindingAdapter.setText(this.tvPrice, priceDiscountOriginalPriceFormat);
            this.tvPrice.setVisibility(priceTextAndroidXMLGONEXMLVISIBLE);
        }
        // When the view model became null, the local listener stays null here, so the row's click
        // handler is removed.
        if ((dirtyFlags & 0x6L) != 0) {

            this.container.setOnClickListener(recommendModelGoodsTextViewOnClickListenerGoodsClickListener);
        }
    }

    @Override
    public void setViewModel(RecommendGoodsItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public static class GoodsClickListener implements android.view.View.OnClickListener{
        private RecommendGoodsItemViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the row click, with the clicked view, to the view model's onCartClick.
            this.value.onCartClick(arg0);
        }
        public GoodsClickListener setRecommendModel(RecommendGoodsItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the view's listener in the
            // same call.
            return value == null ? null : this;
        }

    }
}
