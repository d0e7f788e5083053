/*
 * Binds a coupon card from the Coupon held in the view model's selectedCoupon ObservableField. It
 * pushes the coupon's title, subtitle, description, countdown, minus and expiry strings, its quota
 * and its canPush state into the card's views. Three static CouponItemViewModel helpers set the
 * background, the total text and the remaining text. Setting the view model (bit 0x2), a change of
 * selectedCoupon (bit 0x1) or invalidateAll (bit 0x4) marks pendingFlags and requests a rebind.
 * Every view depends on the same coupon, so executeBindings refreshes all of them together under
 * the single mask 0x7.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import store.viewmodel.CouponItemViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.coupon.Coupon;
import com.telveto.salesman.ui.AmountNewWidget;

public class CouponItemBinding extends AmountBinding {

    private static final ViewDataBinding.IncludedLayouts nullBindingsTag = null;
    /**
     * Maps view ids that carry no binding expression to fixed slots so mapBindings can find them
     * by id: ll_minus goes to slot 12, tv_money_icon to 13 and ll_coupon_desc to 14.
     */
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();

    static {
        viewIdsSparse.put(R.id.ll_minus, 12);
        viewIdsSparse.put(R.id.tv_money_icon, 13);
        viewIdsSparse.put(R.id.ll_coupon_desc, 14);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long pendingFlags = -1L;
    private final LinearLayout minusContainer;
    private final RelativeLayout couponContainer;
    private final TextView couponTitle;
    private final TextView ctdownText;
    private final TextView subTitleText;
    private final TextView describeText;


    public CouponItemBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: 0 to 11 are located by layout tags and 12 to 14 by the ids in viewIdsSparse.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, nullBindingsTag, viewIdsSparse));
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of tracked observables; slot 0 is selectedCoupon, matching case 0 in
        // onFieldChange. The remaining arguments are the array slots in the order of the
        // superclass parameters.
        super(bindingComponent, root, 1
                , (AmountNewWidget) bindings[10]
                , (LinearLayout) bindings[14]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.amountWidget.setTag(null);
        this.minusContainer = (LinearLayout) bindings[0];
        this.minusContainer.setTag(null);
        this.couponContainer = (RelativeLayout) bindings[1];
        this.couponContainer.setTag(null);
        this.couponTitle = (TextView) bindings[3];
        this.couponTitle.setTag(null);
        this.ctdownText = (TextView) bindings[4];
        this.ctdownText.setTag(null);
        this.subTitleText = (TextView) bindings[5];
        this.subTitleText.setTag(null);
        this.describeText = (TextView) bindings[6];
        this.describeText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.descriptionText.setTag(null);
        this.unitText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // Forces a first pass that sets every view even without a view model, using the
        // null-coupon defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCoupon((ObservableField<Coupon>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCoupon(ObservableField<Coupon> viewModelCoupon, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true so a rebind is scheduled; any other field
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CouponItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so changes arriving while binding runs are
            // kept for the next pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        CouponItemViewModel viewModel = this.mViewModel;
        int viewModelCouponCanPushViewVISIBLEViewGONE = 0;
        int viewModelCouponCanPushViewGONEViewVISIBLE = 0;
        Coupon viewModelCouponGet = null;
        String viewModelCouponGetCtdownString = null;
        String viewModelCouponGetDescribe = null;
        String viewModelCouponGetMinusString = null;
        int viewModelCouponGetQuota = 0;
        String viewModelCouponGetSubTitle = null;
        String viewModelCouponGetExpireString = null;
        String viewModelCouponGetTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<Coupon> viewModelCoupon = null;
            boolean viewModelCouponIsCanPush = false;
            if (viewModel != null) {
                // read viewModel.coupon
                viewModelCoupon = viewModel.selectedCoupon;
            }
            // Re-registers slot 0 on the current view model's field each pass; a null field
            // removes the previous registration.
            updateRegistration(0, viewModelCoupon);
            if (viewModelCoupon != null) {
                viewModelCouponGet = viewModelCoupon.get();
            }

            // With a null coupon every string stays null, quota stays 0 and canPush stays false.
            if (viewModelCouponGet != null) {
                viewModelCouponGetCtdownString = viewModelCouponGet.getCtdownString();
                viewModelCouponGetDescribe = viewModelCouponGet.getDescribe();
                viewModelCouponIsCanPush = viewModelCouponGet.isCanPush();
                viewModelCouponGetMinusString = viewModelCouponGet.getMinusString();
                viewModelCouponGetQuota = viewModelCouponGet.getQuota();
                viewModelCouponGetSubTitle = viewModelCouponGet.getSubTitle();
                viewModelCouponGetExpireString = viewModelCouponGet.getExpireString();
                viewModelCouponGetTitle = viewModelCouponGet.getTitle();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelCouponIsCanPush) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // read viewModel.coupon.canPush ? View.GONE : View.VISIBLE
            viewModelCouponCanPushViewGONEViewVISIBLE = viewModelCouponIsCanPush ? View.GONE : View.VISIBLE;
            // read viewModel.coupon.canPush ? View.VISIBLE : View.GONE
            viewModelCouponCanPushViewVISIBLEViewGONE = viewModelCouponIsCanPush ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: canPush true makes amountWidget VISIBLE and unitText GONE. canPush false,
            // including a null coupon, does the reverse, so exactly one of the two is shown.
            this.amountWidget.setVisibility(viewModelCouponCanPushViewVISIBLEViewGONE);
            // A null coupon sets the widget's maximum to 0.
            this.amountWidget.setMaxAmount(viewModelCouponGetQuota);
            // These static helpers receive the whole coupon, which may be null, rather than a
            // single property.
            CouponItemViewModel.setCouponBackground(this.couponContainer, viewModelCouponGet);
            CouponItemViewModel.setTotalText(this.couponTitle, viewModelCouponGet);
            // ctdownText receives the coupon title and countText receives the countdown string.
            // The pairing follows the code, not the view names.
            TextViewBindingAdapter.setText(this.ctdownText, viewModelCouponGetTitle);
            TextViewBindingAdapter.setText(this.subTitleText, viewModelCouponGetSubTitle);
            TextViewBindingAdapter.setText(this.describeText, viewModelCouponGetDescribe);
            CouponItemViewModel.setRemainingText(this.priceText, viewModelCouponGet);
            TextViewBindingAdapter.setText(this.countText, viewModelCouponGetCtdownString);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelCouponGetMinusString);
            this.unitText.setVisibility(viewModelCouponCanPushViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.noteText, viewModelCouponGetExpireString);
        }
    }
}
