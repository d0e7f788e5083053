/*
 * Data-binding class for the add-to-cart popup of goods. It maps the root and eight id-tagged
 * views, passes them to AmountItemBinding2, and watches two things: the RecommendGoodsViewModel
 * variable and its selectedGoods ObservableField, registered as local field 0. A change to either,
 * or invalidateAll, sets a dirty bit and schedules executeBindings, which reads the current goods
 * and writes image, texts, visibility and progress, falling back to empty values when no goods are
 * selected.
 */
package app.main.databinding.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.RecommendGoodsViewModel;
import app.databinding2.AmountItemBinding2;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

/**
 * Binds the selected goods of a RecommendGoodsViewModel to the add-to-cart popup: image, title,
 * original price (shown only when it differs) and activity quota progress.
 */
public class AddCategoryGoodsToCartBinding extends AmountItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_widget, 1);
        sViewsWithIds.put(R.id.ll_content_root, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.iv_goods, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_price, 6);
        sViewsWithIds.put(R.id.tv_unit, 7);
        sViewsWithIds.put(R.id.tv_stock, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AddCategoryGoodsToCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, the views with an id at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AddCategoryGoodsToCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable fields tracked locally; slot 0 is used for selectedGoods in
        // executeBindings.
        super(bindingComponent, root, 1
            , (AmountWidget) bindings[1]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (EasySimpleDraweeView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4L is in every mask, so this rebinds every view.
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
    public void setViewModel(@Nullable RecommendGoodsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 marks a new view model; the next pass re-reads selectedGoods from it and moves
            // the listener to that field.
            mDirtyFlags |= 0x2L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the selectedGoods field registered in executeBindings; other ids
            // are not tracked.
            case 0 :
                // viewModel.selectedGoods
                return onChangeField(0x1L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Only field id 0, the whole-object change that ObservableField sends on set, dirties the
        // views; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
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
            mDirtyFlags = 0;
        }
        RecommendGoodsViewModel viewModel = this.viewModel;
        ObservableField<RecommendGoods> viewModelSelectedGoods = null;
        RecommendGoods viewModelSelectedGoodsGet = null;

        // 0x7 covers all three bits (field 0x1, view model 0x2, invalidate 0x4), so any pending
        // change refreshes every view.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.selectedGoods
                viewModelSelectedGoods = viewModel.selectedGoods;
            }
            // Called even when the field is null, so a listener on an earlier view model's field
            // is dropped; without it, changes to that old field would keep dirtying this binding.
            updateRegistration(0, viewModelSelectedGoods);
            if (viewModelSelectedGoods != null) {
                viewModelSelectedGoodsGet = viewModelSelectedGoods.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RecommendGoods goods = viewModelSelectedGoodsGet;
            // With no goods selected every view falls back to empty: null image and texts, hidden
            // original price, progress 0 of 0.
            this.imageView.setImageUrl(goods == null ? null : goods.getThumb());
            // The title is written into stockText and the formatted original price into unitText.
            TextViewBindingAdapter.setText(this.stockText, goods == null ? null : goods.getTitle());
            TextViewBindingAdapter.setText(this.unitText, goods == null ? null : goods.getDiscountOriginalPriceFormat());
            this.unitText.setVisibility(goods != null && goods.showOriginalPrice() ? View.VISIBLE : View.GONE);
            // Max is set before progress so the progress is not clamped to an earlier, smaller
            // max; a quota of 30 of 50 after a max of 20 would otherwise show as 20.
            this.progressBar.setMax(goods == null ? 0 : goods.getActivityQuotaTotal());
            this.progressBar.setProgress(goods == null ? 0 : goods.getActivityQuotaProgress());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedGoods
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
