/*
 * Binds the bill confirmation screen's views to a BillConfirmViewModel. Seven observables each own
 * one bit in dirtyFlags: goods count, bill, selected address, remark, free-order flag, thumbnail
 * list and the view model itself. onFieldChange or setViewModel sets those bits, and
 * executeBindings snapshots and clears them. It then re-reads only the marked values through
 * null-tolerant chains, re-registers them, and pushes texts, visibility, images and click
 * listeners onto the views. Bit 0x80 from invalidateAll is part of every mask, so a full
 * invalidation refreshes every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cart.viewmodel.BillConfirmViewModel;
import app.bill.ui.BillDetailActions;
import app.helper.FormatUtils;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.PostBill;
import com.telveto.salesman.model.bean.bill.PostBillMain;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.ui.BillIntroductionView;
import com.telveto.salesman.ui.TitleBar;

public class ActivityBillConfirmBindingImpl extends TitleSwipeRefreshBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts; sViewsWithIds lists views that carry an id but no binding expression,
     * keyed to their slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 14 to 16 follow the expression-tagged slots 0 to 13, which is why mapBindings is
        // asked for 17 views.
        sViewsWithIds.put(R.id.srl_bill, 14);
        sViewsWithIds.put(R.id.et_remark, 15);
        sViewsWithIds.put(R.id.bt_order, 16);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView amountText;
    private final BillIntroductionView introView;
    private final TextView remarkText;
    private final TextView countText;
    private final RelativeLayout addressLayout;
    private final LinearLayout discountLayout;
    private final TextView goodsCountText;
    /**
     * Both listeners are created on the first bind and reused on each rebind, only re-pointed at
     * the current view model.
     */
    private AddressClickListener addressListener;
    private ConfirmClickListener confirmListener;
    // OnClickListener
    public static class ConfirmClickListener implements View.OnClickListener{
        private BillConfirmViewModel viewModel;
        /**
         * Returns null for a null view model, so executeBindings hands null to setOnClickListener
         * and the view gets no listener while there is no view model.
         */
        public ConfirmClickListener setViewModel(BillConfirmViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to introView, so taps on the goods preview reach onGoodsClick.
            this.viewModel.onGoodsClick(arg0);
        }
    }
    public static class AddressClickListener implements View.OnClickListener{
        private BillConfirmViewModel viewModel;
        public AddressClickListener setViewModel(BillConfirmViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to both addressLayout and tvFirst, so a tap on whichever of them is visible
            // reaches onAddressClick.
            this.viewModel.onAddressClick(arg0);
        }
    }

    public ActivityBillConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 17-slot array: tagged views by their tag index,
        // id-only views by the indices in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityBillConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable fields, matching localFieldId 0 to 6 in
        // onFieldChange; each cast must match the view type in the layout at that slot.
        super(bindingComponent, root, 7
            , (Button) bindings[16]
            , (EditText) bindings[15]
            , (SwipeRefreshLayout) bindings[14]
            , (TitleBar) bindings[1]
            , (TextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view; the same is done for every bound
        // view below.
        this.rootLayout.setTag(null);
        this.amountText = (TextView) bindings[10];
        this.amountText.setTag(null);
        this.introView = (BillIntroductionView) bindings[11];
        this.introView.setTag(null);
        this.remarkText = (TextView) bindings[12];
        this.remarkText.setTag(null);
        this.countText = (TextView) bindings[13];
        this.countText.setTag(null);
        this.addressLayout = (RelativeLayout) bindings[2];
        this.addressLayout.setTag(null);
        this.discountLayout = (LinearLayout) bindings[8];
        this.discountLayout.setTag(null);
        this.goodsCountText = (TextView) bindings[9];
        this.goodsCountText.setTag(null);
        this.titleBar.setTag(null);
        this.tvEmpty.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        this.tvFourth.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Pending-work bitmask: 0x1 goods count, 0x2 bill, 0x4 address, 0x8 remark, 0x10 free-order
     * flag, 0x20 thumbnails, 0x40 view model, 0x80 full invalidation. Starting at -1 keeps every
     * bit pending until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    @Override
    public void setViewModel(BillConfirmViewModel variable) {
        // Registers the view model as local field 6, so a whole-object change it reports arrives
        // through onFieldChange and sets 0x40 just as this setter does.
        updateRegistration(6, variable);
        this.mViewModel = variable;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // 27 is the binding id of the viewModel variable
        notifyPropertyChanged(27);
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // can merge into one pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 is in every mask of executeBindings, so every block
            // runs and the other bits are not needed.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration; returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsCount(((ObservableInt) object), fieldId);
            case 1 :
                return onChangeBill(((ObservableField<PostBill>) object), fieldId);
            case 2 :
                return onChangeAddress(((ObservableField<StoreAddress>) object), fieldId);
            case 3 :
                return onChangeRemark(((ObservableField<String>) object), fieldId);
            case 4 :
                return onChangePickup(((ObservableBoolean) object), fieldId);
            case 5 :
                return onChangeTitle(((androidx.databinding.ObservableList<String>) object), fieldId);
            case 6 :
                return onChangeViewModel(((BillConfirmViewModel) object), fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsCount(ObservableInt ObservableInt, int fieldId) {
        // Only fieldId 0, the whole-value change reported when the value is set, marks the bit;
        // any other id returns false and changes nothing. Each handler below follows the same rule
        // with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBill(ObservableField<PostBill> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(ObservableField<StoreAddress> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemark(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickup(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the thumbnail list registered as field 5; a change to the list sets 0x20 so
     * bindImages runs again.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableList<String> ObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BillConfirmViewModel Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the shared flags under the lock, so a change that arrives while
        // views are being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value starts at a default (0, 0.0, false or null), which is what gets applied when
        // any link of its read chain is null.
        int goodsCount = 0;
        String viewModelPostBillMainGetOriginalTotalGoodsCountFormatTotalGiftGoodsTotalViewModelPostBillMainGetOriginalTotalJavaLangString = null;
        String goodsCountFormatText = null;
        String titleText = null;
        StoreAddress viewModelSelectedAddressGet = null;
        String remarkTextViewModelRemarkText = null;
        String viewModelSelectedAddressGetContacts = null;
        String viewModelSelectedAddressGetTel = null;
        androidx.databinding.ObservableList<String> viewModelThumbs = null;
        int viewModelIsFreeOrderViewVISIBLEViewGONE = 0;
        ObservableField<String> viewModelRemarkText = null;
        boolean viewModelSelectedAddressisAddressEnable = false;
        int viewModelIsFreeOrderViewGONEViewVISIBLE = 0;
        boolean viewModelIsFreeOrderGet = false;
        BillConfirmViewModel viewModel = this.mViewModel;
        PostBillMain viewModelPostBillMain = null;
        String viewModelSelectedAddressGetStoreName = null;
        PostBill viewModelPostBillGet = null;
        ObservableField<StoreAddress> viewModelSelectedAddress = null;
        String viewModelSelectedAddressGetFullAddressDetail = null;
        ObservableField<PostBill> viewModelPostBill = null;
        ObservableBoolean viewModelIsFreeOrder = null;
        int viewModelPostBillGoodsSize = 0;
        double viewModelPostBillMainGetOriginalTotal = 0.0;
        int viewModelSelectedAddressisAddressEnableViewVISIBLEViewGONE = 0;
        int viewModelSelectedAddressisAddressEnableViewGONEViewVISIBLE = 0;
        ConfirmClickListener viewModelOnGoodsClick = null;
        ObservableInt viewModelGoodsCount = null;
        AddressClickListener viewModelOnAddressClick = null;

        // 0xc1 = 0x80 | 0x40 | 0x1: this block runs on full invalidation, a new view model or a
        // goods count change; each block below uses the same pattern with its own bit.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.goodsCount
                    viewModelGoodsCount = viewModel.goodsCount;
                }
                // Re-registering on every pass ties field 0 to whatever ObservableInt the current
                // view model holds; with no view model the value is null and the previous one
                // stops being observed.
                updateRegistration(0, viewModelGoodsCount);


                if (viewModelGoodsCount != null) {
                    // read viewModel.goodsCount.get()
                    goodsCount = viewModelGoodsCount.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.postBill
                    viewModelPostBill = viewModel.postBill;
                }
                updateRegistration(1, viewModelPostBill);


                if (viewModelPostBill != null) {
                    // read viewModel.postBill.get()
                    viewModelPostBillGet = viewModelPostBill.get();
                }


                // A missing bill leaves goodsSize 0 and originalTotal 0.0, which are still
                // formatted below, so the texts show zero values rather than keeping old ones.
                if (viewModelPostBillGet != null) {
                    // read viewModel.postBill.goodsSize
                    viewModelPostBillGoodsSize = viewModelPostBillGet.getGoodsSize();
                    // read viewModel.postBill.main
                    viewModelPostBillMain = viewModelPostBillGet.getMain();
                }


                if (viewModelPostBillMain != null) {
                    // read viewModel.postBill.main.originalTotal
                    viewModelPostBillMainGetOriginalTotal = viewModelPostBillMain.getOriginalTotal();
                }


                // read FormatUtils.getString(R.string.goods_count_format, viewModel.postBill.goodsSize)
                goodsCountFormatText = FormatUtils.getString(R.string.goods_count_format, new Object[]{viewModelPostBillGoodsSize});
                // read FormatUtils.getString(R.string.gift_goods_total, viewModel.postBill.main.originalTotal)
                viewModelPostBillMainGetOriginalTotalGoodsCountFormatTotalGiftGoodsTotalViewModelPostBillMainGetOriginalTotalJavaLangString = FormatUtils.getString(R.string.gift_goods_total, new Object[]{viewModelPostBillMainGetOriginalTotal});
        }
        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedAddress
                    viewModelSelectedAddress = viewModel.selectedAddress;
                }
                updateRegistration(2, viewModelSelectedAddress);


                if (viewModelSelectedAddress != null) {
                    // read viewModel.selectedAddress.get()
                    viewModelSelectedAddressGet = viewModelSelectedAddress.get();
                }


                // With no selected address all five values stay null and addressEnable stays
                // false, which selects the layout shown when no address is available.
                if (viewModelSelectedAddressGet != null) {
                    // read viewModel.selectedAddress.addressEnable
                    viewModelSelectedAddressisAddressEnable = viewModelSelectedAddressGet.isAddressEnable();
                    // read viewModel.selectedAddress.contacts
                    viewModelSelectedAddressGetContacts = viewModelSelectedAddressGet.getContacts();
                    // read viewModel.selectedAddress.tel
                    viewModelSelectedAddressGetTel = viewModelSelectedAddressGet.getTel();
                    // read viewModel.selectedAddress.fullAddressDetail
                    viewModelSelectedAddressGetFullAddressDetail = viewModelSelectedAddressGet.getFullAddressDetail();
                    // read viewModel.selectedAddress.storeName
                    viewModelSelectedAddressGetStoreName = viewModelSelectedAddressGet.getStoreName();
                }
        if((dirtyFlags & 0xc4L) != 0) {
            if(viewModelSelectedAddressisAddressEnable) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
        }
                // read viewModel.selectedAddress.addressEnable ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelSelectedAddressisAddressEnableViewVISIBLEViewGONE = ((viewModelSelectedAddressisAddressEnable) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.selectedAddress.addressEnable ? android.view.View.GONE : android.view.View.VISIBLE
                viewModelSelectedAddressisAddressEnableViewGONEViewVISIBLE = ((viewModelSelectedAddressisAddressEnable) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.remarkText
                    viewModelRemarkText = viewModel.remarkText;
                }
                updateRegistration(3, viewModelRemarkText);


                if (viewModelRemarkText != null) {
                    // read viewModel.remarkText.get()
                    remarkTextViewModelRemarkText = viewModelRemarkText.get();
                }
        }
        // Listeners are rebuilt only when the view model changes or all is invalidated; with a
        // null view model both stay null and the click listeners are removed.
        if ((dirtyFlags & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onGoodsClick
                    viewModelOnGoodsClick = (((confirmListener == null) ? (confirmListener = new ConfirmClickListener()) : confirmListener).setViewModel(viewModel));
                    // read viewModel::onAddressClick
                    viewModelOnAddressClick = (((addressListener == null) ? (addressListener = new AddressClickListener()) : addressListener).setViewModel(viewModel));
                }
        }
        // With isFreeOrder true, introView is shown, countText and discountLayout are hidden and
        // the title comes from confirm_order_pickup; false or missing gives the reverse with
        // confirm_order.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isFreeOrder
                    viewModelIsFreeOrder = viewModel.isFreeOrder;
                }
                updateRegistration(4, viewModelIsFreeOrder);


                if (viewModelIsFreeOrder != null) {
                    // read viewModel.isFreeOrder.get()
                    viewModelIsFreeOrderGet = viewModelIsFreeOrder.get();
                }
        if((dirtyFlags & 0xd0L) != 0) {
            if(viewModelIsFreeOrderGet) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
            }
        }
                // read viewModel.isFreeOrder ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelIsFreeOrderViewVISIBLEViewGONE = ((viewModelIsFreeOrderGet) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isFreeOrder ? android.view.View.GONE : android.view.View.VISIBLE
                viewModelIsFreeOrderViewGONEViewVISIBLE = ((viewModelIsFreeOrderGet) ? (View.GONE) : (View.VISIBLE));


                // read viewModel.isFreeOrder ? titleBar.getResources().getString(R.string.confirm_order_pickup) : titleBar.getResources().getString(R.string.confirm_order)
                titleText = ((viewModelIsFreeOrderGet) ? (titleBar.getResources().getString(R.string.confirm_order_pickup)) : (titleBar.getResources().getString(R.string.confirm_order)));
        }
        // The list is only registered here, not read; the list object itself goes to bindImages,
        // and the field 5 registration makes its content changes set 0x20.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.thumbs
                    viewModelThumbs = viewModel.thumbs;
                }
                updateRegistration(5, viewModelThumbs);
        }
        // View updates start here, after all values are computed. amountText and countText both
        // receive the gift_goods_total text, while goodsCountText receives the goods count format.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, viewModelPostBillMainGetOriginalTotalGoodsCountFormatTotalGiftGoodsTotalViewModelPostBillMainGetOriginalTotalJavaLangString);
            TextViewBindingAdapter.setText(this.countText, viewModelPostBillMainGetOriginalTotalGoodsCountFormatTotalGiftGoodsTotalViewModelPostBillMainGetOriginalTotalJavaLangString);
            TextViewBindingAdapter.setText(this.goodsCountText, goodsCountFormatText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BillDetailActions.bindImages(this.introView, viewModelThumbs);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // goodsCount comes from the view model's own counter, not from the bill's goodsSize
            // used for goodsCountText.
            this.introView.setSize(goodsCount);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.introView.setOnClickListener(viewModelOnGoodsClick);
            this.addressLayout.setOnClickListener(viewModelOnAddressClick);
            this.tvFirst.setOnClickListener(viewModelOnAddressClick);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.remarkText, remarkTextViewModelRemarkText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // addressEnable picks one of the two views: true shows addressLayout and hides
            // tvFirst, false the opposite, so exactly one of them is visible.
            this.addressLayout.setVisibility(viewModelSelectedAddressisAddressEnableViewVISIBLEViewGONE);
            // Contacts, full address, store name and phone go to tvEmpty, tvSecond, tvThird and
            // tvFourth; each gets null when no address is selected.
            TextViewBindingAdapter.setText(this.tvEmpty, viewModelSelectedAddressGetContacts);
            this.tvFirst.setVisibility(viewModelSelectedAddressisAddressEnableViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvSecond, viewModelSelectedAddressGetFullAddressDetail);
            TextViewBindingAdapter.setText(this.tvThird, viewModelSelectedAddressGetStoreName);
            TextViewBindingAdapter.setText(this.tvFourth, viewModelSelectedAddressGetTel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.introView.setVisibility(viewModelIsFreeOrderViewVISIBLEViewGONE);
            this.countText.setVisibility(viewModelIsFreeOrderViewGONEViewVISIBLE);
            this.discountLayout.setVisibility(viewModelIsFreeOrderViewGONEViewVISIBLE);
            // Both title strings are looked up through titleBar's resources.
            this.titleBar.setTitleText(titleText);
        }
    }
}
