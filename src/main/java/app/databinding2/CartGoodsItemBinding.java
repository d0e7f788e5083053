/*
 * Turns the CartGoods in a CartItemViewModel's goods field into the amount limits, texts, image
 * and two click handlers of a cart row. setViewModel, a new value in the goods field (seen through
 * onFieldChange and onChangeGoods) and invalidateAll each OR a bit into mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the instance lock and rewrites
 * the views their masks cover. Any bit refreshes the row's content, but only bits 2 and 4
 * re-attach the click listeners, which are created once and then reused by binding them to the
 * current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.model.data.CartGoods;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import app.cart.viewmodel.CartItemViewModel;

/**
 * Binds the goods of a CartItemViewModel onto a cart row with an AmountWidget. Bit 1 is a change
 * to goods, bit 2 is setViewModel and bit 4 is a full rebind from invalidateAll(). The -1 start sets all
 * three.
 */
public class CartGoodsItemBinding extends AmountItemBinding {

    /**
     * Both are null: the layout has no included layouts and no views found only by id, so every
     * view comes from the mapBindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every read and write happens inside synchronized (this). The constructor's invalidateAll
     * replaces this starting -1 with 4, which every mask in executeBindings treats the same way.
     */
    private long mDirtyFlags = -1L;
    /**
     * Created on the first pass that needs it and kept; later passes only call bind again with the
     * current view model.
     */
    private GoodsSwipeRemoveClickListener mRemoveOnClickListener;
    private GoodsSwipeShowClickListener mShowOnClickListener;
    private final RelativeLayout mboundView0;
    private final TextView mboundView4;
    private final TextView mboundView5;

    public CartGoodsItemBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the number of views mapBindings returns; the private constructor reads indexes 0 to
        // 6 of that array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(CartItemViewModel viewModel) {
        // The view model is stored before the bit is set and the rebind requested, so the pass
        // that runs reads the new one.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change that arrives afterwards
            // sets its bit again and gets its own pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CartItemViewModel viewModel = this.mViewModel;
        // 7 covers all three bits, so any change refreshes the content; for example j = 1 (goods
        // only) gives 1 here but 0 for the 6 mask below.
        long goodsFlags = 7 & j;
        int stock = 0;
        String thumb = null;
        int amount;
        String unitFormat;
        String stockFormat;
        String title;
        GoodsSwipeRemoveClickListener goodsSwipeRemoveClickListener;
        GoodsSwipeShowClickListener goodsSwipeShowClickListener;
        if (goodsFlags != 0) {
            ObservableField<CartGoods> observableField;
            if (viewModel != null) {
                observableField = viewModel.goods;
            } else {
                observableField = null;
            }
            // Registers slot 0 on the current goods field, or drops the registration when it is
            // null, so a later set() on that field reaches onChangeGoods even after the view model
            // changes.
            updateRegistration(0, observableField);
            Goods goods;
            if (observableField != null) {
                goods = observableField.get();
            } else {
                goods = null;
            }
            if (goods != null) {
                stock = goods.getStock();
                amount = goods.getAmount();
                unitFormat = goods.getUnitFormat();
                stockFormat = goods.getStockFormat();
                thumb = goods.getThumb();
                title = goods.getTitle();
            } else {
                // A null view model, field or value leaves null texts, a null image URL, and
                // amount and stock at 0.
                title = null;
                unitFormat = null;
                stockFormat = null;
                thumb = null;
                amount = 0;
            }
            // A goods-only change (j = 1) skips this, and also skips the listener assignments at
            // the end, so the listeners already on the views stay.
            if ((j & 6) != 0 && viewModel != null) {
                if (this.mRemoveOnClickListener == null) {
                    goodsSwipeRemoveClickListener = new GoodsSwipeRemoveClickListener();
                    this.mRemoveOnClickListener = goodsSwipeRemoveClickListener;
                } else {
                    goodsSwipeRemoveClickListener = this.mRemoveOnClickListener;
                }
                goodsSwipeRemoveClickListener = goodsSwipeRemoveClickListener.bind(viewModel);
                if (this.mShowOnClickListener == null) {
                    goodsSwipeShowClickListener = new GoodsSwipeShowClickListener();
                    this.mShowOnClickListener = goodsSwipeShowClickListener;
                } else {
                    goodsSwipeShowClickListener = this.mShowOnClickListener;
                }
                goodsSwipeShowClickListener = goodsSwipeShowClickListener.bind(viewModel);
            } else {
                goodsSwipeRemoveClickListener = null;
                goodsSwipeShowClickListener = null;
            }
        } else {
            goodsSwipeRemoveClickListener = null;
            goodsSwipeShowClickListener = null;
            title = null;
            unitFormat = null;
            stockFormat = null;
            amount = 0;
        }
        if (goodsFlags != 0) {
            // The stock becomes the widget's maximum; with no goods both the amount and the
            // maximum are 0.
            this.amountWidget.setAmount(amount);
            this.amountWidget.setMaxAmount(stock);
            TextViewBindingAdapter.setText(this.mboundView4, unitFormat);
            TextViewBindingAdapter.setText(this.mboundView5, stockFormat);
            this.productImage.setImageUrl(thumb);
            TextViewBindingAdapter.setText(this.priceText, title);
        }
        if ((j & 6) != 0) {
            // iconView runs onCheckClick through the remove listener and the whole row runs
            // showDeleteDialog through the show listener; a null listener clears the view's
            // handler.
            this.iconView.setOnClickListener(goodsSwipeRemoveClickListener);
            this.mboundView0.setOnClickListener(goodsSwipeShowClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, where bit 4 is set, until the first pass clears the
            // flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 4 is in every mask in executeBindings(), so no pending change is skipped.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    private CartGoodsItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the observable slot count, matching the single slot 0 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, view, 1, (AmountWidget) bindings[6], (AppCompatImageView) bindings[1],
                (EasySimpleDraweeView) bindings[2], (TextView) bindings[3]);
        this.amountWidget.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.productImage.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        // Runs after every view field is assigned, because the pass it marks writes to all of
        // them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only registered observable; any other slot returns false and causes no
        // rebind.
        switch (i) {
            case 0:
                return onChangeGoods((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeGoods(ObservableField<CartGoods> observableField, int i) {
        // Property id 0 is what ObservableField reports when set() stores a value; returning true
        // makes the base class schedule a rebind, while other ids are ignored.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public static class GoodsSwipeRemoveClickListener implements View.OnClickListener {
        private CartItemViewModel mViewModel;

        public GoodsSwipeRemoveClickListener bind(CartItemViewModel cartItemViewModel) {
            this.mViewModel = cartItemViewModel;
            // Returns null for a null view model, so the result can go straight to
            // setOnClickListener and clear the handler.
            return cartItemViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Uses the view model from the last bind call; executeBindings always binds before
            // attaching.
            this.mViewModel.onCheckClick(view);
        }
    }

    public static class GoodsSwipeShowClickListener implements View.OnClickListener {
        private CartItemViewModel mViewModel;

        public GoodsSwipeShowClickListener bind(CartItemViewModel cartItemViewModel) {
            this.mViewModel = cartItemViewModel;
            return cartItemViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mViewModel.showDeleteDialog(view);
        }
    }
}
