/*
 * Binds one bill summary row by reading the selectedBill observable of a BillDetailActions view
 * model, pushing its store name, sale date, code, status text, thumbnails and two visibility
 * states into nine mapped views, and routing three click listeners back to the view model. All
 * pending work is tracked in dirtyFlags: setViewModel sets bit 1, a replaced bill value sets bit 0
 * through onFieldChange, and invalidateAll sets bit 2. requestRebind then leads to
 * executeBindings, which takes and clears the flags under the lock and refreshes only the views
 * whose mask matches. Listener objects are created once and re-pointed at each new view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.BillIntroductionView;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelTextView;
import app.bill.ui.BillDetailActions;

import java.util.List;

public class BillMainBinding3 extends BillMainBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AppCompatTextView storeNameView;
    @NonNull
    private final TextView saleDateView;
    @NonNull
    private final LabelTextView billTypeLabelView;
    @NonNull
    private final TextView codeView;
    @NonNull
    private final TextView chiStatusView;
    @NonNull
    private final BillIntroductionView thumbnailsView;
    @NonNull
    private final LinearLayout cancelContainer;
    @NonNull
    private final TextView cancelView;
    /**
     * Created lazily in executeBindings and reused, so repeated rebinds re-point the same listener
     * objects instead of allocating new ones.
     */
    private ActionCClickListener actionCListener;
    private ActionDClickListener actionDListener;
    private ActionBClickListener actionBListener;

    // bit 0: bill changed, bit 1: view model changed, bit 2: full rebind
    private long dirtyFlags = -1L;

    public BillMainBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree into an array of 9 slots, and the private
        // constructor casts indices 0 to 8, so this count must match that constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone is enough: it sits in both masks used
            // by executeBindings (4 & 7 = 4, 4 & 6 = 4), so all texts, visibilities and listeners
            // refresh.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private BillMainBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the selectedBill field registered in
        // executeBindings.
        super(bindingComponent, root, 1);

        rootLayout = (LinearLayout) bindings[0];
        // The tags were only needed by mapBindings to find the views, so each is cleared once the
        // view is stored.
        rootLayout.setTag(null);
        storeNameView = (AppCompatTextView) bindings[1];
        storeNameView.setTag(null);
        saleDateView = (TextView) bindings[2];
        saleDateView.setTag(null);
        billTypeLabelView = (LabelTextView) bindings[3];
        billTypeLabelView.setTag(null);
        codeView = (TextView) bindings[4];
        codeView.setTag(null);
        chiStatusView = (TextView) bindings[5];
        chiStatusView.setTag(null);
        thumbnailsView = (BillIntroductionView) bindings[6];
        thumbnailsView.setTag(null);
        cancelContainer = (LinearLayout) bindings[7];
        cancelContainer.setTag(null);
        cancelView = (TextView) bindings[8];
        cancelView.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, because the scheduled executeBindings reads all
        // of them.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BillDetailActions viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 (value 2) falls in mask 6 for the listeners and in mask 7 for the texts, so a
            // new model refreshes both.
            dirtyFlags |= 2;
        }
        // Notifies this binding's own property listeners with id 27 before scheduling the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 is ever registered; any other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBillMain((ObservableField<BillMain>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBillMain(ObservableField<BillMain> billMain, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports on set; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Local copy shadows the field so the rest of the method works on one consistent snapshot.
        long dirtyFlags = 0;
        String viewModelBillMainStoreName = null;
        String viewModelBillMainCode = null;
        List<String> viewModelBillMainThumbnails = null;
        synchronized (this) {
            // Read and reset under the same lock, so a change that arrives while binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelBillMainChiStatus = null;
        BillDetailActions viewModel = this.mViewModel;
        String viewModelBillMainSaleDateFormat = null;
        boolean showBillTag = false;
        LabelInfo viewModelBillMainBillTypeLabelStyle = null;
        int billMainCounts = 0;
        ActionCClickListener viewModelOpenRecordViewModelActionCListener = null;
        ObservableField<BillMain> viewModelBillMain = null;
        ActionDClickListener viewModelOnCancelClickViewModelActionDListener = null;
        ActionBClickListener viewModelOpenDetailViewModelActionBListener = null;
        boolean canCancelBill = false;
        BillMain viewModelBillMainBillMain = null;
        int billTypeLabelVisibility = 0;
        int cancelContainerVisibility = 0;

        // Mask 7 covers bits 0 to 2, so any pending change re-reads the bill; for example, flags 1
        // after only the bill value was replaced.
        if ((dirtyFlags & 7) != 0) {

            // Listeners are re-pointed only on a model change or full rebind (mask 6); with a null
            // model the listener locals stay null, and the block below then sets null click
            // listeners, detaching the old ones.
            if (((dirtyFlags & 6) != 0) && (viewModel != null)) {

                if (actionCListener == null) {
                    actionCListener = new ActionCClickListener();
                }
                // bindViewModel re-points the shared listener and returns it, or returns null for
                // a null model.
                viewModelOpenRecordViewModelActionCListener = actionCListener.bindViewModel(viewModel);

                if (actionDListener == null) {
                    actionDListener = new ActionDClickListener();
                }
                viewModelOnCancelClickViewModelActionDListener = actionDListener.bindViewModel(viewModel);

                if (actionBListener == null) {
                    actionBListener = new ActionBClickListener();
                }
                viewModelOpenDetailViewModelActionBListener = actionBListener.bindViewModel(viewModel);
            }

            if (viewModel != null) {
                viewModelBillMain = viewModel.selectedBill;
            }
            // Called even with null, so switching or clearing the model moves the observer off the
            // previous selectedBill field.
            updateRegistration(0, viewModelBillMain);

            if (viewModelBillMain != null) {
                viewModelBillMainBillMain = viewModelBillMain.get();
            }

            // With no model, no observable or no value, every local keeps its default: null texts,
            // count 0 and both flags false, which hides the label and the cancel container below.
            if (viewModelBillMainBillMain != null) {
                viewModelBillMainStoreName = viewModelBillMainBillMain.getStoreName();
                viewModelBillMainSaleDateFormat = viewModelBillMainBillMain.getSaleDateFormat();
                viewModelBillMainBillTypeLabelStyle = viewModelBillMainBillMain.getBillTypeLabelStyle();
                viewModelBillMainCode = viewModelBillMainBillMain.getCode();
                viewModelBillMainChiStatus = viewModelBillMainBillMain.getChiStatus();
                viewModelBillMainThumbnails = viewModelBillMainBillMain.getThumbnails();
                billMainCounts = viewModelBillMainBillMain.getCount();
                showBillTag = viewModelBillMainBillMain.isShowBillTag();
                canCancelBill = viewModelBillMainBillMain.isCanCancelBill();
            }

            if ((dirtyFlags & 7) != 0) {
                if (canCancelBill) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }

            if ((dirtyFlags & 7) != 0) {
                if (showBillTag) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            // For example, canCancelBill true gives View.VISIBLE; false, or no bill at all, gives
            // GONE so the container takes no space.
            cancelContainerVisibility =
                    canCancelBill ? View.VISIBLE : View.GONE;
            billTypeLabelVisibility = showBillTag ? View.VISIBLE : View.GONE;

        }
        // Mask 6 excludes bit 0, so a replaced bill value alone (1 & 6 = 0) leaves the click
        // listeners untouched.
        if ((6 & dirtyFlags) != 0) {

            this.rootLayout.setOnClickListener(viewModelOpenDetailViewModelActionBListener);
            this.chiStatusView.setOnClickListener(viewModelOpenRecordViewModelActionCListener);
            this.cancelView.setOnClickListener(viewModelOnCancelClickViewModelActionDListener);
        }
        if ((7 & dirtyFlags) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, which
            // avoids needless relayout on rebinds.
            TextViewBindingAdapter.setText(this.storeNameView, viewModelBillMainStoreName);
            TextViewBindingAdapter.setText(saleDateView, viewModelBillMainSaleDateFormat);
            this.billTypeLabelView.setVisibility(billTypeLabelVisibility);
            // The label's visibility is set first, then the static bindLabel applies the style,
            // which is passed even when it is null.
            BillDetailActions.bindLabel(this.billTypeLabelView, viewModelBillMainBillTypeLabelStyle);
            TextViewBindingAdapter.setText(this.codeView, viewModelBillMainCode);
            TextViewBindingAdapter.setText(this.chiStatusView, viewModelBillMainChiStatus);
            // The URL list and the count are set separately but come from the same bill; without a
            // bill they are null and 0.
            this.thumbnailsView.setImageUrlList(viewModelBillMainThumbnails);
            this.thumbnailsView.setSize(billMainCounts);
            this.cancelContainer.setVisibility(cancelContainerVisibility);
        }
    }

    /**
     * Forwards clicks on the status view to the bound model's openRecord.
     */
    public static class ActionCClickListener implements View.OnClickListener {

        private BillDetailActions viewModel;

        public ActionCClickListener bindViewModel(BillDetailActions viewModel) {

            this.viewModel = viewModel;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener, which then detaches any listener.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model is non-null here, because the listener is attached only after being bound
            // inside the non-null model branch.
            this.viewModel.openRecord(arg0);
        }
    }

    /**
     * Forwards clicks on the cancel view to the bound model's onCancelClick.
     */
    public static class ActionDClickListener implements View.OnClickListener {

        private BillDetailActions viewModel;

        public ActionDClickListener bindViewModel(BillDetailActions viewModel) {

            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onCancelClick(arg0);
        }
    }

    /**
     * Forwards clicks on the whole row to the bound model's openDetail.
     */
    public static class ActionBClickListener implements View.OnClickListener {

        private BillDetailActions viewModel;

        public ActionBClickListener bindViewModel(BillDetailActions viewModel) {

            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.openDetail(arg0);
        }
    }
}
