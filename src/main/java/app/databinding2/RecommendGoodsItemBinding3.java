/*
 * Binds one recommended-goods item view to a BillRecommendViewModel2. The RecommendGoods held in
 * the view model's recommendGoods observable drives the thumbnail, title, label lists, stock
 * prompt and price texts, and a click on the root layout is forwarded to onReplenishClick.
 * setViewModel and the observable-change callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and writes only the views the bits
 * cover. Bit 0x1 marks a change of the goods observable, 0x2 a new or changed view model and 0x4 a
 * full invalidation, so the mask 0x7 means anything changed and 0x6 means the view model itself
 * changed.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.KSImageLabelView;
import com.telveto.salesman.ui.label.KSLinearLayoutLabelView;
import com.telveto.salesman.ui.label.KSTitleLabelView;
import com.telveto.salesman.ui.label.LabelInfo;

import app.bill.viewmodel.BillRecommendViewModel2;

import java.util.List;

public class RecommendGoodsItemBinding3 extends LabelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Stays null, so mapBindings collects only views that carry binding expressions and looks none
     * up by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * These four views sit at indices 2, 3, 4 and 7 of the mapped array; the superclass receives
     * the views at indices 1, 5, 6 and 8.
     */
    @NonNull
    private final KSImageLabelView labelView3;
    @NonNull
    private final ImageView thumbImage;
    @NonNull
    private final TextView stockPromptText;
    @NonNull
    private final TextView priceText;
    // listeners
    private RecommendGoodsClickListener clickListener;
    // dirty flags
    private long dirtyFlags = -1L;

    public RecommendGoodsItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the 9 bound views of the inflated layout into an array indexed 0 to 8 and hands
        // that array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Registers the view model as local field 1 so its own change events reach onChangeViewModel,
     * then sets bit 0x2, notifies property id 27 and schedules executeBindings; passing null drops
     * the registration, and the next pass then clears every bound view.
     */
    @Override
    public void setViewModel(@Nullable BillRecommendViewModel2 viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the pending bits in one locked step, so a change that arrives while
        // this pass runs sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BillRecommendViewModel2 viewModel = this.viewModel;
        String thumb = null;
        String discountPriceFormat = null;
        int thumbVisibility = 0, outOfStockVisibility = 0, priceVisibility = 0;
        SpannableStringBuilder priceSpan = null;
        String goods_stockEmptyPrompt = null;
        String goods_getTitle = null;
        RecommendGoodsClickListener clickListener = null;
        List<LabelInfo> goods_labelStyleList = null;
        List<LabelInfo> goods_labelList = null;

        ObservableField<RecommendGoods> viewModel_goods = null;
        RecommendGoods viewModel_goodsGet = null;

        boolean goods_isDisable = false;
        boolean goods_isShowOutOfStock = false;
        boolean goods_isoriginalPrice = false;

        // Values are read only when some bit in 0x7 is set; otherwise every local keeps its
        // default and the view writes below are skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            // The listener is rebuilt only for bit 0x2 or 0x4. A goods-only change (0x1) leaves
            // the local null here, and that null is never applied because the click binding below
            // is gated on 0x6 as well. The single cached instance is reused across passes and
            // repointed at the current view model.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new RecommendGoodsClickListener();
                    }
                    clickListener = this.clickListener.withViewModel(viewModel);
                }
            }
            if (viewModel != null) {
                // read viewModel.recommendGoods
                viewModel_goods = viewModel.recommendGoods;
            }
            // Registers local field 0 again on every pass, so a swapped view model moves the
            // observer to its new recommendGoods field; a null argument drops the old
            // registration.
            updateRegistration(0, viewModel_goods);
            if (viewModel_goods != null) {
                // read viewModel.recommendGoods.get()
                viewModel_goodsGet = viewModel_goods.get();
            }
            // With no goods, every text stays null and every flag stays false. The visibility step
            // then hides thumbImage, stockPromptText and tvValue.
            if (viewModel_goodsGet != null) {
                // read viewModel.recommendGoods.get().getThumb()
                thumb = viewModel_goodsGet.getThumb();
                // read viewModel.recommendGoods.get().isDisable()
                goods_isDisable = viewModel_goodsGet.isDisable();
                // read viewModel.recommendGoods.get().getTitle()
                goods_getTitle = viewModel_goodsGet.getTitle();
                // read viewModel.recommendGoods.get().getWidthDeliveryTags()
                goods_labelList = viewModel_goodsGet.getWidthDeliveryTags();
                // read viewModel.recommendGoods.get().isShowOutOfStock()
                goods_isShowOutOfStock = viewModel_goodsGet.isShowOutOfStock();
                // read viewModel.recommendGoods.get().showOriginalPrice()
                goods_isoriginalPrice = viewModel_goodsGet.showOriginalPrice();
                // read viewModel.recommendGoods.get().getStockEmptyPrompt()
                goods_stockEmptyPrompt = viewModel_goodsGet.getStockEmptyPrompt();
                // read viewModel.recommendGoods.get().getDiscountOriginalPriceFormat()
                discountPriceFormat = viewModel_goodsGet.getDiscountOriginalPriceFormat();
                // read viewModel.recommendGoods.get().getLabelStyleList()
                goods_labelStyleList = viewModel_goodsGet.getLabelStyleList();
                // read viewModel.recommendGoods.get().getPriceUnitSpannable()
                priceSpan = viewModel_goodsGet.getPriceUnitSpannable();
            }
            // These branches record the chosen case in the local copy of the bits only;
            // this.dirtyFlags is left unchanged.
            if ((dirtyFlags & 0x7L) != 0) {
                if (goods_isDisable) dirtyFlags |= 0x40L;
                else dirtyFlags |= 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (goods_isShowOutOfStock) dirtyFlags |= 0x10L;
                else dirtyFlags |= 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (goods_isoriginalPrice) dirtyFlags |= 0x100L;
                else dirtyFlags |= 0x80L;
            }
            // Example: a disabled goods that is out of stock and does not show its original price
            // gives thumbImage VISIBLE, stockPromptText VISIBLE and tvValue GONE.
            thumbVisibility = (goods_isDisable) ? (View.VISIBLE) : (View.GONE);
            outOfStockVisibility = (goods_isShowOutOfStock) ? (View.VISIBLE) : (View.GONE);
            priceVisibility = (!goods_isoriginalPrice) ? (View.GONE) : (View.VISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Both label views receive the same style list. The title label gets the title text
            // and also the delivery tag list.
            this.labelView.setLabelStyleList(goods_labelStyleList);
            this.labelView3.setLabelStyleList(goods_labelStyleList);
            this.thumbImage.setVisibility(thumbVisibility);
            TextViewBindingAdapter.setText(stockPromptText, goods_stockEmptyPrompt);
            stockPromptText.setVisibility(outOfStockVisibility);
            TextViewBindingAdapter.setText(priceText, priceSpan);
            this.imageView.setImageUrl(thumb);
            TextViewBindingAdapter.setText(this.titleLabel, goods_getTitle);
            this.titleLabel.setNormalLabelStyle(goods_labelList);
            TextViewBindingAdapter.setText(this.tvValue, discountPriceFormat);
            this.tvValue.setVisibility(priceVisibility);
        }
        // The click listener is applied only when the view model changed or everything was
        // invalidated; a null result from withViewModel removes the handler.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private RecommendGoodsItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the superclass a local field count of 2 (goods observable and view model) and
        // four views. Each setTag(null) clears the layout tag that mapBindings used to locate that
        // view.
        super(bindingComponent, root, 2
                , (KSLinearLayoutLabelView) bindings[6]
                , (EasySimpleDraweeView) bindings[1]
                , (KSTitleLabelView) bindings[5]
                , (TextView) bindings[8]
        );
        this.labelView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView3 = (KSImageLabelView) bindings[2];
        this.labelView3.setTag(null);
        this.thumbImage = (ImageView) bindings[3];
        this.thumbImage.setTag(null);
        this.stockPromptText = (TextView) bindings[4];
        this.stockPromptText.setTag(null);
        this.priceText = (TextView) bindings[7];
        this.priceText.setTag(null);
        this.imageView.setTag(null);
        this.titleLabel.setTag(null);
        this.tvValue.setTag(null);

        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the goods observable and 1 is the view model, matching the
        // updateRegistration calls; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeGoods((ObservableField<RecommendGoods>) object, fieldId);
            case 1:
                return onChangeViewModel((BillRecommendViewModel2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGoods(ObservableField<RecommendGoods> model, int fieldId) {
        // Id 0 is the catch-all change id that ObservableField sends on set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(BillRecommendViewModel2 model, int fieldId) {
        // Only a catch-all change of the view model marks bit 0x2; specific property ids cause no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * This click handler is shared across rebinds. withViewModel returns null for a null view
     * model, so the root layout ends up with no handler instead of one bound to nothing.
     */
    public static class RecommendGoodsClickListener implements android.view.View.OnClickListener {
        private BillRecommendViewModel2 viewModel;

        public RecommendGoodsClickListener withViewModel(BillRecommendViewModel2 value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.onReplenishClick(view);
        }
    }
}
