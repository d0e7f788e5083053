/*
 * Keeps the pickup category page in step with a PickupCategoryViewModel. The empty text follows
 * hasGoods. The categories, brands, goods and cart count go through the view model's static bind
 * helpers, and a click on the ll_content view calls openCart. The view model and four of its
 * observable fields are watched in five slots; each change sets one dirty bit, and executeBindings
 * runs only the steps whose mask holds a set bit. Bit 0x2 (new view model) and bit 0x4 (invalidate
 * all) are in every mask, so either one reruns every step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.recommend.PickupCategoryViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.BubbleImageView;
import com.telveto.salesman.ui.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Binds a PickupCategoryViewModel to the pickup category page: the category tree, the brand
 * grid, the goods list and the cart count follow the view model; the content bar opens the goods
 * search; the empty text shows while the selected category has no goods.
 */
public class ActivityPickupCategoryBinding extends ChatPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 11 of the mapped array; the constructor passes them to the superclass in this
     * order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_left_bubble, 2);
        sViewsWithIds.put(R.id.iv_right_bubble, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.ll_operator, 5);
        sViewsWithIds.put(R.id.rv_message, 6);
        sViewsWithIds.put(R.id.rv_goods, 7);
        sViewsWithIds.put(R.id.swipe_to_load, 8);
        sViewsWithIds.put(R.id.rv_footer, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
        sViewsWithIds.put(R.id.tv_function_category, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView4;
    // listeners
    private OpenCartListener mViewModelOpenCartListener;

    public ActivityPickupCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, the views with an id at 1 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityPickupCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable slots: 0 hasGoods, 1 the view model, 2 selectedCount, 3
        // brandCollapsed, 4 hasMoreGoods.
        super(bindingComponent, root, 5
            , (AppCompatImageView) bindings[1]
            , (BubbleImageView) bindings[2]
            , (BubbleImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[7]
            , (SwipeToLoadLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The same view as slot 4 given to the superclass, kept here so executeBindings can set
        // its click listener.
        this.mboundView4 = (LinearLayout) bindings[4];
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
    public void setViewModel(@Nullable PickupCategoryViewModel viewModel) {
        // Registering the view model in slot 1 routes its property changes to onChangeViewModel; a
        // null view model drops the previous registration.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.hasGoods
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeViewModel(fieldId);
            case 2 :
                // viewModel.selectedCount
                return onChangeField(0x40L, fieldId);
            case 3 :
                // viewModel.brandCollapsed
                return onChangeField(0x80L, fieldId);
            case 4 :
                // viewModel.hasMoreGoods
                return onChangeField(0x100L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        // Field id 0 means the whole view model changed, so it takes the same bit as a new view
        // model and reruns every step.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // goods, dataTrees, brands
        long flag = fieldId == 6 ? 0x8L : fieldId == 10 ? 0x10L : fieldId == 33 ? 0x20L : 0;
        if (flag != 0) {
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
        PickupCategoryViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelHasGoods = null;
        boolean viewModelHasGoodsGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.hasGoods
                viewModelHasGoods = viewModel.hasGoods;
            }
            updateRegistration(0, viewModelHasGoods);
            if (viewModelHasGoods != null) {
                viewModelHasGoodsGet = viewModelHasGoods.get();
            }
        }
        // The empty text is visible whenever viewModelHasGoodsGet is false, which includes a
        // missing view model or hasGoods field.
        if ((dirtyFlags & 0x7L) != 0) {
            this.emptyText.setVisibility(viewModelHasGoodsGet ? View.GONE : View.VISIBLE);
        }
        // Without a view model the pass stops after the empty text; the listener, lists and cart
        // count keep whatever they last showed.
        if (viewModel == null) {
            return;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // One listener object is kept and reused; each pass only swaps in the current view
            // model.
            if (mViewModelOpenCartListener == null) {
                mViewModelOpenCartListener = new OpenCartListener();
            }
            mViewModelOpenCartListener.value = viewModel;
            this.mboundView4.setOnClickListener(mViewModelOpenCartListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            PickupCategoryViewModel.bindCategories(this.listView, viewModel.getDataTrees());
        }
        // This registration runs on every pass that has a view model, before the mask check, so
        // slot 3 follows the current brandCollapsed even when brands are not rebound.
        updateRegistration(3, viewModel.brandCollapsed);
        // 0xa6 covers brands (0x20), brandCollapsed (0x80) and the two bits in every mask, so a
        // brandCollapsed change rebinds brands with the current list.
        if ((dirtyFlags & 0xa6L) != 0) {
            PickupCategoryViewModel.bindBrands(this.messageList, viewModel.getBrands(), viewModel.brandCollapsed.get());
        }
        updateRegistration(4, viewModel.hasMoreGoods);
        // 0x10e covers goods (0x8) and hasMoreGoods (0x100) plus the two bits in every mask, so
        // either change rebinds the goods list.
        if ((dirtyFlags & 0x10eL) != 0) {
            PickupCategoryViewModel.bindGoods(this.footerList, viewModel.getGoods(), viewModel.hasMoreGoods.get());
        }
        updateRegistration(2, viewModel.selectedCount);
        if ((dirtyFlags & 0x46L) != 0) {
            PickupCategoryViewModel.bindCartCount(this.leftBubble, viewModel.selectedCount.get());
        }
    }

    // Listener Stub Implementations
    public static class OpenCartListener implements View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached; onClick passes the clicked view
         * to openCart.
         */
        private PickupCategoryViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.openCart(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasGoods
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.goods
        flag 4 (0x10L): viewModel.dataTrees
        flag 5 (0x20L): viewModel.brands
        flag 6 (0x40L): viewModel.selectedCount
        flag 7 (0x80L): viewModel.brandCollapsed
        flag 8 (0x100L): viewModel.hasMoreGoods
    flag mapping end*/
}
