/*
 * Fills one bill row from a BillInfoViewModel. The view model's observable bill field supplies a
 * BillMain. Its store name, sale date, bill code, status text, type label style and order
 * description go into the row's views, and its bill id decides whether the row shows at all.
 * mDirtyFlags records what needs redoing: 0x1 for a change inside the bill field, 0x2 for a new
 * view model, and 0x4 for a full refresh. setViewModel and onChangeBill only set bits and report
 * the change. executeBindings later takes and clears the bits and applies the matching view
 * updates. Taps on llBillClick reach the view model through one reused BillClickHandler.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.BillInfoViewModel;

import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.label.LabelInfo;

public class BillItemBinding extends ViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-work bitmask, read and written only inside synchronized(this). The -1 start value is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatTextView tvStoreName;
    private final TextView tvSaleDate;
    private final LinearLayout llBillClick;
    private final com.telveto.salesman.ui.label.LabelTextView billTypeLabel;
    private final TextView tvBillCode;
    private final TextView tvChiStatus;
    private final View vDivider;
    private final TextView tvOrderDesc;
    // listeners
    private BillClickHandler clickHandler;

    public BillItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a nine-slot array, slots 0 to 8, from the views tagged in the layout;
        // no view is looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BillItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding can watch; only slot 0, the bill
        // field, is used.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view has its binding tag cleared once it has been captured into a field.
        this.rootLayout.setTag(null);
        this.tvStoreName = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.tvStoreName.setTag(null);
        this.tvSaleDate = (TextView) bindings[2];
        this.tvSaleDate.setTag(null);
        this.llBillClick = (LinearLayout) bindings[3];
        this.llBillClick.setTag(null);
        this.billTypeLabel = (com.telveto.salesman.ui.label.LabelTextView) bindings[4];
        this.billTypeLabel.setTag(null);
        this.tvBillCode = (TextView) bindings[5];
        this.tvBillCode.setTag(null);
        this.tvChiStatus = (TextView) bindings[6];
        this.tvChiStatus.setTag(null);
        this.vDivider = (View) bindings[7];
        this.vDivider.setTag(null);
        this.tvOrderDesc = (TextView) bindings[8];
        this.tvOrderDesc.setTag(null);
        setRootTag(root);
        // Queues a first full pass so every view is filled before anything has changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, but 0x4 lies inside both the 0x7 and 0x6 masks in
            // executeBindings, so every branch there runs on the next pass.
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
    public void setViewModel(BillInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the click listener is rebound, and inside 0x7, so
            // the bill is re-read from the new view model and its observer moved.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one executeBindings registers the view model's bill field under.
                return onChangeBill((ObservableField<BillMain>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBill(ObservableField<BillMain> Bill, int fieldId) {
        // Only field id 0, the id an ObservableField sends when its value is set, counts; any
        // other id returns false so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a change that lands while views are being updated
            // sets fresh bits and brings another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillInfoViewModel viewModel = this.mViewModel;
        java.lang.String billStoreName = null;
        java.lang.String billSaleDateFormat = null;
        java.lang.String billOrderDesc = null;
        java.lang.String billBillCodeFormat = null;
        java.lang.String billChiStatus = null;
        LabelInfo billBillTypeLabelStyle = null;
        int rootLayoutVisibility = 0;
        int billTypeLabelVisibility = 0;
        int orderDescVisibility = 0;
        android.view.View.OnClickListener viewModelOnDetailClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A bill change alone (0x1) leaves the listener as it is; with no view model the
            // listener stays null and is cleared at the end.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (this.clickHandler == null) {
                    this.clickHandler = new BillClickHandler();
                }
                viewModelOnDetailClick = this.clickHandler.bind(viewModel);
            }
            ObservableField<BillMain> viewModelBill = null;
            if (viewModel != null) {
                viewModelBill = viewModel.bill;
            }
            // Moves the watch in slot 0 to the current bill field; with a null view model this
            // passes null and stops watching.
            updateRegistration(0, viewModelBill);
            BillMain bill = null;
            if (viewModelBill != null) {
                bill = viewModelBill.get();
            }
            boolean billShowOrderDesc = false;
            boolean billShowBillTag = false;
            long billBillId = 0;
            // Without a bill every text stays null, both show flags stay false and the id stays 0.
            if (bill != null) {
                billShowOrderDesc = bill.isShowOrderDesc();
                billOrderDesc = bill.getOrderDesc();
                billShowBillTag = bill.isShowBillTag();
                billBillCodeFormat = bill.getBillCodeFormat();
                billSaleDateFormat = bill.getSaleDateFormat();
                billBillId = bill.getBillId();
                billChiStatus = bill.getChiStatus();
                billStoreName = bill.getStoreName();
                billBillTypeLabelStyle = bill.getBillTypeLabelStyle();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= (billShowOrderDesc) ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= (billShowBillTag) ? 0x100L : 0x80L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            orderDescVisibility = (billShowOrderDesc) ? 0 : 8;
            billTypeLabelVisibility = (billShowBillTag) ? 0 : 8;
            // A bill id of 0 or less, including the no-bill case, hides the entire row: an id of
            // 42 keeps rootLayoutVisibility at 0, an id of 0 sets it to 8.
            boolean billBillIdGt0 = billBillId > 0;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= (billBillIdGt0) ? 0x10L : 0x8L;
            }
            if (!billBillIdGt0) {
                rootLayoutVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, billStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSaleDate, billSaleDateFormat);
            this.billTypeLabel.setVisibility(billTypeLabelVisibility);
            BillInfoViewModel.bindLabel(this.billTypeLabel, billBillTypeLabelStyle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBillCode, billBillCodeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChiStatus, billChiStatus);
            // The divider uses the order description's visibility, so the two appear and vanish
            // together.
            this.vDivider.setVisibility(orderDescVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderDesc, billOrderDesc);
            this.tvOrderDesc.setVisibility(orderDescVisibility);
        }
        // Only a new view model or a full refresh touches the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llBillClick.setOnClickListener(viewModelOnDetailClick);
        }
    }

    /**
     * Listener that holds the view model it was last bound to and forwards clicks to it.
     */
    public static class BillClickHandler implements android.view.View.OnClickListener{
        private BillInfoViewModel value;
        // returns null without a view model so that no listener gets set
        public BillClickHandler bind(BillInfoViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the tapped view to the view model's detail handler.
            this.value.onDetailClick(view); 
        }
    }
}
