/*
 * Binds a goods row to a GoodsCartViewModel. The view model's selectedGoods observable supplies a
 * Goods whose unit format, stock format, thumbnail and title fill the row's three text views and
 * its image view. Setting the view model, or a change to the observed goods field, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * re-registers the current goods field and writes the values. The view model is observed in slot 1
 * and its goods field in slot 0, and onFieldChange dispatches on those two slot numbers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.filter.goods.GoodsCartViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.ui.AmountWidget;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class GoodsItemBinding2 extends AmountDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView stockView;
    // bit 0: goods field changed, bit 1: view model changed, bit 2: full rebind
    private long mDirtyFlags;

    static {
        // Views found by id are stored at these slots of the bindings array, after the tagged
        // views at slots 0 to 4; that is why mapBindings below is asked for 9 slots, enough to
        // reach slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_car_bg, 5);
        sViewsWithIds.put(R.id.aw_amount, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.tv_add_to_cart, 8);
    }

    public GoodsItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private GoodsItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the widgets in its own parameter order, not slot order: slot 6 is
        // the amount widget, slot 1 feeds imageView, slots 2 and 3 are text views bound below, and
        // slots 5, 7 and 8 are id-found views.
        super(bindingComponent, view, 2, (AmountWidget) bindings[6], (EasySimpleDraweeView) bindings[1], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (View) bindings[5]);
        // -1 marks every bit dirty while fields are still being assigned; invalidateAll below
        // replaces it with the full-rebind bit 4.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stockView = (TextView) bindings[4];
        this.stockView.setTag(null);
        this.imageView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(GoodsCartViewModel viewModel) {
        // Moves observation slot 1 to the new view model so its change events reach
        // onChangeViewModel; slot 0, for its goods field, is updated only during executeBindings.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of this binding under property id 27, then schedules a rebind instead
        // of binding immediately.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 holds the goods field and
        // 1 the view model; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGoods((ObservableField<Goods>) (ObservableField) object, fieldId);
            case 1:
                return onChangeViewModel((GoodsCartViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelGoods(ObservableField<Goods> goods, int fieldId) {
        // Only change id 0 counts: it sets bit 0 and returns true so a rebind is requested. Any
        // other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(GoodsCartViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the same lock the setters use, so a change arriving mid-bind
        // sets fresh bits for another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String firstTextViewleText = null;
        String thumb = null;
        String title = null;
        String stockViewText = null;
        ObservableField<Goods> viewModelGoods = null;
        Goods goods = null;
        GoodsCartViewModel viewModel = this.mViewModel;
        // Mask 7 covers all three bits, so any cause triggers a full read; for example, if only
        // setViewModel ran the flags are 2, 2 & 7 = 2, and the goods field is read again.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelGoods = viewModel.selectedGoods;
            }
            // Re-registers slot 0 on every dirty pass, replacing the previously observed field, so
            // after a view model swap the new model's goods field is the one reported in
            // onFieldChange case 0.
            updateRegistration(0, viewModelGoods);
            if (viewModelGoods != null) {
                goods = viewModelGoods.get();
            }
            // With no view model, no goods field or an empty field, all four strings stay null,
            // and the views below receive null text and a null image url.
            if (goods != null) {
                firstTextViewleText = goods.getUnitFormat();
                stockViewText = goods.getStockFormat();
                thumb = goods.getThumb();
                title = goods.getTitle();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.stockView, stockViewText);
            this.imageView.setImageUrl(thumb);
            TextViewBindingAdapter.setText(this.firstText, firstTextViewleText);
            TextViewBindingAdapter.setText(this.secondText, title);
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
            // Bit 2 on its own is enough to force a full bind, because executeBindings tests the
            // combined mask 7 rather than individual bits.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
