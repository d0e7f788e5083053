/*
 * Binds a recommended-goods item to a RecommendGoodsViewModel. The count toast fills one label,
 * and the selected goods fill the image, title, prices, stock prompt, recent-bill text, tag layout
 * and quota progress bar. The view model, its countToast and its selectedGoods are observed in
 * slots 2, 0 and 1, and a change sets dirty bit 0x4, 0x1 or 0x2, while invalidateAll sets 0x8.
 * executeBindings takes and clears those bits under the lock, reads the values each dirty input
 * feeds, then writes only the matching views.
 */
package app.databinding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.RecommendGoodsViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class RecommendGoodsBindingImpl extends AmountItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These four views are found by resource id and handed to the AmountItemBinding2 base in slots
     * 12 to 15; none of them is written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_price, 12);
        sViewsWithIds.put(R.id.aw_amount, 13);
        sViewsWithIds.put(R.id.tv_cancel, 14);
        sViewsWithIds.put(R.id.tv_add_to_cart, 15);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;
    private final TextView tagText;
    private final ImageView badgeView;
    private final TextView promptText;
    private final LinearLayout infoLayout;
    private final TextView priceUnitText;
    private final TextView recentBillText;
    private final TextView progressText;

    public RecommendGoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots cover the root in 0, the tagged views in 1 to 11 and the id-mapped views
        // in 12 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(RecommendGoodsViewModel viewModel) {
        // The view model itself is registered in slot 2, so a later whole-object change notified
        // on it sets 0x4 again, which lies in both the 0xd and 0xe masks and rebinds every view.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps a change that arrives mid-bind for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RecommendGoodsViewModel viewModel = this.viewModel;

        int goodsIsDisableVisibility = 0;
        int goodsShowRecentBillNumStrVisibility = 0;
        String nullableViewModelSelectedGoodsPopupProgressText = null;
        RecommendGoods goods = null;
        String goodsThumb = null;
        SpannableStringBuilder nullableViewModelSelectedGoodsPriceUnitSpannable = null;
        int goodsActivityQuotaTotal = 0;
        String nullableViewModelSelectedGoodsRecentBillNumStr = null;
        int goodsShowOutOfStockVisibility = 0;
        int goodsShowOriginalPriceVisibility = 0;
        String goodsTitle = null;
        int goodsActivityQuotaProgress = 0;
        String nullableViewModelSelectedGoodsStockEmptyPrompt = null;
        String nullableViewModelSelectedGoodsDiscountOriginalPriceFormat = null;
        String nullableViewModelCountToast = null;
        // 0xf covers the four input bits; 0xd is countToast plus the view model and full-rebind
        // bits, and 0xe is selectedGoods plus the same two.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelCountToast = null;
                if (viewModel != null) {
                    // read viewModel.countToast
                    viewModelCountToast = viewModel.countToast;
                }
                // Passing a null field unregisters slot 0, so an old view model's toast no longer
                // triggers rebinds.
                updateRegistration(0, viewModelCountToast);
                if (viewModelCountToast != null) {
                    nullableViewModelCountToast = viewModelCountToast.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<RecommendGoods> viewModelSelectedGoods = null;
                if (viewModel != null) {
                    // read viewModel.selectedGoods
                    viewModelSelectedGoods = viewModel.selectedGoods;
                }
                updateRegistration(1, viewModelSelectedGoods);
                if (viewModelSelectedGoods != null) {
                    goods = viewModelSelectedGoods.get();
                }
                // When goods is null every flag stays false, so all four conditional views become
                // GONE, the texts are cleared and the bar gets max 0 and progress 0.
                boolean goodsIsDisable = false;
                boolean goodsIsShowRecentBillNumStr = false;
                boolean goodsIsShowOutOfStock = false;
                boolean goodsShowOriginalPrice = false;
                if (goods != null) {
                    nullableViewModelSelectedGoodsPopupProgressText = goods.getPopupProgressText();
                    goodsThumb = goods.getThumb();
                    goodsIsDisable = goods.isDisable();
                    goodsTitle = goods.getTitle();
                    goodsIsShowRecentBillNumStr = goods.isShowRecentBillNumStr();
                    nullableViewModelSelectedGoodsRecentBillNumStr = goods.getRecentBillNumStr();
                    goodsActivityQuotaTotal = goods.getActivityQuotaTotal();
                    goodsIsShowOutOfStock = goods.isShowOutOfStock();
                    goodsShowOriginalPrice = goods.showOriginalPrice();
                    nullableViewModelSelectedGoodsStockEmptyPrompt = goods.getStockEmptyPrompt();
                    goodsActivityQuotaProgress = goods.getActivityQuotaProgress();
                    nullableViewModelSelectedGoodsDiscountOriginalPriceFormat = goods.getDiscountOriginalPriceFormat();
                    nullableViewModelSelectedGoodsPriceUnitSpannable = goods.getPriceUnitSpannable();
                }
            // The 0x10 to 0x800 bits record which side of each condition was taken and are local
            // to this pass; they never reach mDirtyFlags.
            if ((dirtyFlags & 0xeL) != 0) {
                if(goodsIsDisable) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(goodsIsShowRecentBillNumStr) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(goodsIsShowOutOfStock) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if(goodsShowOriginalPrice) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // read viewModel.selectedGoods.isDisable() ? View.VISIBLE : View.GONE
            goodsIsDisableVisibility = ((goodsIsDisable) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.selectedGoods.isShowRecentBillNumStr() ? View.VISIBLE : View.GONE
            goodsShowRecentBillNumStrVisibility = ((goodsIsShowRecentBillNumStr) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.selectedGoods.isShowOutOfStock() ? View.VISIBLE : View.GONE
            goodsShowOutOfStockVisibility = ((goodsIsShowOutOfStock) ? (View.VISIBLE) : (View.GONE));
            // read viewModel.selectedGoods.showOriginalPrice() ? View.VISIBLE : View.GONE
            goodsShowOriginalPriceVisibility = ((goodsShowOriginalPrice) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // The toast string is written to tagText whenever bit 0x1, 0x4 or 0x8 is set, independent
        // of the goods group.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(tagText, nullableViewModelCountToast);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: a disabled goods that is out of stock and shows its original price makes
            // the badge, the prompt and unitText VISIBLE; with all three false each is GONE.
            this.badgeView.setVisibility(goodsIsDisableVisibility);
            TextViewBindingAdapter.setText(promptText, nullableViewModelSelectedGoodsStockEmptyPrompt);
            this.promptText.setVisibility(goodsShowOutOfStockVisibility);
            // The tag layout is handed to the view model's static helper together with goods,
            // which can be null here.
            RecommendGoodsViewModel.bindGoodsTags(infoLayout, goods);
            TextViewBindingAdapter.setText(priceUnitText, nullableViewModelSelectedGoodsPriceUnitSpannable);
            TextViewBindingAdapter.setText(recentBillText, nullableViewModelSelectedGoodsRecentBillNumStr);
            this.recentBillText.setVisibility(goodsShowRecentBillNumStrVisibility);
            TextViewBindingAdapter.setText(progressText, nullableViewModelSelectedGoodsPopupProgressText);
            // The maximum is set before the progress because ProgressBar clamps progress to the
            // current maximum. With an old max of 10, setting progress 20 before total 50 would
            // show 10 of 50 instead of 20.
            this.progressBar.setMax(goodsActivityQuotaTotal);
            this.progressBar.setProgress(goodsActivityQuotaProgress);
            // The thumbnail URL goes to the base's imageView, the discount-format original price
            // to unitText and the title to stockText.
            this.imageView.setImageUrl(goodsThumb);
            TextViewBindingAdapter.setText(unitText, nullableViewModelSelectedGoodsDiscountOriginalPriceFormat);
            this.unitText.setVisibility(goodsShowOriginalPriceVisibility);
            TextViewBindingAdapter.setText(stockText, goodsTitle);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers match the slots passed to updateRegistration: 0 countToast, 1
        // selectedGoods, 2 the view model.
        switch (localFieldId) {
            case 0 :
            return onChangeViewModelCountToast((ObservableField<String>) object, fieldId);
            case 1 :
            return onChangeViewModelSelectedGoods((ObservableField<RecommendGoods>) object, fieldId);
            case 2 :
            return onChangeViewModel((RecommendGoodsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountToast(ObservableField<String> ViewModelCountToast, int fieldId) {
        // Only field id 0, a change of the whole observable, marks the toast dirty; other ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedGoods(ObservableField<RecommendGoods> ViewModelSelectedGoods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RecommendGoodsViewModel ViewModel, int fieldId) {
        // Any property change other than id 0 on the view model is ignored here, so it refreshes
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private RecommendGoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match the three observed slots; the base receives the amount widget,
        // price layout, progress bar, image view and four text views by their array slots.
        super(bindingComponent, root, 3
            , (AmountWidget) bindings[13]
            , (LinearLayout) bindings[12]
            , (ProgressBar) bindings[10]
            , (EasySimpleDraweeView) bindings[1]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
        );
        // The remaining tagged views stay private to this class; each setTag(null) removes the
        // binding marker left in the layout.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (TextView) bindings[11];
        this.tagText.setTag(null);
        this.badgeView = (ImageView) bindings[2];
        this.badgeView.setTag(null);
        this.promptText = (TextView) bindings[3];
        this.promptText.setTag(null);
        this.infoLayout = (LinearLayout) bindings[5];
        this.infoLayout.setTag(null);
        this.priceUnitText = (TextView) bindings[6];
        this.priceUnitText.setTag(null);
        this.recentBillText = (TextView) bindings[8];
        this.recentBillText.setTag(null);
        this.progressText = (TextView) bindings[9];
        this.progressText.setTag(null);
        this.progressBar.setTag(null);
        this.imageView.setTag(null);
        this.stockText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
