/*
 * Fills one bill summary row from a BillLabelViewModel. Its bills field, an
 * ObservableField<BillMain>, is watched through slot 0. The bill's store name, sale date, code,
 * status, thumbnails, count and two visibility flags are copied into nine views. The root, the
 * status text and the footer text get click listeners that forward to the view model's onConfirm,
 * onEdit and onDelete. Changes only set bits in dirtyFlags, and executeBindings later updates just
 * the views those bits select: 0x1 marks a new bills value, 0x4 comes from invalidateAll, and
 * listeners are rebound only under 0x2 or 0x4.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.BillLabelViewModel;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.BillIntroductionView;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelTextView;

import java.util.List;

public class BillMainBinding2 extends EmptyBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Every access is guarded by synchronized(this). The constructor's invalidateAll replaces the
     * initial -1 with 0x4.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final AppCompatTextView storeNameText;
    private final TextView saleDateText;
    private final LabelTextView billTypeLabel;
    private final TextView codeText;
    private final TextView chiStatusText;
    private final BillIntroductionView thumbnailsView;
    private final LinearLayout countLayout;
    private final TextView footerText;

    /**
     * Each listener is created on first use and reused on every later pass. bind only repoints it
     * at the current view model.
     */
    private BillMainBinding2.ChiStatusClickListener chiStatusClickListener;
    private BillMainBinding2.FooterClickListener footerClickListener;
    private BillMainBinding2.RootClickListener rootClickListener;

    public BillMainBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the nine tagged views into the array by index. None are found by id
        // and none come from included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    private BillMainBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observable slot, used for the bills field.
        super(bindingComponent, view, 1);
        this.rootLayout = ((LinearLayout) bindings[0]);
        // Each view has its binding marker tag cleared once it is stored in a field.
        this.rootLayout.setTag(null);
        this.storeNameText = ((AppCompatTextView) bindings[1]);
        this.storeNameText.setTag(null);
        this.saleDateText = ((TextView) bindings[2]);
        this.saleDateText.setTag(null);
        this.billTypeLabel = ((LabelTextView) bindings[3]);
        this.billTypeLabel.setTag(null);
        this.codeText = ((TextView) bindings[4]);
        this.codeText.setTag(null);
        this.chiStatusText = ((TextView) bindings[5]);
        this.chiStatusText.setTag(null);
        this.thumbnailsView = ((BillIntroductionView) bindings[6]);
        this.thumbnailsView.setTag(null);
        this.countLayout = ((LinearLayout) bindings[7]);
        this.countLayout.setTag(null);
        this.footerText = ((TextView) bindings[8]);
        this.footerText.setTag(null);
        // Links the root view to this binding, then invalidateAll schedules the first full pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change arriving during the pass
        // schedules another pass rather than vanishing.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BillLabelViewModel viewModel = this.viewModel;
        int viewModelBillsCanCancelBillViewVisibilityViewGone = 0;
        boolean viewModelBillsIsShowBillTag = false;
        BillMain viewModelBills = null;
        LabelInfo viewModelBillsBillTypeLabelStyle = null;
        String viewModelBillsCode = null;
        int viewModelBillsCountAsCount = 0;
        int viewModelBillsCanCancelBillViewVisibilityViewGone1 = 0;
        String viewModelBillsSaleDateFormat = null;
        boolean viewModelBillsCanCancelBill = false;
        String viewModelBillsChiStatus = null;
        List<String> viewModelBillsThumbnailsAsList = null;
        ChiStatusClickListener viewModelOnEditViewModel = null;
        FooterClickListener viewModelOnDeleteViewModel = null;
        String viewModelBillsStoreName = null;
        RootClickListener viewModelOnConfirmViewModel = null;
        ObservableField<BillMain> viewModelBillsFlag = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Runs only under 0x2 or 0x4, so a new bills value (0x1) keeps the listeners already
            // on the views. With a null view model all three stay null, which clears the click
            // handlers below.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onEdit
                        viewModelOnEditViewModel = (((chiStatusClickListener == null) ? (chiStatusClickListener = new ChiStatusClickListener()) : chiStatusClickListener).bind(viewModel));
                        // read viewModel::onDelete
                        viewModelOnDeleteViewModel = (((footerClickListener == null) ? (footerClickListener = new FooterClickListener()) : footerClickListener).bind(viewModel));
                        // read viewModel::onConfirm
                        viewModelOnConfirmViewModel = (((rootClickListener == null) ? (rootClickListener = new RootClickListener()) : rootClickListener).bind(viewModel));
                    }
            }

                    // Read under any of the three bits. updateRegistration points slot 0 at the
                    // current bills field, or drops its listener when the field is null.
                    if (viewModel != null) {
                        // read viewModel.bills
                        viewModelBillsFlag = viewModel.bills;
                    }
                    updateRegistration(0, viewModelBillsFlag);
                    if (viewModelBillsFlag != null) {
                        viewModelBills = viewModelBillsFlag.get();
                    }


                    // With no bills value the defaults stay: null texts and thumbnails, a count of
                    // 0, and both visibility flags false. That hides the count layout, the footer
                    // and the bill label.
                    if (viewModelBills != null) {
                        viewModelBillsCanCancelBill = viewModelBills.isCanCancelBill();
                        viewModelBillsCode = viewModelBills.getCode();
                        viewModelBillsIsShowBillTag = viewModelBills.isShowBillTag();
                        viewModelBillsCountAsCount = viewModelBills.getCount();
                        viewModelBillsSaleDateFormat = viewModelBills.getSaleDateFormat();
                        viewModelBillsChiStatus = viewModelBills.getChiStatus();
                        viewModelBillsThumbnailsAsList = viewModelBills.getThumbnails();
                        viewModelBillsStoreName = viewModelBills.getStoreName();
                        viewModelBillsBillTypeLabelStyle = viewModelBills.getBillTypeLabelStyle();
                    }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelBillsCanCancelBill) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelBillsIsShowBillTag) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.bills.get().canCancelBill ? View.VISIBLE : View.GONE
                    viewModelBillsCanCancelBillViewVisibilityViewGone = ((viewModelBillsCanCancelBill) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.bills.get().isShowBillTag ? View.VISIBLE : View.GONE
                    viewModelBillsCanCancelBillViewVisibilityViewGone1 = ((viewModelBillsIsShowBillTag) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: a pass with bits 0x5 (a bills change plus a full refresh) matches 0x6 and
        // rebinds the listeners. A pass with 0x1 alone skips this block and refreshes only the
        // content below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.rootLayout.setOnClickListener(viewModelOnConfirmViewModel);
            this.chiStatusText.setOnClickListener(viewModelOnEditViewModel);
            this.footerText.setOnClickListener(viewModelOnDeleteViewModel);
        }
        // canCancelBill switches the count layout and the footer text together, while
        // isShowBillTag switches the label.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.storeNameText, viewModelBillsStoreName);
            TextViewBindingAdapter.setText(this.saleDateText, viewModelBillsSaleDateFormat);
            this.billTypeLabel.setVisibility(viewModelBillsCanCancelBillViewVisibilityViewGone1);
            BillLabelViewModel.bindLabel(this.billTypeLabel, viewModelBillsBillTypeLabelStyle);
            TextViewBindingAdapter.setText(this.codeText, viewModelBillsCode);
            TextViewBindingAdapter.setText(this.chiStatusText, viewModelBillsChiStatus);
            // The size comes from getCount, not from the length of the thumbnail list.
            this.thumbnailsView.setImageUrlList(viewModelBillsThumbnailsAsList);
            this.thumbnailsView.setSize(viewModelBillsCountAsCount);
            this.countLayout.setVisibility(viewModelBillsCanCancelBillViewVisibilityViewGone);
            this.footerText.setVisibility(viewModelBillsCanCancelBillViewVisibilityViewGone);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Any pending bit means executeBindings still has work to do.
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 outright. It matches both apply masks, 0x6 and 0x7, so every view and
            // listener is refreshed.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the bills field, is ever registered. A true result makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBillMain((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBillMain(ObservableField<BillMain> BillMain, int fieldId) {
        // Field id 0 is the notification ObservableField sends when its value is set. Anything
        // else is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Forwards a click on the status text to onEdit of the view model it was last bound to.
     */
    public static class ChiStatusClickListener implements View.OnClickListener{
        private BillLabelViewModel viewModel;
        @Override
        public void onClick(View arg0) {
            this.viewModel.onEdit(arg0);
        }
        /**
         * Returns null for a null view model, so no listener is installed while there is no view
         * model to call.
         */
        public ChiStatusClickListener bind(BillLabelViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    /**
     * Forwards a footer click to onDelete, with the same null rule in bind.
     */
    public static class FooterClickListener implements View.OnClickListener{
        private BillLabelViewModel viewModel;
        @Override
        public void onClick(View arg0) {
            this.viewModel.onDelete(arg0);
        }
        public FooterClickListener bind(BillLabelViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
    /**
     * Forwards a click anywhere on the root row to onConfirm, with the same null rule in bind.
     */
    public static class RootClickListener implements View.OnClickListener{
        private BillLabelViewModel viewModel;
        @Override
        public void onClick(View arg0) {
            this.viewModel.onConfirm(arg0);
        }
        public RootClickListener bind(BillLabelViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
}
