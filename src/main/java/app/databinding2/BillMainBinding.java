/*
 * Keeps a bill row's views in step with a BillCancelActions view model. setViewModel, or a change
 * to its selectedBill field, marks bits in mDirtyFlags and asks for a rebind. executeBindings then
 * copies and clears those bits and writes the bill's code, status, thumbnails, count and label
 * style into the layout, along with the visibility of the tag and cancel views. Three reusable
 * listener holders forward clicks on three views to the view model. selectedBill is watched
 * through observable slot 0, which onFieldChange maps back to a dirty bit, so both methods must
 * agree on slot numbers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.ui.BillCancelActions;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.BillIntroductionView;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelTextView;

import java.util.List;

public class BillMainBinding extends DualViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views are found by id instead of by a binding tag. Their slots 7 and 8 follow
        // the seven tagged views in slots 0 to 6, and they are the two views handed to the
        // superconstructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_space, 7);
        sViewsWithIds.put(R.id.v_line, 8);
    }
    // views
    @NonNull
    private final TextView chiStatusText;
    @NonNull
    private final LinearLayout cancelLayout;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final LabelTextView labelText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final BillIntroductionView thumbnailView;
    @NonNull
    private final TextView codeText;
    // listeners
    private BillMainBinding.BillClickListener firstClickListener;
    /**
     * The listener holders are created lazily on the first rebind that has a non-null view model.
     * After that they are reused, with only their target replaced.
     */
    private BillMainBinding.BillSecondClickListener secondClickListener;
    private BillMainBinding.BillThirdClickListener thirdClickListener;

    /**
     * Mask 0x7 covers selectedBill, the view model and invalidateAll. Mask 0x6 leaves out the
     * selectedBill bit. Example: selectedBill.set gives dirty 0x1; 0x1 & 0x7 is nonzero, so the
     * bill views refresh, but 0x1 & 0x6 is zero, so the listeners are not touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A bit set by a concurrent change
        // callback after the copy stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillCancelActions viewModel = this.mViewModel;
        List<String> viewModelSelectedBillThumbnails = null;
        LabelInfo viewModelSelectedBillBillTypeLabelStyle = null;
        int viewModelSelectedBillGetCount = 0;
        String viewModelSelectedBillGetCode = null;
        String viewModelSelectedBillGetChiStatus = null;
        int cancelLayoutVisibility = 0;
        int labelTextVisibility = 0;
        BillMainBinding.BillThirdClickListener viewModelThirdClickListenerSetValue = null;
        BillMainBinding.BillClickListener viewModelFirstClickListenerSetValue = null;
        BillMainBinding.BillSecondClickListener viewModelSecondClickListenerSetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model no holder is filled, so all three listener values stay null
            // and the 0x6 block below removes the views' click handlers.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                if (thirdClickListener == null) {
                    thirdClickListener = new BillMainBinding.BillThirdClickListener();
                }
                viewModelThirdClickListenerSetValue = thirdClickListener.setValue(viewModel);
                if (firstClickListener == null) {
                    firstClickListener = new BillMainBinding.BillClickListener();
                }
                viewModelFirstClickListenerSetValue = firstClickListener.setValue(viewModel);
                if (secondClickListener == null) {
                    secondClickListener = new BillMainBinding.BillSecondClickListener();
                }
                viewModelSecondClickListenerSetValue = secondClickListener.setValue(viewModel);
            }

            ObservableField<BillMain> viewModelSelectedBill = null;
            if (viewModel != null) {
                viewModelSelectedBill = viewModel.selectedBill;
            }
            // Re-registering on every pass moves the observer from any earlier ObservableField to
            // the current one. Passing null unregisters, so the field of a replaced view model
            // stops triggering rebinds.
            updateRegistration(0, viewModelSelectedBill);

            BillMain viewModelSelectedBillGet = null;
            if (viewModelSelectedBill != null) {
                viewModelSelectedBillGet = viewModelSelectedBill.get();
            }

            boolean viewModelSelectedBillIsCanCancelBill = false;
            boolean viewModelSelectedBillIsShowBillTag = false;
            // A null bill leaves the defaults: null texts, list and label style, count 0, and both
            // booleans false, so the tag and cancel views end up GONE.
            if (viewModelSelectedBillGet != null) {
                viewModelSelectedBillIsCanCancelBill = viewModelSelectedBillGet.isCanCancelBill();
                viewModelSelectedBillGetCode = viewModelSelectedBillGet.getCode();
                viewModelSelectedBillIsShowBillTag = viewModelSelectedBillGet.isShowBillTag();
                viewModelSelectedBillGetCount = viewModelSelectedBillGet.getCount();
                viewModelSelectedBillGetChiStatus = viewModelSelectedBillGet.getChiStatus();
                viewModelSelectedBillThumbnails = viewModelSelectedBillGet.getThumbnails();
                viewModelSelectedBillBillTypeLabelStyle = viewModelSelectedBillGet.getBillTypeLabelStyle();
            }
            if(viewModelSelectedBillIsCanCancelBill) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            if(viewModelSelectedBillIsShowBillTag) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            cancelLayoutVisibility = viewModelSelectedBillIsCanCancelBill ? View.VISIBLE : View.GONE;
            labelTextVisibility = viewModelSelectedBillIsShowBillTag ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(viewModelThirdClickListenerSetValue);
            this.chiStatusText.setOnClickListener(viewModelFirstClickListenerSetValue);
            this.detailText.setOnClickListener(viewModelSecondClickListenerSetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.labelText.setVisibility(labelTextVisibility);
            // The static helper gets the label style even while the tag is hidden, and null when
            // no bill is selected.
            BillCancelActions.bindLabel(this.labelText, viewModelSelectedBillBillTypeLabelStyle);
            TextViewBindingAdapter.setText(this.codeText, viewModelSelectedBillGetCode);
            TextViewBindingAdapter.setText(this.chiStatusText, viewModelSelectedBillGetChiStatus);
            this.thumbnailView.setImageUrlList(viewModelSelectedBillThumbnails);
            this.thumbnailView.setSize(viewModelSelectedBillGetCount);
            this.cancelLayout.setVisibility(cancelLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedBill
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): bill cannot be cancelled
        flag 4 (0x10L): bill can be cancelled
        flag 5 (0x20L): bill tag hidden
        flag 6 (0x40L): bill tag shown
    flag mapping end*/
    public BillMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: seven views found by binding tags plus the two id-mapped views from the
        // static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BillMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding uses, matching the single
        // updateRegistration id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (View) bindings[8]
            , (View) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.rootLayout.setTag(null);
        this.labelText = (LabelTextView) bindings[1];
        this.labelText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        this.chiStatusText = (TextView) bindings[3];
        this.chiStatusText.setTag(null);
        this.thumbnailView = (BillIntroductionView) bindings[4];
        this.thumbnailView.setTag(null);
        this.cancelLayout = (LinearLayout) bindings[5];
        this.cancelLayout.setTag(null);
        this.detailText = (TextView) bindings[6];
        this.detailText.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value of mDirtyFlags with just the invalidateAll bit
        // 0x4. That bit lies inside both the 0x7 and 0x6 masks, so the first pass binds every view
        // and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(@Nullable BillCancelActions ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selectedBill field registered in executeBindings; any other slot
                // returns false.
                return onChangeViewModelSelectedBill((ObservableField<BillMain>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedBill(ObservableField<BillMain> ViewModelSelectedBill, int fieldId) {
        // ObservableField reports set() with field id 0. Returning true tells the binding a rebind
        // is needed; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The holder keeps the view model so one instance can be reused across rebinds. setValue
     * returns null for a null target, so setOnClickListener leaves the view with no listener
     * rather than one without a target.
     */
    public static class BillClickListener implements View.OnClickListener{
        private BillCancelActions value;
        public BillClickListener setValue(BillCancelActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Bound to chiStatusText in executeBindings.
            this.value.openRecord(arg0);
        }
    }
    /**
     * Same reuse pattern as above; bound to detailText and forwards to onCancelClick.
     */
    public static class BillSecondClickListener implements View.OnClickListener{
        private BillCancelActions value;
        public BillSecondClickListener setValue(BillCancelActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    /**
     * Bound to the root layout and forwards to openDetail.
     */
    public static class BillThirdClickListener implements View.OnClickListener{
        private BillCancelActions value;
        public BillThirdClickListener setValue(BillCancelActions value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.openDetail(arg0);
        }
    }
}
