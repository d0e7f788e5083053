/*
 * Binds a recommended-goods row to a GoodsTagViewModel. It reads a RecommendGoods from the view
 * model's selectedGoods observable and writes quantity, image, title, prices, stock prompt,
 * recent-bill text, tags and four visibilities. setViewModel and changes to the observed goods
 * field set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those
 * bits, re-registers the goods field in observation slot 0 and recomputes every value on each
 * dirty pass. Only slot 0 is observed, so a new view model reaches this binding only through
 * setViewModel, and new goods only through that field.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import store.viewmodel.GoodsTagViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountNewWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsItemBinding4 extends AmountItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final ImageView imageView2;
    private final TextView stockPromptView;
    private final LinearLayout priceLayout;
    private final TextView priceUnitView;
    private final TextView recentBillView;
    // bit 0: goods field changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The only view found by id goes to slot 10, after tagged views at slots 0 to 9, which is
        // why mapBindings below is asked for 11 slots.
        sViewsWithIds.put(R.id.ll_price, 10);
    }

    public RecommendGoodsItemBinding4(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private RecommendGoodsItemBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives, in its own parameter order, the amount widget (slot 8), the
        // id-found layout (slot 10), the image (slot 1) and two text views (slots 4 and 7).
        super(bindingComponent, view, 1, (AmountNewWidget) bindings[8], (LinearLayout) bindings[10], (EasySimpleDraweeView) bindings[1], (TextView) bindings[4], (TextView) bindings[7]);
        // -1 marks every bit dirty while fields are still being assigned; invalidateAll below
        // replaces it with the full-rebind bit 4.
        this.mDirtyFlags = -1;
        this.amountWidget.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView2 = (ImageView) bindings[2];
        this.imageView2.setTag(null);
        this.stockPromptView = (TextView) bindings[3];
        this.stockPromptView.setTag(null);
        this.priceLayout = (LinearLayout) bindings[5];
        this.priceLayout.setTag(null);
        this.priceUnitView = (TextView) bindings[6];
        this.priceUnitView.setTag(null);
        this.recentBillView = (TextView) bindings[9];
        this.recentBillView.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(GoodsTagViewModel viewModel) {
        // The view model itself is not registered for observation; only the reference is swapped
        // and bit 1 is set.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        // Notifies observers of this binding under property id 27, then schedules a rebind instead
        // of binding immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the goods field registered in executeBindings, is the only observed slot; any
        // other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGoods((ObservableField<RecommendGoods>) (ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelGoods(ObservableField<RecommendGoods> goodsFieldu, int fieldId) {
        // Change id 0 sets bit 0 and returns true so a rebind follows; other ids return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean disable;
        boolean showRecentBillNumStr;
        boolean showOutOfStock;
        boolean showOriginalPrice;
        // Snapshot and clear under the lock the setters use, so a change arriving mid-bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecommendGoods goods = null;
        int quantity = 0;
        String thumb = null;
        String title = null;
        int imageViewleVisibility = 0;
        ObservableField<RecommendGoods> viewModelGoods = null;
        String recentBillNumStr = null;
        int stockPromptRootLayoutVisibility = 0;
        int recentBillVisibility = 0;
        String disCountLevelOriginalPriceFormat = null;
        int priceTextVisibility = 0;
        SpannableStringBuilder spannableStringBuilder = null;
        String stockPromptViewText = null;
        GoodsTagViewModel viewModel = this.mViewModel;
        // Mask 7 covers bit 0 (goods field changed), bit 1 (view model set) and bit 2 (full
        // rebind), so any of them recomputes everything.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelGoods = viewModel.selectedGoods;
            }
            // Re-registers slot 0 on every dirty pass, replacing the previously observed field, so
            // after a view model swap the new model's goods field is the one reported to
            // onFieldChange.
            updateRegistration(0, viewModelGoods);
            if (viewModelGoods != null) {
                goods = viewModelGoods.get();
            }
            // A missing view model, field or goods leaves all four flags false, so every toggled
            // view below is set to GONE (8).
            if (goods != null) {
                disable = goods.isDisable();
                showRecentBillNumStr = goods.isShowRecentBillNumStr();
                showOutOfStock = goods.isShowOutOfStock();
                showOriginalPrice = goods.showOriginalPrice();
            } else {
                disable = false;
                showRecentBillNumStr = false;
                showOutOfStock = false;
                showOriginalPrice = false;
            }
            // Each of these steps records the branch taken in a higher bit: 64 or 32 for disable,
            // 256 or 128 for the recent-bill flag, 16 or 8 for out-of-stock, and 1024 or 512 for
            // the original price.
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = disable ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = showRecentBillNumStr ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = showOutOfStock ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags = showOriginalPrice ? dirtyFlags | 1024 : dirtyFlags | 512;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; imageView2 is shown only when the goods is
            // disabled.
            if (disable) {
                imageViewleVisibility = 0;
            } else {
                imageViewleVisibility = 8;
            }
            // This visibility is applied to recentBillView below.
            if (showRecentBillNumStr) {
                stockPromptRootLayoutVisibility = 0;
            } else {
                stockPromptRootLayoutVisibility = 8;
            }
            // This visibility is applied to stockPromptView below.
            if (showOutOfStock) {
                recentBillVisibility = 0;
            } else {
                recentBillVisibility = 8;
            }
            // The original-price text view priceText is shown only when showOriginalPrice() is
            // true.
            if (showOriginalPrice) {
                priceTextVisibility = 0;
            } else {
                priceTextVisibility = 8;
            }
            // When goods is null, quantity stays 0 and every text stays null, so the amount widget
            // receives 0 and all texts are cleared.
            if (goods != null) {
                quantity = goods.getQuantity();
                thumb = goods.getThumb();
                title = goods.getTitle();
                recentBillNumStr = goods.getRecentBillNumStr();
                stockPromptViewText = goods.getStockEmptyPrompt();
                disCountLevelOriginalPriceFormat = goods.getDiscountOriginalPriceFormat();
                spannableStringBuilder = goods.getPriceUnitSpannable();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            this.amountWidget.setAmount(quantity);
            this.imageView2.setVisibility(imageViewleVisibility);
            TextViewBindingAdapter.setText(this.stockPromptView, stockPromptViewText);
            this.stockPromptView.setVisibility(recentBillVisibility);
            // bindTags receives priceLayout and the same goods, which may be null, so tags are
            // rebuilt on every dirty pass.
            GoodsTagViewModel.bindTags(this.priceLayout, goods);
            // The price unit is set as a SpannableStringBuilder, so any styling built by
            // getPriceUnitSpannable is kept.
            TextViewBindingAdapter.setText(this.priceUnitView, spannableStringBuilder);
            TextViewBindingAdapter.setText(this.recentBillView, recentBillNumStr);
            this.recentBillView.setVisibility(stockPromptRootLayoutVisibility);
            this.imageView.setImageUrl(thumb);
            TextViewBindingAdapter.setText(this.nameText, title);
            TextViewBindingAdapter.setText(this.priceText, disCountLevelOriginalPriceFormat);
            this.priceText.setVisibility(priceTextVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own forces a full bind, because executeBindings tests the combined mask
            // 7.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
