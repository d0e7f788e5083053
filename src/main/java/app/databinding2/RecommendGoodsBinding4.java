/*
 * Renders a recommended-goods card from a view model that exposes a status text and a goods item.
 * The status text (slot 0, bit 0x1) only sets the label text. The goods item (slot 1, bit 0x2)
 * feeds the rest: the amount widget's quantity and minimum, the image, title, original price,
 * price unit, alert and stock prompts, price tags and a quota progress bar. Bit 0x4 marks a new
 * view model and 0x8 a full refresh. Callbacks and setViewModel set bits and request a rebind, and
 * executeBindings snapshots the bits, reads only the affected inputs and writes the matching
 * views.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.RecommendGoodsViewModel2;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountNewWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsBinding4 extends AmountItemBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the one view found by id rather than by binding tag: cb_clear at index 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Index 10; shows the view model's status text.
     */
    @NonNull
    private final TextView labelText;
    /**
     * Index 12; shows the shopcart alert and is hidden when the item reports an empty alert.
     */
    @NonNull
    private final TextView alertText;
    /**
     * Index 2; visible only while the item is disabled.
     */
    @NonNull
    private final ImageView emptyIcon;
    /**
     * Index 3; shows the stock-empty prompt and is visible only while isShowOutOfStock is true.
     */
    @NonNull
    private final TextView stockPromptText;
    /**
     * Index 5; passed together with the item to RecommendGoodsViewModel2.bindTags.
     */
    @NonNull
    private final LinearLayout priceLayout;
    /**
     * Index 6; shows the price-unit spannable.
     */
    @NonNull
    private final TextView priceUnitText;
    /**
     * Index 8; shows the popup progress text.
     */
    @NonNull
    private final TextView popupText;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_clear, 13);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x8. Every
     * read and write of it is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public RecommendGoodsBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 14 views at indices 0–13. Index 13 is placed through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1: a whole-value change on the goods field sets 0x2. That bit falls under mask 0xe, so
     * every goods-driven view is rewritten. Other fieldIds are ignored.
     */
    private boolean onChangeGoods(ObservableField<RecommendGoods> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecommendGoodsViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is part of both masks 0xd and 0xe, so a new model refreshes the status label and
            // the whole card.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock, so changes arriving mid-pass set bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        RecommendGoodsViewModel2 ViewModel = mViewModel;
        ObservableField<java.lang.String> ViewModelStatusText = null;
        ObservableField<RecommendGoods> ViewModelGoodsField = null;
        java.lang.String ViewModelGoodsPopupProgressText = null;
        java.lang.String ViewModelGoodsThumb = null;
        int ViewModelGoodsActivityQuotaTotal = 0;
        java.lang.String ViewModelStatusTextGet = null;
        java.lang.String ViewModelGoodsGetTitle = null;
        java.lang.String ViewModelGoodsDiscountOriginalPriceFormat = null;
        boolean ViewModelGoodsShowOutOfStock = false;
        boolean ViewModelGoodsIsDisable = false;
        boolean ViewModelGoodsIsEmptyShopcartAlert = false;
        int ViewModelGoodsShowOutOfStockViewVISIBLEViewGONE = 0;
        boolean ViewModelGoodsShowOriginalPrice = false;
        java.lang.String ViewModelGoodsStockEmptyPrompt = null;
        int ViewModelGoodsShowOriginalPriceViewVISIBLEViewGONE = 0;
        RecommendGoods ViewModelGoods = null;
        SpannableStringBuilder ViewModelGoodsPriceUnitSpannable = null;
        int ViewModelGoodsActivityQuotaProgress = 0;
        java.lang.String ViewModelGoodsShopcartAlert = null;
        int ViewModelGoodsQuantity = 0;
        int ViewModelGoodsCartAmount = 0;
        int ViewModelGoodsIsEmptyShopcartAlertViewGONEViewVISIBLE = 0;
        int ViewModelGoodsIsDisableViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means the status bit, the model bit or a full refresh. A goods change alone
            // skips this block.
            if ((dirtyFlags & 0xdL) != 0) {
                // read ViewModel != null ? ViewModel.statusText : null
                ViewModelStatusText = (ViewModel != null) ? ViewModel.statusText : null;
                updateRegistration(0, ViewModelStatusText);

                if (ViewModelStatusText != null) {
                    // read ViewModel.statusText.get()
                    ViewModelStatusTextGet = ViewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                // read ViewModel != null ? ViewModel.goods : null
                ViewModelGoodsField = (ViewModel != null) ? ViewModel.goods : null;
                // Moves slot 1's listener to the current goods field, so replacing the item
                // triggers onChangeGoods.
                updateRegistration(1, ViewModelGoodsField);

                if (ViewModelGoodsField != null) {
                    // read ViewModel.goods.get()
                    ViewModelGoods = ViewModelGoodsField.get();
                }

                // If there is no item, every value keeps its default: null texts, zero counts and
                // false flags.
                if (ViewModelGoods != null) {
                    // read ViewModel.goods.get().getPopupProgressText()
                    ViewModelGoodsPopupProgressText = ViewModelGoods.getPopupProgressText();
                    // read ViewModel.goods.get().getCartAmount()
                    ViewModelGoodsCartAmount = ViewModelGoods.getCartAmount();
                    // read ViewModel.goods.get().getShopcartAlert()
                    ViewModelGoodsShopcartAlert = ViewModelGoods.getShopcartAlert();
                    // read ViewModel.goods.get().getQuantity()
                    ViewModelGoodsQuantity = ViewModelGoods.getQuantity();
                    // read ViewModel.goods.get().getThumb()
                    ViewModelGoodsThumb = ViewModelGoods.getThumb();
                    // read ViewModel.goods.get().isDisable()
                    ViewModelGoodsIsDisable = ViewModelGoods.isDisable();
                    // read ViewModel.goods.get().getTitle()
                    ViewModelGoodsGetTitle = ViewModelGoods.getTitle();
                    // read ViewModel.goods.get().isEmptyShopcartAlert()
                    ViewModelGoodsIsEmptyShopcartAlert = ViewModelGoods.isEmptyShopcartAlert();
                    // read ViewModel.goods.get().getActivityQuotaTotal()
                    ViewModelGoodsActivityQuotaTotal = ViewModelGoods.getActivityQuotaTotal();
                    // read ViewModel.goods.get().isShowOutOfStock()
                    ViewModelGoodsShowOutOfStock = ViewModelGoods.isShowOutOfStock();
                    // read ViewModel.goods.get().showOriginalPrice()
                    ViewModelGoodsShowOriginalPrice = ViewModelGoods.showOriginalPrice();
                    // read ViewModel.goods.get().getStockEmptyPrompt()
                    ViewModelGoodsStockEmptyPrompt = ViewModelGoods.getStockEmptyPrompt();
                    // read ViewModel.goods.get().getActivityQuotaProgress()
                    ViewModelGoodsActivityQuotaProgress = ViewModelGoods.getActivityQuotaProgress();
                    // read ViewModel.goods.get().getDiscountOriginalPriceFormat()
                    ViewModelGoodsDiscountOriginalPriceFormat = ViewModelGoods.getDiscountOriginalPriceFormat();
                    // read ViewModel.goods.get().getPriceUnitSpannable()
                    ViewModelGoodsPriceUnitSpannable = ViewModelGoods.getPriceUnitSpannable();
                }
                // Records each branch in the local copy: isDisable 0x80/0x40, empty alert
                // 0x200/0x100, out of stock 0x20/0x10, original price 0x800/0x400.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewModelGoodsIsDisable) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewModelGoodsIsEmptyShopcartAlert) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewModelGoodsShowOutOfStock) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ViewModelGoodsShowOriginalPrice) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read ViewModel.goods.get().isDisable() ? View.VISIBLE : View.GONE
                ViewModelGoodsIsDisableViewVISIBLEViewGONE = ViewModelGoodsIsDisable ? View.VISIBLE : View.GONE;
                // read ViewModel.goods.get().isEmptyShopcartAlert() ? View.GONE : View.VISIBLE
                ViewModelGoodsIsEmptyShopcartAlertViewGONEViewVISIBLE = ViewModelGoodsIsEmptyShopcartAlert ? View.GONE : View.VISIBLE;
                // read ViewModel.goods.get().isShowOutOfStock() ? View.VISIBLE : View.GONE
                ViewModelGoodsShowOutOfStockViewVISIBLEViewGONE = ViewModelGoodsShowOutOfStock ? View.VISIBLE : View.GONE;
                // read ViewModel.goods.get().showOriginalPrice() ? View.VISIBLE : View.GONE
                ViewModelGoodsShowOriginalPriceViewVISIBLEViewGONE = ViewModelGoodsShowOriginalPrice ? View.VISIBLE : View.GONE;
            }
        }
        // All goods-driven views are written together under 0xe. With a null item the defaults
        // apply: amount and minimum 0 and progress max 0. emptyIcon, the stock prompt and the
        // original price become GONE, while the alert text becomes VISIBLE with null text.
        if ((dirtyFlags & 0xeL) != 0) {

            this.amountWidget.setAmount(ViewModelGoodsQuantity);
            this.amountWidget.setMinAmount(ViewModelGoodsCartAmount);
            this.alertText.setVisibility(ViewModelGoodsIsEmptyShopcartAlertViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.alertText, ViewModelGoodsShopcartAlert);
            this.emptyIcon.setVisibility(ViewModelGoodsIsDisableViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.stockPromptText, ViewModelGoodsStockEmptyPrompt);
            this.stockPromptText.setVisibility(ViewModelGoodsShowOutOfStockViewVISIBLEViewGONE);
            // Receives the item itself, which may be null, rather than a value read from it.
            RecommendGoodsViewModel2.bindTags(this.priceLayout, ViewModelGoods);
            TextViewBindingAdapter.setText(this.priceUnitText, ViewModelGoodsPriceUnitSpannable);
            TextViewBindingAdapter.setText(this.popupText, ViewModelGoodsPopupProgressText);
            // Max is set before progress because ProgressBar clamps progress to its current max.
            // Example: with an old max of 10, a new total of 50 and progress 30, setting progress
            // first would leave it at 10.
            this.progressBar.setMax(ViewModelGoodsActivityQuotaTotal);
            this.progressBar.setProgress(ViewModelGoodsActivityQuotaProgress);
            this.photoView.setImageUrl(ViewModelGoodsThumb);
            TextViewBindingAdapter.setText(this.titleText, ViewModelGoodsGetTitle);
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelGoodsDiscountOriginalPriceFormat);
            this.subtitleText.setVisibility(ViewModelGoodsShowOriginalPriceViewVISIBLEViewGONE);
        }
        // The status label is written only under 0xd, so goods updates never touch it.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.labelText, ViewModelStatusTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone matches both masks, so replacing the earlier bits loses nothing.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private RecommendGoodsBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observable slots to the superclass. The six views passed up are the amount
        // widget (11), the cb_clear image (13), the progress bar (9), the photo (1) and two text
        // views (4 and 7).
        super(bindingComponent, root, 2
                , (AmountNewWidget) bindings[11]
                , (AppCompatImageView) bindings[13]
                , (ProgressBar) bindings[9]
                , (EasySimpleDraweeView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        this.amountWidget.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.labelText = (TextView) bindings[10];
        this.labelText.setTag(null);
        this.alertText = (TextView) bindings[12];
        this.alertText.setTag(null);
        this.emptyIcon = (ImageView) bindings[2];
        this.emptyIcon.setTag(null);
        this.stockPromptText = (TextView) bindings[3];
        this.stockPromptText.setTag(null);
        this.priceLayout = (LinearLayout) bindings[5];
        this.priceLayout.setTag(null);
        this.priceUnitText = (TextView) bindings[6];
        this.priceUnitText.setTag(null);
        this.popupText = (TextView) bindings[8];
        this.popupText.setTag(null);
        this.progressBar.setTag(null);
        this.photoView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration: 0 is the status text and 1 the goods. Any other
        // slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeLabelText((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeGoods((ObservableField<RecommendGoods>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 carries the status text field. Its bit 0x1 belongs only to mask 0xd, so only the
     * label text is rewritten.
     */
    private boolean onChangeLabelText(ObservableField<java.lang.String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
}
