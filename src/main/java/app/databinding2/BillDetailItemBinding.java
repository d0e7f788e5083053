/*
 * Keeps one bill-detail row in step with a BillDetailSelector. It watches three observable fields
 * of the view model (enabled, selectedDetail and expanded) through slots 0 to 2. Each change, a
 * new view model or invalidateAll only sets a bit in dirtyFlags. On the next pass executeBindings
 * takes those bits, re-reads only the values whose masks are hit, and pushes them into the label,
 * price, amount, image, divider and title views. Bits 0x1, 0x2 and 0x4 come from the three fields,
 * 0x8 from setViewModel, and 0x10 from invalidateAll, which matches every mask.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.BillDetailSelector;
import app.bill.viewmodel.BillInfoViewModel;
import com.telveto.salesman.model.bean.bill.BillDetail;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.LabelInfo;
import com.telveto.salesman.ui.label.LabelTextView;

public class BillDetailItemBinding extends ImageTextBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10 before any pass
     * runs. Both the change callbacks and executeBindings write it, so every access goes through
     * synchronized(this).
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View dividerView;
    private final LabelTextView billTypeLabel;
    private final LinearLayout priceLayout;
    private final TextView actualPriceText;
    private final TextView amountText;

    public BillDetailItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the 9 tagged views of the layout into an array by index. There are
        // no included layouts and no views located by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includes, viewsWithIds));
    }

    private BillDetailItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives three observable slots and the views at indices 2, 7 and 4. The
        // other views are kept in fields here.
        super(bindingComponent, view, 3
                , (EasySimpleDraweeView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
        );
        this.rootLayout = ((RelativeLayout) bindings[0]);
        // Each collected view has its binding marker tag cleared so the tag does not stay on the
        // view.
        this.rootLayout.setTag(null);
        this.dividerView = ((View) bindings[1]);
        this.dividerView.setTag(null);
        this.billTypeLabel = ((LabelTextView) bindings[3]);
        this.billTypeLabel.setTag(null);
        this.priceLayout = ((LinearLayout) bindings[5]);
        this.priceLayout.setTag(null);
        this.actualPriceText = ((TextView) bindings[6]);
        this.actualPriceText.setTag(null);
        this.amountText = ((TextView) bindings[8]);
        this.amountText.setTag(null);
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Schedules the first pass, in which every value is read.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock. A change that arrives while the
        // views are being updated then sets fresh bits and earns another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final BillDetailSelector viewModel = this.viewModel;
        String thumb = null;
        ObservableBoolean enabledFlag = null;
        boolean enabled = false;
        boolean showOriginalPrice = false;
        ObservableField<BillDetail> viewModelSelectedDetail = null;
        BillDetail selectedDetail = null;
        String selectedDetailXAmountFormat = null;
        boolean showBillTag = false;
        ObservableBoolean expandedFlag = null;
        boolean expanded = false;
        double viewModelSelectedDetailActuallyPrice = 0.0;
        String selectedDetailActuallyOriginalPriceFormat = null;
        int viewModelSelectedDetailActuallyPriceLabelLabelTextViewAllCase4 = 0;
        int viewModelSelectedDetailIsFreeViewVisibilityViewGone = 0;
        int viewModelSelectedDetailActuallyPriceLabelLabelTextViewAllCase6 = 0;
        int dividerVisibility = 0;
        boolean selectedDetailIsFree = false;
        LabelInfo selectedDetailBillTypeLabelStyle = null;

        // With a null view model, flag or detail, the defaults stay in place. A pass still writes
        // the original-price text and the bill tag as GONE, the price layout and divider as
        // VISIBLE, a price of 0.0 and null texts.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs for bits 0x1, 0x2, 0x8 or 0x10. updateRegistration points slots 0 and 1 at the
            // current fields, or drops their listeners when the fields are null.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.enabled
                        enabledFlag = viewModel.enabled;
                        // read viewModel.selectedDetail
                        viewModelSelectedDetail = viewModel.selectedDetail;
                    }
                    updateRegistration(0, enabledFlag);
                    updateRegistration(1, viewModelSelectedDetail);
                    if (enabledFlag != null) {
                        enabled = enabledFlag.get();
                    }
                    if (viewModelSelectedDetail != null) {
                        selectedDetail = viewModelSelectedDetail.get();
                    }

                // Runs for bits 0x2, 0x8 or 0x10 only. A change of enabled alone (0x1) skips
                // re-reading the detail's properties and leaves those views untouched.
                if ((dirtyFlags & 0x1aL) != 0) {

                    if (selectedDetail != null) {
                        showOriginalPrice = selectedDetail.isShowOriginalPrice();
                        showBillTag = selectedDetail.isShowBillTag();
                        selectedDetailActuallyOriginalPriceFormat = selectedDetail.getActuallyOriginalPriceFormat();
                        selectedDetailBillTypeLabelStyle = selectedDetail.getBillTypeLabelStyle();
                        viewModelSelectedDetailActuallyPrice = selectedDetail.getActuallyPrice();
                        selectedDetailXAmountFormat = selectedDetail.getXAmountFormat();
                        thumb = selectedDetail.getThumb();
                        selectedDetailIsFree = selectedDetail.isFree();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(showOriginalPrice) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(showBillTag) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(selectedDetailIsFree) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // Example: a detail with isShowOriginalPrice true, isShowBillTag false and
                    // isFree true gives nameText VISIBLE, the bill label GONE and the price layout
                    // GONE. isFree is inverted: true hides the price layout.
                    viewModelSelectedDetailActuallyPriceLabelLabelTextViewAllCase4 = ((showOriginalPrice) ? (View.VISIBLE) : (View.GONE));
                    viewModelSelectedDetailActuallyPriceLabelLabelTextViewAllCase6 = ((showBillTag) ? (View.VISIBLE) : (View.GONE));
                    viewModelSelectedDetailIsFreeViewVisibilityViewGone = ((selectedDetailIsFree) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // Runs for bits 0x4, 0x8 or 0x10. It re-reads expanded and re-registers slot 2 on it.
            // Expanded hides the divider and collapsed shows it.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        expandedFlag = viewModel.expanded;
                    }
                    updateRegistration(2, expandedFlag);
                    if (expandedFlag != null) {
                        expanded = expandedFlag.get();
                    }

                if((dirtyFlags & 0x1cL) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    dividerVisibility = ((expanded) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // Each apply block uses the same mask as the block that computed its values, so it never
        // writes defaults left behind by a skipped read.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.dividerView.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.billTypeLabel.setVisibility(viewModelSelectedDetailActuallyPriceLabelLabelTextViewAllCase6);
            BillInfoViewModel.bindLabel(this.billTypeLabel, selectedDetailBillTypeLabelStyle);
            this.priceLayout.setVisibility(viewModelSelectedDetailIsFreeViewVisibilityViewGone);
            BillDetailSelector.bindPrice(this.actualPriceText, viewModelSelectedDetailActuallyPrice);
            TextViewBindingAdapter.setText(this.amountText, selectedDetailXAmountFormat);
            this.imageView.setImageUrl(thumb);
            TextViewBindingAdapter.setText(this.nameText, selectedDetailActuallyOriginalPriceFormat);
            this.nameText.setVisibility(viewModelSelectedDetailActuallyPriceLabelLabelTextViewAllCase4);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Example: only enabled changes, so dirtyFlags is 0x1. 0x1 & 0x1b is nonzero, but 0x1
            // & 0x1a and 0x1 & 0x1c are zero, so this title call is the only view update in the
            // pass.
            BillDetailSelector.bindDetailTitle(this.priceText, selectedDetail, enabled);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit still waits for executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone already matches all four masks (0x1f, 0x1b,
            // 0x1a, 0x1c), so other pending bits would add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is viewModel.enabled, 1 is
        // viewModel.selectedDetail and 2 is viewModel.expanded. A true result makes the library
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeShowPriceFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDetail((ObservableField) object, fieldId);
            case 2 :
                return onChangeOriginalPriceVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetail(ObservableField<BillDetail> Detail, int fieldId) {
        // Field id 0 is the whole-value change that ObservableField and ObservableBoolean report
        // when set. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOriginalPriceVisibility(ObservableBoolean OriginalPriceVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowPriceFlag(ObservableBoolean ShowPriceFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The view model itself is not registered as an observable, so only its three fields and this
     * setter trigger updates. It is stored before bit 0x8 is set, so the pass that follows reads
     * the new one.
     */
    @Override
    public void setViewModel(BillDetailSelector viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
