/*
 * Binds a store-visit card to a StoreVisitItemViewModel: title, address, plan reason, head photo
 * and the signed-status label come from the StoreVisit in selectedVisit, the time text is filled
 * by StoreVisitItemViewModel.setStoreStatus, and a click on the inner layout calls onStoreClick.
 * Besides the selectedVisit field, the view model itself is observed in slot 1, so a whole-object
 * notification from it is handled like a new view model. Bits 0x1 (visit), 0x2 (view model) and
 * 0x4 (full rebind) drive two masks: 0x7 for content and 0x6 for the click listener. The click
 * handler is kept in a field and re-pointed at the current view model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreVisitItemViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public class StoreVisitBinding extends PurchaseItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // ll_status has an id but no bound expressions; index 8 places it in the bindings array
        // for the superclass.
        viewsWithIds.put(R.id.ll_status, 8);
    }
    // views
    private final CardView cardRoot;
    private final RelativeLayout rootLayout;
    private final TextView statusText;
    private final TextView timeText;
    private final TextView planReasonText;
    private final TextView addressText;
    // variables
    private StoreVisitClickHandler clickListener;
    // dirty flag
    private long dirtyFlags = -1;

    public StoreVisitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 entries: indices 0 to 7 for bound views and 8 for the status container found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private StoreVisitBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for selectedVisit, 1 for the view model itself.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[8]
                , (EasySimpleDraweeView) bindings[3]
                , (TextView) bindings[2]
        );
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.planReasonText = (TextView) bindings[6];
        this.planReasonText.setTag(null);
        this.addressText = (TextView) bindings[7];
        this.addressText.setTag(null);
        this.avatar.setTag(null);
        this.target.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both the 0x7 and 0x6 masks, so content and listener are both
            // rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(StoreVisitItemViewModel ViewModel) {
        // Moves the slot-1 listener to the new view model before storing it; passing null clears
        // the registration.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisit((ObservableField<StoreVisit>) object, fieldId);
            case 1:
                // Slot 1 receives notifications from the view model object itself.
                return onChangeViewModel((StoreVisitItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisit(ObservableField<StoreVisit> ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StoreVisitItemViewModel ViewModel, int fieldId) {
        // Mapping a whole view-model change to 0x2 re-reads selectedVisit and rebinds the
        // listener, the same as calling setViewModel again; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Take and clear under the lock so bits set meanwhile are kept for the next pass.
            this.dirtyFlags = 0;
        }
        String statusTextAndroidStringResourceViewModelVisitGetHasSignedViewStatusTextGetResourcesGetStringRalreadySignStringRunSign = null;
        StoreVisit viewModelVisitGet = null;
        int statusTextAndroidColorRviewModelVisitGetHasSignedTrueColor16AndroidColorRc6 = 0;
        boolean viewModelVisitGetHasSigned = false;
        StoreVisitItemViewModel viewModel = this.mViewModel;
        int planReasonTextAndroidVisibilityViewModelVisitIsPlanReasonEmptyViewGONEViewVISIBLE = 0;
        Drawable statusTextAndroidDrawableViewModelVisitGetHasSignedBgLabelVisitedAndroidDrawableR3 = null;
        String viewModelVisitGetHeadPhoto = null;
        ObservableField<StoreVisit> viewModelVisit = null;
        boolean viewModelVisitIsPlanReasonEmpty = false;
        app.databinding2.StoreVisitBinding.StoreVisitClickHandler viewModelOnStoreClickAndroidViewViewOnClickListener = null;
        String viewModelVisitGetTitle = null;
        String viewModelVisitGetComplementAddress = null;
        String viewModelVisitGetPlanReasonFormat = null;


        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedVisit
                    viewModelVisit = viewModel.selectedVisit;
                }
                // Re-registers slot 0 on the current selectedVisit, or clears it when the view
                // model is null.
                updateRegistration(0, viewModelVisit);


                if (viewModelVisit != null) {
                    // read viewModel.selectedVisit.get()
                    viewModelVisitGet = viewModelVisit.get();
                }


                // With no visit all booleans stay false and strings null: the plan reason stays
                // VISIBLE with null text, and the status shows the unsigned string, color and
                // background.
                if (viewModelVisitGet != null) {
                    // read viewModel.selectedVisit.get().isPlanReasonEmpty()
                    viewModelVisitIsPlanReasonEmpty = viewModelVisitGet.isPlanReasonEmpty();
                    // read viewModel.selectedVisit.get().getTitle()
                    viewModelVisitGetTitle = viewModelVisitGet.getTitle();
                    // read viewModel.selectedVisit.get().getComplementAddress()
                    viewModelVisitGetComplementAddress = viewModelVisitGet.getComplementAddress();
                    // read viewModel.selectedVisit.get().getPlanReasonFormat()
                    viewModelVisitGetPlanReasonFormat = viewModelVisitGet.getPlanReasonFormat();
                    // read viewModel.selectedVisit.get().isHasSigned()
                    viewModelVisitGetHasSigned = viewModelVisitGet.isHasSigned();
                    // read viewModel.selectedVisit.get().getHeadPhoto()
                    viewModelVisitGetHeadPhoto = viewModelVisitGet.getHeadPhoto();
                }
            if((dirtyFlags & 0x7L) != 0) {
                // An empty plan reason picks GONE, otherwise VISIBLE; the bits set here go only to
                // the local copy.
                if(viewModelVisitIsPlanReasonEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.selectedVisit.get().isPlanReasonEmpty() ? View.GONE : View.VISIBLE
                planReasonTextAndroidVisibilityViewModelVisitIsPlanReasonEmptyViewGONEViewVISIBLE = viewModelVisitIsPlanReasonEmpty ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x7L) != 0) {
                // Signed visits get already_sign, c16 and bg_label_visited; unsigned get un_sign,
                // c6 and bg_a15c6_r3. These bits too stay on the local copy.
                if(viewModelVisitGetHasSigned) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }

                // read viewModel.selectedVisit.get().isHasSigned() ? @color/c16 : @color/c6
                statusTextAndroidColorRviewModelVisitGetHasSignedTrueColor16AndroidColorRc6 = viewModelVisitGetHasSigned ? getColorFromResource(statusText, R.color.c16) : getColorFromResource(statusText, R.color.c6);
                // read viewModel.selectedVisit.get().isHasSigned() ? @drawable/bg_label_visited : @drawable/bg_a15c6_r3
                statusTextAndroidDrawableViewModelVisitGetHasSignedBgLabelVisitedAndroidDrawableR3 = viewModelVisitGetHasSigned ? getDrawableFromResource(statusText, R.drawable.bg_label_visited) : getDrawableFromResource(statusText, R.drawable.bg_a15c6_r3);
                // read viewModel.selectedVisit.get().isHasSigned() ? @string/already_sign : @string/un_sign
                statusTextAndroidStringResourceViewModelVisitGetHasSignedViewStatusTextGetResourcesGetStringRalreadySignStringRunSign = viewModelVisitGetHasSigned ? statusText.getResources().getString(R.string.already_sign) : statusText.getResources().getString(R.string.un_sign);
        }
        // Example: a selectedVisit change alone gives 0x1, and 0x1 & 0x6 is zero, so the listener
        // stays and only content is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onStoreClick
                    viewModelOnStoreClickAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new StoreVisitClickHandler()) : clickListener;
                    viewModelOnStoreClickAndroidViewViewOnClickListener = viewModelOnStoreClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The listener goes on the inner rootLayout, not on the card; with a null view model
            // it is set to null.
            this.rootLayout.setOnClickListener(viewModelOnStoreClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, statusTextAndroidDrawableViewModelVisitGetHasSignedBgLabelVisitedAndroidDrawableR3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringResourceViewModelVisitGetHasSignedViewStatusTextGetResourcesGetStringRalreadySignStringRunSign);
            this.statusText.setTextColor(statusTextAndroidColorRviewModelVisitGetHasSignedTrueColor16AndroidColorRc6);
            // Receives the whole visit, which is null when there is no view model or no value.
            StoreVisitItemViewModel.setStoreStatus(this.timeText, viewModelVisitGet);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planReasonText, viewModelVisitGetPlanReasonFormat);
            this.planReasonText.setVisibility(planReasonTextAndroidVisibilityViewModelVisitIsPlanReasonEmptyViewGONEViewVISIBLE);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, viewModelVisitGetComplementAddress);
            this.avatar.setImageUrl(viewModelVisitGetHeadPhoto);
            // Runs after setImageUrl with the same URL, so whatever it applies to avatar comes
            // last.
            StoreVisitItemViewModel.setStorePhoto(this.avatar, viewModelVisitGetHeadPhoto);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.target, viewModelVisitGetTitle);
        }
    }
    // Listener Stub Implementations
    public static class StoreVisitClickHandler implements android.view.View.OnClickListener{
        private StoreVisitItemViewModel value;
        public StoreVisitClickHandler setViewModel(StoreVisitItemViewModel value) {
            this.value = value;
            // Null for a null model, so no handler without a target is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to onStoreClick.
            this.value.onStoreClick(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedVisit
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3, 5, 9 (0x8L, 0x20L, 0x200L): viewModel.selectedVisit.get().isHasSigned() is false
        flags 4, 6, 10 (0x10L, 0x40L, 0x400L): viewModel.selectedVisit.get().isHasSigned() is true
        flag 7 (0x80L): viewModel.selectedVisit.get().isPlanReasonEmpty() is false
        flag 8 (0x100L): viewModel.selectedVisit.get().isPlanReasonEmpty() is true
    flag mapping end*/
}
