/*
 * Binds a bill selector view model to a bill summary layout. Texts such as agent name, totals,
 * discount, coupon, balance, pay back, cash back status and remark come from the selected bill,
 * and several rows are shown or hidden from flags on that bill. Two observables are watched: the
 * model's selectable boolean in slot 0 and its selectedBill field in slot 1. Changes only set bits
 * in mDirtyFlags (0x1 boolean changed, 0x2 bill changed, 0x4 new view model, 0x8 full
 * invalidation) and request a rebind. executeBindings then recomputes only the group of values
 * those bits reach and pushes it into the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class BillSummaryBinding extends app.databinding2.ImageLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These two views are found by resource id, not by binding tag, and land in slots 16 and
        // 17, which the constructor hands to the superclass.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_pay_back, 16);
        viewsWithIds.put(R.id.ll_one_time_cash_back, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView agentNameView;
    @NonNull
    private final android.widget.TextView actuallyTotalView;
    @NonNull
    private final android.view.View firstDivider;
    @NonNull
    private final android.widget.LinearLayout cashBackRow;
    @NonNull
    private final android.widget.TextView payBackView;
    @NonNull
    private final android.widget.TextView accumCashBackView;
    @NonNull
    private final android.widget.TextView cashBackStatusView;
    @NonNull
    private final android.widget.TextView remarkView;
    @NonNull
    private final android.view.View remarkDivider;
    @NonNull
    private final android.widget.TextView totalLabel;
    @NonNull
    private final android.widget.TextView originalTotalView;
    @NonNull
    private final android.widget.TextView decreaseView;
    @NonNull
    private final android.widget.TextView couponMoneyView;
    @NonNull
    private final android.widget.TextView useBalanceView;
    @NonNull
    private final android.widget.TextView actuallyTotalLabel;

    public BillSummaryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 slots: 0 is the root layout, 1 to 15 are the bound texts and
        // dividers, and 16 and 17 are the views listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private BillSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the count of watched observables, matching registration slots 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.agentNameView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.agentNameView.setTag(null);
        this.actuallyTotalView = (android.widget.TextView) bindings[10];
        this.actuallyTotalView.setTag(null);
        this.firstDivider = (android.view.View) bindings[11];
        this.firstDivider.setTag(null);
        this.cashBackRow = (android.widget.LinearLayout) bindings[12];
        this.cashBackRow.setTag(null);
        this.payBackView = (android.widget.TextView) bindings[13];
        this.payBackView.setTag(null);
        this.accumCashBackView = (android.widget.TextView) bindings[14];
        this.accumCashBackView.setTag(null);
        this.cashBackStatusView = (android.widget.TextView) bindings[15];
        this.cashBackStatusView.setTag(null);
        this.remarkView = (android.widget.TextView) bindings[2];
        this.remarkView.setTag(null);
        this.remarkDivider = (android.view.View) bindings[3];
        this.remarkDivider.setTag(null);
        this.totalLabel = (android.widget.TextView) bindings[4];
        this.totalLabel.setTag(null);
        this.originalTotalView = (android.widget.TextView) bindings[5];
        this.originalTotalView.setTag(null);
        this.decreaseView = (android.widget.TextView) bindings[6];
        this.decreaseView.setTag(null);
        this.couponMoneyView = (android.widget.TextView) bindings[7];
        this.couponMoneyView.setTag(null);
        this.useBalanceView = (android.widget.TextView) bindings[8];
        this.useBalanceView.setTag(null);
        this.actuallyTotalLabel = (android.widget.TextView) bindings[9];
        this.actuallyTotalLabel.setTag(null);
        setRootTag(root);
        // Bit 0x8 lies in both the 0xd label mask and the 0xe bill mask, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable app.bill.viewmodel.BillMainSelector ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads the selectable flag and the
            // selected bill and refreshes every bound view.
            mDirtyFlags |= 0x4L;
        }
        // Property id 27 is handed to notifyPropertyChanged as given.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the selectable boolean and 1 is
        // the selectedBill field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCashBackFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBillMain((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillMain>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCashBackFlag(androidx.databinding.ObservableBoolean ViewModelCashBackFlag, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 reaches the label group (mask 0xd) but not the bill group
        // (mask 0xe).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBillMain(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillMain> ViewModelBillMain, int fieldId) {
        // Bit 0x2 reaches only the bill group, so a new bill leaves the two label texts as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change during this pass sets
            // new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts as null, false or 0. Any group skipped below keeps these defaults, but
        // its views are not touched either, because the view updates use the same masks as the
        // groups.
        java.lang.String viewModelBillMainRemarkFormat = null;
        boolean viewModelBillMainIsHasPayBack = false;
        boolean viewModelCashBackFlag = false;
        java.lang.String viewModelBillMainOriginalTotalFormat = null;
        java.lang.String viewModelBillMainPayBackFormat = null;
        java.lang.String viewModelBillMainCouponMoneyFormat = null;
        java.lang.String viewModelBillMainActuallyTotalFormat = null;
        boolean viewModelBillMainIsShowRemark = false;
        java.lang.String viewModelBillMainAgentName = null;
        int viewModelBillMainInt_showAccumCashBack = 0;
        boolean viewModelBillMainIsAccumCashBack = false;
        java.lang.String viewModelBillMainUseBalanceFormat = null;
        app.bill.viewmodel.BillMainSelector viewModel = this.viewModel;
        java.lang.String viewModelBillMainCashBackStatus = null;
        java.lang.String viewModelBillMainDecreaseFormat = null;
        boolean viewModelBillMainIsHasAccumCashBack = false;
        int viewModelBillMainInt_showRemark = 0;
        java.lang.String viewModelCashBackBillTextViewAndroidStringBillActually_cash_back_total = null;
        java.lang.String viewModelCashBackBillTextViewAndroidStringBillAll_cash_back_total = null;
        int viewModelCashBackInt_showCashBack = 0;
        androidx.databinding.ObservableField<com.telveto.salesman.model.bean.bill.BillMain> viewModelBillMain = null;
        com.telveto.salesman.model.bean.bill.BillMain viewModelBillMainJavaLangObjectNull = null;
        int viewModelBillMainIsHasPayBackInt_showPayBack = 0;
        androidx.databinding.ObservableBoolean viewModelCashBack = null;

        // 0xf is the union of all four input bits, so this outer check skips work only when
        // nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: with only the bill bit set, dirtyFlags is 0x2 and 0x2 & 0xd is 0, so this
            // block is skipped and both labels keep their text.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.cashBack
                    viewModelCashBack = ((viewModel != null) ? viewModel.selectable : null);

                    // Registers slot 0 on the current selectable observable, or clears the slot
                    // when the view model is null.
                    updateRegistration(0, viewModelCashBack);


                    // With no view model or no observable the flag stays false, so the non cash
                    // back label strings are chosen below.
                    if ((viewModelCashBack) != null) {
                        // read viewModel.cashBack.get()
                        viewModelCashBackFlag = viewModelCashBack.get();
                    }
                // The high bits set here only record, in the local copy, which branch of the flag
                // was taken; they are not written back to mDirtyFlags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelCashBackFlag) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                        // read viewModel.cashBack.get() ? @string/bill_all__back_total : @string/bill_all_total
                        viewModelCashBackBillTextViewAndroidStringBillAll_cash_back_total = this.totalLabel.getResources().getString(((viewModelCashBackFlag) ? (com.telveto.salesman.R.string.bill_all__back_total) : (com.telveto.salesman.R.string.bill_all_total)));
                        // read viewModel.cashBack.get() ? @string/bill_actually_back_total : @string/bill_actually_total
                        viewModelCashBackBillTextViewAndroidStringBillActually_cash_back_total = this.actuallyTotalLabel.getResources().getString(((viewModelCashBackFlag) ? (com.telveto.salesman.R.string.bill_actually_back_total) : (com.telveto.salesman.R.string.bill_actually_total)));
            }
            // Runs for bit 0x2, 0x4 or 0x8, and reads every bill field in one pass so all
            // bill-driven views stay in step.
            if ((dirtyFlags & 0xeL) != 0) {



                    // read viewModel.selectedBill
                    viewModelBillMain = ((viewModel != null) ? viewModel.selectedBill : null);

                    // Registers slot 1 on the current selectedBill field, so a later change to it
                    // calls back with bit 0x2.
                    updateRegistration(1, viewModelBillMain);


                    // A null observable leaves the bill null, which gives the same empty result as
                    // having no selected bill.
                    if ((viewModelBillMain) != null) {
                        // read viewModel.selectedBill.get()
                        viewModelBillMainJavaLangObjectNull = viewModelBillMain.get();
                    }


                    // With no selected bill every string stays null and every flag false. Below,
                    // that turns each optional row GONE and clears the texts.
                    if ((viewModelBillMainJavaLangObjectNull) != null) {
                        // read (viewModel.selectedBill.get()).remarkFormat
                        viewModelBillMainRemarkFormat = (viewModelBillMainJavaLangObjectNull).getRemarkFormat();
                        // read (viewModel.selectedBill.get()).isAccumCashBack
                        viewModelBillMainIsAccumCashBack = (viewModelBillMainJavaLangObjectNull).isAccumCashBack();
                        // read (viewModel.selectedBill.get()).payBackFormat
                        viewModelBillMainPayBackFormat = (viewModelBillMainJavaLangObjectNull).getPayBackFormat();
                        // read (viewModel.selectedBill.get()).couponMoneyFormat
                        viewModelBillMainCouponMoneyFormat = (viewModelBillMainJavaLangObjectNull).getCouponMoneyFormat();
                        // read (viewModel.selectedBill.get()).useBalanceFormat
                        viewModelBillMainUseBalanceFormat = (viewModelBillMainJavaLangObjectNull).getUseBalanceFormat();
                        // read (viewModel.selectedBill.get()).originalTotalFormat
                        viewModelBillMainOriginalTotalFormat = (viewModelBillMainJavaLangObjectNull).getOriginalTotalFormat();
                        // read (viewModel.selectedBill.get()).isHasPayBack
                        viewModelBillMainIsHasPayBack = (viewModelBillMainJavaLangObjectNull).isHasPayBack();
                        // read (viewModel.selectedBill.get()).cashBackStatus
                        viewModelBillMainCashBackStatus = (viewModelBillMainJavaLangObjectNull).getCashBackStatus();
                        // read (viewModel.selectedBill.get()).actuallyTotalFormat
                        viewModelBillMainActuallyTotalFormat = (viewModelBillMainJavaLangObjectNull).getActuallyTotalFormat();
                        // read (viewModel.selectedBill.get()).agentName
                        viewModelBillMainAgentName = (viewModelBillMainJavaLangObjectNull).getAgentName();
                        // read (viewModel.selectedBill.get()).isShowRemark()
                        viewModelBillMainIsShowRemark = (viewModelBillMainJavaLangObjectNull).isShowRemark();
                        // read (viewModel.selectedBill.get()).decreaseFormat
                        viewModelBillMainDecreaseFormat = (viewModelBillMainJavaLangObjectNull).getDecreaseFormat();
                    }
                // As with the flag above, these high bits only mark the branch taken in the local
                // copy.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBillMainIsAccumCashBack) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBillMainIsHasPayBack) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelBillMainIsShowRemark) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // Each flag maps to VISIBLE when true and GONE when false, so hidden rows take
                    // no layout space.
                    viewModelBillMainInt_showAccumCashBack = ((viewModelBillMainIsAccumCashBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelBillMainIsHasPayBackInt_showPayBack = ((viewModelBillMainIsHasPayBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    viewModelBillMainInt_showRemark = ((viewModelBillMainIsShowRemark) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Uses the bill group's 0xe mask because it combines two bill flags. Example: isHasPayBack
        // false and isAccumCashBack true give true, so the first divider and the cash back row are
        // VISIBLE while the pay back text stays GONE.
        if ((dirtyFlags & 0xeL) != 0) {

                // the cash back row shows when the bill has a pay back or an accumulated cash back
                viewModelBillMainIsHasAccumCashBack = ((viewModelBillMainIsHasPayBack) ? (true) : (viewModelBillMainIsAccumCashBack));
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelBillMainIsHasAccumCashBack) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                viewModelCashBackInt_showCashBack = ((viewModelBillMainIsHasAccumCashBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished

        if ((dirtyFlags & 0xeL) != 0) {

                // Texts are set even when null, which clears whatever a previous bill left in the
                // view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agentNameView, viewModelBillMainAgentName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actuallyTotalView, viewModelBillMainActuallyTotalFormat);
            // The first divider and the cash back row share one visibility value, so the divider
            // is shown exactly when the row is.
            this.firstDivider.setVisibility(viewModelCashBackInt_showCashBack);
                this.cashBackRow.setVisibility(viewModelCashBackInt_showCashBack);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payBackView, viewModelBillMainPayBackFormat);
                // The pay back text and the cash back status both follow the pay back flag, while
                // the accumulated cash back view follows its own flag.
                this.payBackView.setVisibility(viewModelBillMainIsHasPayBackInt_showPayBack);
                this.accumCashBackView.setVisibility(viewModelBillMainInt_showAccumCashBack);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cashBackStatusView, viewModelBillMainCashBackStatus);
                this.cashBackStatusView.setVisibility(viewModelBillMainIsHasPayBackInt_showPayBack);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, viewModelBillMainRemarkFormat);
                // The remark text and its divider share one visibility value, so both hide
                // together when the bill says not to show the remark.
                this.remarkView.setVisibility(viewModelBillMainInt_showRemark);
                this.remarkDivider.setVisibility(viewModelBillMainInt_showRemark);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalTotalView, viewModelBillMainOriginalTotalFormat);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.decreaseView, viewModelBillMainDecreaseFormat);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponMoneyView, viewModelBillMainCouponMoneyFormat);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useBalanceView, viewModelBillMainUseBalanceFormat);
        }
        // Only the two labels depend on the selectable flag, so they are the only views refreshed
        // by bit 0x1 alone.
        if ((dirtyFlags & 0xdL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLabel, viewModelCashBackBillTextViewAndroidStringBillAll_cash_back_total);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actuallyTotalLabel, viewModelCashBackBillTextViewAndroidStringBillActually_cash_back_total);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
