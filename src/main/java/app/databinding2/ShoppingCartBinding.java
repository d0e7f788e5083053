/*
 * Binds a cart or push-confirmation screen to a RecommendPushViewModel. setPresenter and the
 * observable callbacks only OR bits into mDirtyFlags under the object lock and then ask for a
 * rebind. executeBindings later takes and clears those bits in one step, reads each presenter
 * value whose bits are dirty, re-registers listeners on the observables it reads, and writes only
 * the views whose masks are hit. Bit 0x20 (presenter changed) and bit 0x80 (invalidate all) sit in
 * every view mask, so either one refreshes every view. A single CartClickListener is reused across
 * passes to forward the confirm button's clicks to the presenter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.RecommendPushViewModel;
import com.telveto.salesman.R;

import java.util.List;

public class ShoppingCartBinding extends ListWithTotalsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views carry an id but no binding expression; mapBindings stores them at slots 8 and 9
     * of the ten-entry array so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_contailer, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout cartLayout;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // variables
    @Nullable
    private app.databinding2.ShoppingCartBinding.CartClickListener clickListener;

    public ShoppingCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns ten views indexed by binding slot,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShoppingCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this class registers (0 to 5, as dispatched in
        // onFieldChange). The casts rely on the slot order fixed by mapBindings, so the layout and
        // these indices must change together.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.telveto.salesman.ui.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The layout tags were only needed to locate these views during mapBindings, so they are
        // cleared here; setRootTag then attaches this binding to the root view.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cartLayout = (android.widget.LinearLayout) bindings[3];
        this.cartLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        // Forces the first pass to refresh every view, because 0x80 lies inside every mask that
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x80 alone already matches every view mask
                // (0xa0, 0xa1, 0xa2, 0xa4, 0xa8, 0xb0, 0xe0), so any older bits would add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by setPresenter or by an observable callback,
            // means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable RecommendPushViewModel Presenter) {
        // Slot 5 watches the presenter object itself, so its own property notifications reach
        // onChangeViewModel; passing null drops the previous listener.
        updateRegistration(5, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            // 0x20 is in every view mask, so a new presenter refreshes every view;
            // notifyPropertyChanged then tells observers of this binding that its presenter
            // variable changed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration; returning true tells the
        // framework the change matters, and a rebind is then requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShoppingCart((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDiscountPriceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOriginTotalText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModel((RecommendPushViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // fieldId 0 is the whole-value notification that an ObservableBoolean or ObservableField
        // sends from set; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShoppingCart(androidx.databinding.ObservableBoolean ViewModelShoppingCart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountPriceText(androidx.databinding.ObservableField<java.lang.String> ViewModelDiscountPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOriginTotalText(androidx.databinding.ObservableField<java.lang.String> ViewModelOriginTotalText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableBoolean ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RecommendPushViewModel Presenter, int fieldId) {
        // A whole-object change marks 0x20 and therefore refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A notification that arrives while
        // the views are being written sets fresh bits and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommendPushViewModel Presenter = presenter;
        boolean presenterEnabledGet;
        java.lang.String titleBarResourcesGetString;
        int presenterShoppingCartViewGONEViewVISIBLE;
        java.lang.String presenterDiscountPriceTextGet;
        java.lang.String presenterOriginTotalTextGet;
        int presenterEmptyViewGONEViewVISIBLE;
        int presenterEmptyViewVISIBLEViewGONE;
        app.databinding2.ShoppingCartBinding.CartClickListener presenterPushClick;
        List presenterItems;

        // Values are read only when some low bit is dirty. Otherwise the else branch gives
        // defaults that no write below uses, because every apply mask lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // The shared CartClickListener is created once, and only its presenter is swapped;
            // with a null presenter the listener is null and the confirm button loses its click
            // handler.
            if ((dirtyFlags & 0xa0L) != 0 && Presenter != null) {
                // read Presenter::onPushClick
                presenterPushClick = (((clickListener == null) ? (clickListener = new app.databinding2.ShoppingCartBinding.CartClickListener()) : clickListener).setValue(Presenter));
            }
            else {
                presenterPushClick = null;
            }
            // Mask 0xa1 is the enabled bit 0x1 plus the presenter bit 0x20 plus the invalidate bit
            // 0x80; each block below follows this pattern for its own observable.
            if ((dirtyFlags & 0xa1L) != 0) {
                    ObservableBoolean presenterEnabled;
                    if (Presenter != null) {
                        // read Presenter.enabled
                        presenterEnabled = Presenter.enabled;
                    }
                    else {
                        presenterEnabled = null;
                    }
                    // Re-registering slot 0 moves the listener to the current observable, or
                    // removes it when the presenter is null, so the old fields of a replaced
                    // presenter stop marking this binding dirty.
                    updateRegistration(0, presenterEnabled);

                    if (presenterEnabled != null) {
                        presenterEnabledGet = presenterEnabled.get();
                    }
                    else {
                        presenterEnabledGet = false;
                    }
            }
            else {
                presenterEnabledGet = false;
            }
            // The presenter's visibleFlag decides both the title and the visibility of the first
            // text view. True gives the shopping_cart title and hides the first text view; false
            // gives confirm_push and shows it.
            long shoppingCartFlags = dirtyFlags & 0xa2L;
            if (shoppingCartFlags != 0) {
                    ObservableBoolean presenterShoppingCart;
                    if (Presenter != null) {
                        // read Presenter.shoppingCart
                        presenterShoppingCart = Presenter.visibleFlag;
                    }
                    else {
                        presenterShoppingCart = null;
                    }
                    updateRegistration(1, presenterShoppingCart);

                    boolean presenterShoppingCartGet;
                    if (presenterShoppingCart != null) {
                        presenterShoppingCartGet = presenterShoppingCart.get();
                    }
                    else {
                        // With no presenter the flag reads false, so the title falls back to
                        // confirm_push and the first text view is shown.
                        presenterShoppingCartGet = false;
                    }
                if(shoppingCartFlags != 0) {
                    if(presenterShoppingCartGet) {
                            dirtyFlags |= 0x200L | 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x1000L;
                    }
                }
                    // read Presenter.shoppingCart ? @string/shopping_cart : @string/confirm_push
                    titleBarResourcesGetString = this.titleBar.getResources().getString(presenterShoppingCartGet ? R.string.shopping_cart : R.string.confirm_push);
                    // read Presenter.shoppingCart ? View.GONE : View.VISIBLE
                    presenterShoppingCartViewGONEViewVISIBLE = ((presenterShoppingCartGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            else {
                titleBarResourcesGetString = null;
                presenterShoppingCartViewGONEViewVISIBLE = 0;
            }
            // secondTextView shows discountPriceText; a null field or a null presenter yields null
            // text.
            if ((dirtyFlags & 0xa4L) != 0) {
                    ObservableField<String> presenterDiscountPriceText;
                    if (Presenter != null) {
                        // read Presenter.discountPriceText
                        presenterDiscountPriceText = Presenter.discountPriceText;
                    }
                    else {
                        presenterDiscountPriceText = null;
                    }
                    updateRegistration(2, presenterDiscountPriceText);

                    if (presenterDiscountPriceText != null) {
                        presenterDiscountPriceTextGet = presenterDiscountPriceText.get();
                    }
                    else {
                        presenterDiscountPriceTextGet = null;
                    }
            }
            else {
                presenterDiscountPriceTextGet = null;
            }
            // thirdTextView shows originTotalText under the same rules.
            if ((dirtyFlags & 0xa8L) != 0) {
                    ObservableField<String> presenterOriginTotalText;
                    if (Presenter != null) {
                        // read Presenter.originTotalText
                        presenterOriginTotalText = Presenter.originTotalText;
                    }
                    else {
                        presenterOriginTotalText = null;
                    }
                    updateRegistration(3, presenterOriginTotalText);

                    if (presenterOriginTotalText != null) {
                        presenterOriginTotalTextGet = presenterOriginTotalText.get();
                    }
                    else {
                        presenterOriginTotalTextGet = null;
                    }
            }
            else {
                presenterOriginTotalTextGet = null;
            }
            // The presenter's empty flag splits the screen. When it is true, contentLayout becomes
            // VISIBLE and both cartLayout and recyclerView become GONE; when it is false, the
            // reverse holds. With no presenter, empty reads false, so the cart list is shown.
            long emptyFlags = dirtyFlags & 0xb0L;
            if (emptyFlags != 0) {
                    ObservableBoolean presenterEmpty;
                    if (Presenter != null) {
                        // read Presenter.empty
                        presenterEmpty = Presenter.empty;
                    }
                    else {
                        presenterEmpty = null;
                    }
                    updateRegistration(4, presenterEmpty);

                    boolean presenterEmptyGet;
                    if (presenterEmpty != null) {
                        presenterEmptyGet = presenterEmpty.get();
                    }
                    else {
                        presenterEmptyGet = false;
                    }
                if(emptyFlags != 0) {
                    if(presenterEmptyGet) {
                            dirtyFlags |= 0x800L | 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L | 0x4000L;
                    }
                }
                    // read Presenter.empty ? View.GONE : View.VISIBLE
                    presenterEmptyViewGONEViewVISIBLE = ((presenterEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read Presenter.empty ? View.VISIBLE : View.GONE
                    presenterEmptyViewVISIBLEViewGONE = ((presenterEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                presenterEmptyViewGONEViewVISIBLE = 0;
                presenterEmptyViewVISIBLEViewGONE = 0;
            }
            // read Presenter.items
            presenterItems = ((dirtyFlags & 0xe0L) != 0 && Presenter != null) ? Presenter.getItems() : null;
        }
        else {
            presenterItems = null;
            titleBarResourcesGetString = null;
            presenterPushClick = null;
            presenterOriginTotalTextGet = null;
            presenterDiscountPriceTextGet = null;
            presenterEmptyViewVISIBLEViewGONE = 0;
            presenterEnabledGet = false;
            presenterShoppingCartViewGONEViewVISIBLE = 0;
            presenterEmptyViewGONEViewVISIBLE = 0;
        }
        // In the apply phase each view is written only when one of its inputs is dirty; the masks
        // here repeat the ones used above to read the values.
        if ((dirtyFlags & 0xb0L) != 0) {
            this.contentLayout.setVisibility(presenterEmptyViewVISIBLEViewGONE);
            this.cartLayout.setVisibility(presenterEmptyViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(presenterEmptyViewGONEViewVISIBLE);
        }
        // Items are pushed only on a presenter replacement, on property 9 or on invalidate-all;
        // the static adapter helper receives null when there is no presenter.
        if ((dirtyFlags & 0xe0L) != 0) {
            RecommendPushViewModel.setAdapterItems(this.recyclerView, presenterItems);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.titleBar.setTitleText(titleBarResourcesGetString);
            this.firstTextView.setVisibility(presenterShoppingCartViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.firstTextView.setEnabled(presenterEnabledGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.firstTextView.setOnClickListener(presenterPushClick);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            // TextViewBindingAdapter.setText skips the assignment when the new text equals the
            // current one, so prices that have not changed do not reset the view.
            TextViewBindingAdapter.setText(this.secondTextView, presenterDiscountPriceTextGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            TextViewBindingAdapter.setText(this.thirdTextView, presenterOriginTotalTextGet);
        }
    }
    // Listener Stub Implementations
    public static class CartClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the presenter that the confirm button forwards to. setValue returns this for a
         * non-null presenter and null otherwise, so the binding installs either a working listener
         * or none at all.
         */
        private RecommendPushViewModel value;
        public CartClickListener setValue(RecommendPushViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every click goes to the presenter's onPushClick, together with the clicked view.
            this.value.onPushClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.enabled
        flag 1 (0x2L): Presenter.shoppingCart
        flag 2 (0x4L): Presenter.discountPriceText
        flag 3 (0x8L): Presenter.originTotalText
        flag 4 (0x10L): Presenter.empty
        flag 5 (0x20L): Presenter
        flag 6 (0x40L): Presenter property 9
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): Presenter.shoppingCart is false
        flag 9 (0x200L): Presenter.shoppingCart is true
        flag 10 (0x400L): Presenter.empty is false
        flag 11 (0x800L): Presenter.empty is true
        flag 12 (0x1000L): Presenter.shoppingCart is false
        flag 13 (0x2000L): Presenter.shoppingCart is true
        flag 14 (0x4000L): Presenter.empty is false
        flag 15 (0x8000L): Presenter.empty is true
    flag mapping end*/
}
