/*
 * Binds a list row whose text view is shown only when the selected bill allows cancelling. Setting
 * a view model, or a change in that model's observed selectedBill field, sets a bit in
 * pendingFlags and requests a rebind. executeBindings then takes and clears those bits,
 * re-registers the listener on selectedBill, and switches the text view between VISIBLE and GONE.
 * The bits are 0x1 for a field change, 0x2 for a new view model and 0x4 for a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.bill.ui.BillDetailSelector;
import com.telveto.salesman.model.bean.bill.BillMain;

public class BillCancelItemBinding extends TextPresenterBinding {

    private static final ViewDataBinding.IncludedLayouts nullBindingsTag = null;
    private static final SparseIntArray viewIdsSparse = null;

    /**
     * Starts with all bits set, so hasPendingBindings reports true before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long pendingFlags = -1L;
    private final LinearLayout rootLayout;

    public BillCancelItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 2-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // TextView handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, nullBindingsTag, viewIdsSparse));
    }

    private BillCancelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots tracked; slot 0 holds the view model's selectedBill.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Guarantees a first binding pass even if no view model is ever set; with no model the
        // text view ends up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, and 0x4 is inside the 0x7 mask, so the next pass updates
            // every view.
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
                return onChangeViewModelBill((ObservableField<BillMain>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBill(ObservableField<BillMain> viewModelBill, int fieldId) {
        // Only field id 0, a whole-value change of the ObservableField, marks bit 0x1. Returning
        // true makes the base class schedule a rebind; false ignores the change.
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BillDetailSelector viewModel) {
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
            // Reading and clearing the bits under the same lock means bits set by another thread
            // during this pass stay for the next pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        boolean viewModelBillGetCanCancelBill = false;
        BillDetailSelector viewModel = this.mViewModel;
        BillMain viewModelBillGet = null;
        int viewModelBillGetCanCancelBillViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<BillMain> viewModelBill = null;
            if (viewModel != null) {
                // read viewModel.bill
                viewModelBill = viewModel.selectedBill;
            }
            // Re-registering on every pass moves the listener to the current view model's field; a
            // null field drops the old registration.
            updateRegistration(0, viewModelBill);
            if (viewModelBill != null) {
                viewModelBillGet = viewModelBill.get();
            }

            if (viewModelBillGet != null) {
                // read viewModel.bill.canCancelBill
                viewModelBillGetCanCancelBill = viewModelBillGet.isCanCancelBill();
            }

            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelBillGetCanCancelBill) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.bill.canCancelBill ? View.VISIBLE : View.GONE
            viewModelBillGetCanCancelBillViewVISIBLEViewGONE = viewModelBillGetCanCancelBill ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a bill whose isCanCancelBill() is true gives VISIBLE. A null view model,
            // null field or null bill leaves the boolean false and gives GONE.
            this.textView.setVisibility(viewModelBillGetCanCancelBillViewVISIBLEViewGONE);
        }
    }
}
