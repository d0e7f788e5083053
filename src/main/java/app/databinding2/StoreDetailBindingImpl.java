/*
 * Binds a store detail layout of 24 views to a StoreDetailViewModel, setting texts, colors,
 * visibility and click handlers. setViewModel, invalidateAll and onFieldChange only set bits in
 * mDirtyFlags and request a rebind. onFieldChange watches the view model's distance, loading, bean
 * and isOfficialOwner observables. executeBindings then takes and clears those bits under the
 * object lock, updates only the view groups whose bits are set, and re-registers each observable
 * it reads. Six nested listener classes forward clicks to the current view model and are reused
 * across rebinds.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.detail.viewmodel.StoreDetailViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.FragmentStoreDetailBean;
import com.telveto.salesman.model.bean.store.pool.StoreDetailPcrlInfo;

/**
 * Reads the bound model from the mViewModel field of SimpleViewModelBinding, which setViewModel
 * assigns. Between passes, the only other state kept here is the dirty bits and the cached click
 * listeners.
 */
public class StoreDetailBindingImpl extends SimpleViewModelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings is given no included layouts and no id-only views; every
        // view field below comes from a bound slot of the array.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // bits 0-3: observed fields, bit 4: viewModel, bit 5: full rebind; higher bits record the branch taken by each condition
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView addressView;
    @NonNull
    private final android.view.View addressDivider;
    @NonNull
    private final android.widget.TextView routeButton;
    @NonNull
    private final android.view.View routeDivider;
    @NonNull
    private final android.widget.LinearLayout interrelateLayout;
    @NonNull
    private final android.widget.TextView interrelateTextView;
    @NonNull
    private final android.view.View poolDivider;
    @NonNull
    private final android.widget.TextView poolButton;
    @NonNull
    private final android.view.View poolDividerTop;
    @NonNull
    private final android.widget.LinearLayout poolLayout;
    @NonNull
    private final android.widget.TextView titleView;
    /**
     * Listener caches: each is created on the first pass with a non-null model and then reused,
     * with only its target model swapped on later passes.
     */
    @Nullable
    private AddLineClickListener addLineClickListener;
    @Nullable
    private RelateClickListener relateClickListener;
    @Nullable
    private AddressClickListener addressClickListener;
    @Nullable
    private ReturnPoolClickListener returnPoolClickListener;
    @Nullable
    private CallClickListener callClickListener;
    @Nullable
    private CorrectLocationClickListener correctLocationClickListener;
    // views
    @NonNull
    private final android.widget.TextView matchInterrelateButton;
    @NonNull
    private final android.widget.TextView statusView;
    @NonNull
    private final android.widget.TextView statusLabelView;
    @NonNull
    private final android.view.View statusDivider;
    @NonNull
    private final android.widget.TextView contactStatusView;
    @NonNull
    private final android.widget.TextView callView;
    @NonNull
    private final android.widget.TextView accountView;
    @NonNull
    private final android.widget.TextView contactsView;
    @NonNull
    private final android.widget.TextView telView;
    @NonNull
    private final android.widget.TextView mapView;
    @NonNull
    private final android.widget.TextView officialEmpView;
    @NonNull
    private final android.widget.TextView routeTitleView;

    /**
     * mapBindings collects the layout's views into a 24-slot array, indices 0 to 23, and every
     * slot is consumed by the private constructor.
     */
    public StoreDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private StoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching localFieldId
        // 0 to 3 in onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            );
        // Indices do not follow declaration order: index 2 is matchInterrelateButton, 3 is
        // callView, and 10 to 23 belong to fields declared earlier. A layout change that shifts
        // positions makes these casts fail or bind the wrong view.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressView = (android.widget.TextView) bindings[1];
        this.addressView.setTag(null);
        this.addressDivider = (android.view.View) bindings[10];
        this.addressDivider.setTag(null);
        this.routeButton = (android.widget.TextView) bindings[11];
        this.routeButton.setTag(null);
        this.routeDivider = (android.view.View) bindings[12];
        this.routeDivider.setTag(null);
        this.interrelateLayout = (android.widget.LinearLayout) bindings[13];
        this.interrelateLayout.setTag(null);
        this.interrelateTextView = (android.widget.TextView) bindings[14];
        this.interrelateTextView.setTag(null);
        this.poolDivider = (android.view.View) bindings[15];
        this.poolDivider.setTag(null);
        this.poolButton = (android.widget.TextView) bindings[16];
        this.poolButton.setTag(null);
        this.poolDividerTop = (android.view.View) bindings[17];
        this.poolDividerTop.setTag(null);
        this.poolLayout = (android.widget.LinearLayout) bindings[18];
        this.poolLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[19];
        this.titleView.setTag(null);
        this.matchInterrelateButton = (android.widget.TextView) bindings[2];
        this.matchInterrelateButton.setTag(null);
        this.statusView = (android.widget.TextView) bindings[20];
        this.statusView.setTag(null);
        this.statusLabelView = (android.widget.TextView) bindings[21];
        this.statusLabelView.setTag(null);
        this.statusDivider = (android.view.View) bindings[22];
        this.statusDivider.setTag(null);
        this.contactStatusView = (android.widget.TextView) bindings[23];
        this.contactStatusView.setTag(null);
        this.callView = (android.widget.TextView) bindings[3];
        this.callView.setTag(null);
        this.accountView = (android.widget.TextView) bindings[4];
        this.accountView.setTag(null);
        this.contactsView = (android.widget.TextView) bindings[5];
        this.contactsView.setTag(null);
        this.telView = (android.widget.TextView) bindings[6];
        this.telView.setTag(null);
        this.mapView = (android.widget.TextView) bindings[7];
        this.mapView.setTag(null);
        this.officialEmpView = (android.widget.TextView) bindings[8];
        this.officialEmpView.setTag(null);
        this.routeTitleView = (android.widget.TextView) bindings[9];
        this.routeTitleView.setTag(null);
        // setRootTag attaches this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial -1L flags with the full-rebind bit and schedules the first
        // executeBindings, which then writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x20 alone is enough: it is part of every
                // mask executeBindings tests (0x3f, 0x30, 0x33, 0x34, 0x38), so all groups are
                // re-read and all views rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any flag change until executeBindings zeroes the flags; a change arriving
            // during a pass makes it true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.store.detail.viewmodel.StoreDetailViewModel ViewModel) {
        // Stored before the bit is set, so the pass triggered below sees the new model. Bit 0x10
        // is in the listener mask 0x30 and in the field masks 0x33, 0x34 and 0x38, so a new model
        // rereads all four observables and re-targets all six listeners. Passing null clears
        // texts, listeners and registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 distance (ObservableInt), 1
        // loading, 2 bean, 3 isOfficialOwner. Returning true asks for a rebind; an unknown slot
        // returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStoreDetail((androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.FragmentStoreDetailBean>) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(androidx.databinding.ObservableInt ViewModelCount, int fieldId) {
        // Only fieldId 0, the id these observables report when their value is set, marks a change.
        // Example: a new distance sets bit 0x1; of the masks in executeBindings only 0x3f and 0x33
        // contain it, so only bindDistance reruns, with distance and loading both re-read.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(androidx.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        // Bit 0x2 for loading falls in the same 0x33 group as distance, because bindDistance needs
        // both values.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStoreDetail(androidx.databinding.ObservableField<com.telveto.salesman.model.bean.store.FragmentStoreDetailBean> ViewModelStoreDetail, int fieldId) {
        // Bit 0x4 for the bean triggers the 0x34 group, which rewrites every text, color and
        // visibility taken from the bean and its pcrl object.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        // Bit 0x8 for isOfficialOwner only reaches the 0x38 group, the visibility of poolButton
        // and poolDivider.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in four groups keyed by mask: 0x30 listeners, 0x33 distance display, 0x34 bean content
     * and 0x38 pool visibility. All dirty groups are computed first and only then written to
     * views, so each view setter runs at most once per pass.
     */
    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed in one locked step. A change landing while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        StoreDetailViewModel viewModel = mViewModel;
        // Some values are not read because the model, bean or pcrl is null. These keep the
        // defaults below and are still written when their group is dirty: null for text and 0 for
        // the status color, which is a fully transparent text color.
        java.lang.String viewModelStoreDetailPcrlTitle = null;
        java.lang.String viewModelStoreDetailContacts = null;
        android.view.View.OnClickListener viewModelOnRelateClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnReturnPoolClickAndroidViewViewOnClickListener = null;
        int viewModelStoreDetailHasStoreRouteViewGONEViewVISIBLE = 0;
        int viewModelStoreDetailPcrlPcrlStoreStatusColor = 0;
        android.view.View.OnClickListener viewModelOnAddLineClickAndroidViewViewOnClickListener = null;
        int viewModelStoreDetailShowRalvoViaViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStoreDetailAccount = null;
        java.lang.String viewModelStoreDetailAddress = null;
        android.view.View.OnClickListener viewModelOnCallClick2AndroidViewViewOnClickListener = null;
        StoreDetailPcrlInfo viewModelStoreDetailPcrl = null;
        ObservableInt viewModelCount = null;
        android.view.View.OnClickListener viewModelOnAddressClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelStoreDetailTel = null;
        java.lang.String viewModelStoreDetailPcrlPcrlStoreStatusString = null;
        java.lang.String viewModelStoreDetailRouteTitle = null;
        int viewModelCount1 = 0;
        android.view.View.OnClickListener viewModelOnCorrectLocationAndroidViewViewOnClickListener = null;
        int viewModelStoreDetailPcrlWaitCooperateViewVISIBLEViewGONE = 0;
        int viewModelStoreDetailPcrlWaitCooperateStatusLabelViewColorC17StatusLabelViewColorC6 = 0;
        java.lang.String viewModelStoreDetailPcrlStoreStatusStrFormat = null;
        ObservableField<FragmentStoreDetailBean> viewModelStoreDetail = null;
        FragmentStoreDetailBean viewModelStoreDetailGet = null;
        int viewModelStoreDetailShowMatchInterrelateViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelFlag = null;
        boolean viewModelFlag1 = false;
        java.lang.String viewModelStoreDetailOfficialEmpName = null;
        ObservableBoolean viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelStoreDetailShowMatchInterrelate = false;
        boolean viewModelStoreDetailShowRalvoVia = false;
        boolean viewModelStoreDetailHasStoreRoute = false;
        boolean viewModelStoreDetailPcrlWaitCooperate = false;

        // 0x3f covers all six state bits (four fields, viewModel, full rebind); with none set
        // there is nothing to compute.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Listeners are re-targeted only when the model itself changes or on a full
                // rebind. setViewModel stores the model and returns the cached listener; with a
                // null model the locals stay null and the views below lose their click handlers.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel::onRelateClick
                        viewModelOnRelateClickAndroidViewViewOnClickListener = (((relateClickListener == null) ? (relateClickListener = new RelateClickListener()) : relateClickListener).setViewModel(viewModel));
                        // read viewModel::onReturnPoolClick
                        viewModelOnReturnPoolClickAndroidViewViewOnClickListener = (((returnPoolClickListener == null) ? (returnPoolClickListener = new ReturnPoolClickListener()) : returnPoolClickListener).setViewModel(viewModel));
                        // read viewModel::onAddLineClick
                        viewModelOnAddLineClickAndroidViewViewOnClickListener = (((addLineClickListener == null) ? (addLineClickListener = new AddLineClickListener()) : addLineClickListener).setViewModel(viewModel));
                        // read viewModel::onCallClick2
                        viewModelOnCallClick2AndroidViewViewOnClickListener = (((callClickListener == null) ? (callClickListener = new CallClickListener()) : callClickListener).setViewModel(viewModel));
                        // read viewModel::onAddressClick
                        viewModelOnAddressClickAndroidViewViewOnClickListener = (((addressClickListener == null) ? (addressClickListener = new AddressClickListener()) : addressClickListener).setViewModel(viewModel));
                        // read viewModel::onCorrectLocation
                        viewModelOnCorrectLocationAndroidViewViewOnClickListener = (((correctLocationClickListener == null) ? (correctLocationClickListener = new CorrectLocationClickListener()) : correctLocationClickListener).setViewModel(viewModel));
                    }
                }
                // distance and loading are read together because bindDistance takes both, so a
                // change to either bit rereads the pair.
                if ((dirtyFlags & 0x33L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.count
                            viewModelCount = viewModel.distance;
                            // read viewModel.flag
                            viewModelFlag = viewModel.loading;
                        }
                    // updateRegistration watches the current observable in slot 0 or 1 and drops
                    // the previous one, so a replaced observable stops triggering rebinds; a null
                    // argument just removes the watch.
                    updateRegistration(0, viewModelCount);
                    updateRegistration(1, viewModelFlag);

                    if (viewModelCount != null) {
                        // read viewModel.count.get()
                        viewModelCount1 = viewModelCount.get();
                    }
                    if (viewModelFlag != null) {
                        // read viewModel.flag.get()
                        viewModelFlag1 = viewModelFlag.get();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.storeDetail
                            viewModelStoreDetail = viewModel.bean;
                        }
                    // Slot 2 follows the bean observable; the bean inside is then read with get()
                    // and may itself be null.
                    updateRegistration(2, viewModelStoreDetail);

                    if (viewModelStoreDetail != null) {
                        // read viewModel.storeDetail.get()
                        viewModelStoreDetailGet = viewModelStoreDetail.get();
                    }

                    // With no bean, every bean-derived value keeps its default: null texts and
                    // false flags. That hides the match, pool and contact-status sections but
                    // shows the route button and address divider.
                    if (viewModelStoreDetailGet != null) {
                        // read viewModel.storeDetail.get().isShowMatchInterrelate()
                        viewModelStoreDetailShowMatchInterrelate = viewModelStoreDetailGet.isShowMatchInterrelate();
                        // read viewModel.storeDetail.get().getOfficialEmpName()
                        viewModelStoreDetailOfficialEmpName = viewModelStoreDetailGet.getOfficialEmpName();
                        // read viewModel.storeDetail.get().isShowRalvoVia()
                        viewModelStoreDetailShowRalvoVia = viewModelStoreDetailGet.isShowRalvoVia();
                        // read viewModel.storeDetail.get().getTel()
                        viewModelStoreDetailTel = viewModelStoreDetailGet.getTel();
                        // read viewModel.storeDetail.get().getRouteTitle()
                        viewModelStoreDetailRouteTitle = viewModelStoreDetailGet.getRouteTitle();
                        // read viewModel.storeDetail.get().getPcrl()
                        viewModelStoreDetailPcrl = viewModelStoreDetailGet.getPcrl();
                        // read viewModel.storeDetail.get().getContacts()
                        viewModelStoreDetailContacts = viewModelStoreDetailGet.getContacts();
                        // read viewModel.storeDetail.get().isHasStoreRoute()
                        viewModelStoreDetailHasStoreRoute = viewModelStoreDetailGet.isHasStoreRoute();
                        // read viewModel.storeDetail.get().getAddress()
                        viewModelStoreDetailAddress = viewModelStoreDetailGet.getAddress();
                        // read viewModel.storeDetail.get().getAccount()
                        viewModelStoreDetailAccount = viewModelStoreDetailGet.getAccount();
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelStoreDetailShowMatchInterrelate) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelStoreDetailShowRalvoVia) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Unlike the other flags, the route flag is inverted below. A store that
                    // already has a route gets View.GONE for addressDivider and routeButton, and a
                    // store without one shows them.
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelStoreDetailHasStoreRoute) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // read viewModel.storeDetail.get().isShowMatchInterrelate() ? View.VISIBLE : View.GONE
                    viewModelStoreDetailShowMatchInterrelateViewVISIBLEViewGONE = ((viewModelStoreDetailShowMatchInterrelate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.storeDetail.get().isShowRalvoVia() ? View.VISIBLE : View.GONE
                    viewModelStoreDetailShowRalvoViaViewVISIBLEViewGONE = ((viewModelStoreDetailShowRalvoVia) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.storeDetail.get().isHasStoreRoute() ? View.GONE : View.VISIBLE
                    viewModelStoreDetailHasStoreRouteViewGONEViewVISIBLE = ((viewModelStoreDetailHasStoreRoute) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                    // pcrl may be null even when the bean is not. The title and status texts then
                    // stay null, the status color stays 0, and isWaitCooperate counts as false.
                    if (viewModelStoreDetailPcrl != null) {
                        // read viewModel.storeDetail.get().getPcrl().getTitle()
                        viewModelStoreDetailPcrlTitle = viewModelStoreDetailPcrl.getTitle();
                        // read viewModel.storeDetail.get().getPcrl().getPcrlStoreStatusColor()
                        viewModelStoreDetailPcrlPcrlStoreStatusColor = viewModelStoreDetailPcrl.getPcrlStoreStatusColor();
                        // read viewModel.storeDetail.get().getPcrl().getStoreStatusStrFormat()
                        viewModelStoreDetailPcrlStoreStatusStrFormat = viewModelStoreDetailPcrl.getStoreStatusStrFormat();
                        // read viewModel.storeDetail.get().getPcrl().getPcrlStoreStatusString()
                        viewModelStoreDetailPcrlPcrlStoreStatusString = viewModelStoreDetailPcrl.getPcrlStoreStatusString();
                        // read viewModel.storeDetail.get().getPcrl().isWaitCooperate()
                        viewModelStoreDetailPcrlWaitCooperate = viewModelStoreDetailPcrl.isWaitCooperate();
                    }
                    // isWaitCooperate drives three outputs: statusDivider visibility,
                    // contactStatusView visibility, and the statusLabelView text color, which is
                    // resolved through getColorFromResource.
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelStoreDetailPcrlWaitCooperate) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // read viewModel.storeDetail.get().getPcrl().isWaitCooperate() ? View.VISIBLE : View.GONE
                    viewModelStoreDetailPcrlWaitCooperateViewVISIBLEViewGONE = ((viewModelStoreDetailPcrlWaitCooperate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.storeDetail.get().getPcrl().isWaitCooperate() ? @color/c17 : @color/c6
                    viewModelStoreDetailPcrlWaitCooperateStatusLabelViewColorC17StatusLabelViewColorC6 = getColorFromResource(this.statusLabelView, (viewModelStoreDetailPcrlWaitCooperate) ? (R.color.c17) : (R.color.c6));
                }

                // isOfficialOwner is observed in its own slot 3, so toggling it reruns only the
                // pool visibility writes, not the bean reads.
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.isOfficialOwner;
                        }
                    updateRegistration(3, viewModelVisible);

                    if (viewModelVisible != null) {
                        // read viewModel.visible.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelVisibleGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // read viewModel.visible.get() ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // poolButton is written by two groups: bindRelateButton here, and its visibility in the
        // 0x38 group. A pass that marks only one of those groups does not reapply the other.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.addressView, viewModelStoreDetailAddress);
            this.addressDivider.setVisibility(viewModelStoreDetailHasStoreRouteViewGONEViewVISIBLE);
            this.routeButton.setVisibility(viewModelStoreDetailHasStoreRouteViewGONEViewVISIBLE);
            this.routeDivider.setVisibility(viewModelStoreDetailShowMatchInterrelateViewVISIBLEViewGONE);
            this.interrelateLayout.setVisibility(viewModelStoreDetailShowMatchInterrelateViewVISIBLEViewGONE);
            // These static helpers on StoreDetailViewModel receive the bean even when it is null,
            // so any null handling is up to them.
            StoreDetailViewModel.bindRelatedStore(this.interrelateTextView, viewModelStoreDetailGet);
            StoreDetailViewModel.bindRelateButton(this.poolButton, viewModelStoreDetailGet);
            this.poolDividerTop.setVisibility(viewModelStoreDetailShowRalvoViaViewVISIBLEViewGONE);
            this.poolLayout.setVisibility(viewModelStoreDetailShowRalvoViaViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleView, viewModelStoreDetailPcrlTitle);
            TextViewBindingAdapter.setText(this.statusView, viewModelStoreDetailPcrlPcrlStoreStatusString);
            // The status color arrives from pcrl as a ready color int rather than a resource id,
            // so it goes straight to setTextColor.
            this.statusView.setTextColor(viewModelStoreDetailPcrlPcrlStoreStatusColor);
            TextViewBindingAdapter.setText(this.statusLabelView, viewModelStoreDetailPcrlStoreStatusStrFormat);
            this.statusLabelView.setTextColor(viewModelStoreDetailPcrlWaitCooperateStatusLabelViewColorC17StatusLabelViewColorC6);
            this.statusDivider.setVisibility(viewModelStoreDetailPcrlWaitCooperateViewVISIBLEViewGONE);
            this.contactStatusView.setVisibility(viewModelStoreDetailPcrlWaitCooperateViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.accountView, viewModelStoreDetailAccount);
            TextViewBindingAdapter.setText(this.contactsView, viewModelStoreDetailContacts);
            TextViewBindingAdapter.setText(this.telView, viewModelStoreDetailTel);
            TextViewBindingAdapter.setText(this.officialEmpView, viewModelStoreDetailOfficialEmpName);
            TextViewBindingAdapter.setText(this.routeTitleView, viewModelStoreDetailRouteTitle);
        }
        // Wiring: routeButton to onAddLineClick, poolButton to onRelateClick,
        // matchInterrelateButton to onAddressClick, contactStatusView to onReturnPoolClick,
        // callView to onCallClick and mapView to onCorrectLocation. Null listeners clear the
        // handlers.
        if ((dirtyFlags & 0x30L) != 0) {
            this.routeButton.setOnClickListener(viewModelOnAddLineClickAndroidViewViewOnClickListener);
            this.poolButton.setOnClickListener(viewModelOnRelateClickAndroidViewViewOnClickListener);
            this.matchInterrelateButton.setOnClickListener(viewModelOnAddressClickAndroidViewViewOnClickListener);
            this.contactStatusView.setOnClickListener(viewModelOnReturnPoolClickAndroidViewViewOnClickListener);
            this.callView.setOnClickListener(viewModelOnCallClick2AndroidViewViewOnClickListener);
            this.mapView.setOnClickListener(viewModelOnCorrectLocationAndroidViewViewOnClickListener);
        }
        // Both views share one value: VISIBLE when isOfficialOwner is true, GONE when it is false
        // or when the model or observable is null.
        if ((dirtyFlags & 0x38L) != 0) {
            this.poolDivider.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.poolButton.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // bindDistance gets the distance int and the loading boolean, which default to 0 and false
        // when the model or either observable is null.
        if ((dirtyFlags & 0x33L) != 0) {
            StoreDetailViewModel.bindDistance(this.matchInterrelateButton, viewModelCount1, viewModelFlag1);
        }
    }
    // Listener Stub Implementations
    public static class AddLineClickListener implements android.view.View.OnClickListener{
        /**
         * The target model, set only through setViewModel; this binding calls that only with a
         * non-null model, so onClick has a target whenever the listener is attached.
         */
        private app.store.detail.viewmodel.StoreDetailViewModel value;
        /**
         * Returns this for a model and null otherwise, so the caller can hand the result straight
         * to setOnClickListener.
         */
        public AddLineClickListener setViewModel(app.store.detail.viewmodel.StoreDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by routeButton; forwards the clicked view to the model from the last listener
            // pass.
            this.value.onAddLineClick(arg0);
        }
    }
    public static class AddressClickListener implements android.view.View.OnClickListener{
        private app.store.detail.viewmodel.StoreDetailViewModel value;
        public AddressClickListener setViewModel(app.store.detail.viewmodel.StoreDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by matchInterrelateButton, the same view that bindDistance writes.
            this.value.onAddressClick(arg0);
        }
    }
    public static class CorrectLocationClickListener implements android.view.View.OnClickListener{
        private app.store.detail.viewmodel.StoreDetailViewModel value;
        public CorrectLocationClickListener setViewModel(app.store.detail.viewmodel.StoreDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by mapView.
            this.value.onCorrectLocation(arg0);
        }
    }
    public static class CallClickListener implements android.view.View.OnClickListener{
        private app.store.detail.viewmodel.StoreDetailViewModel value;
        public CallClickListener setViewModel(app.store.detail.viewmodel.StoreDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by callView.
            this.value.onCallClick(arg0);
        }
    }
    public static class ReturnPoolClickListener implements android.view.View.OnClickListener{
        private app.store.detail.viewmodel.StoreDetailViewModel value;
        public ReturnPoolClickListener setViewModel(app.store.detail.viewmodel.StoreDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by contactStatusView, which is visible only while isWaitCooperate is true.
            this.value.onReturnPoolClick(arg0);
        }
    }
    public static class RelateClickListener implements android.view.View.OnClickListener{
        private app.store.detail.viewmodel.StoreDetailViewModel value;
        public RelateClickListener setViewModel(app.store.detail.viewmodel.StoreDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Fired by poolButton, whose visibility follows isOfficialOwner.
            this.value.onRelateClick(arg0);
        }
    }
}
