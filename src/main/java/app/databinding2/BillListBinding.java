/*
 * Binds a bill list screen to a BillListViewModel. setViewModel and the observable fields
 * registered by executeBindings in slots 0–6 report changes through onFieldChange, which ORs one
 * bit per slot into mDirtyFlags; invalidateAll instead sets 0x100, which every mask below
 * includes. executeBindings takes and clears the bits under the instance lock and reads only the
 * fields whose masks match. It then pushes the results to the container and a sibling view, the
 * status view, the add view's click listener and the recycler list. During a pass it adds 0x200
 * when the bills list is not empty, and only then reads the refreshing field.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.bill.ui.BillListViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillMain;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

/**
 * The container, statusView, listView and title bar fields, and mViewModel, belong to the
 * superclass. This class fills them from the mapped views and adds the root, a text view and a
 * plain view.
 */
public class BillListBinding extends StatusListBinding6 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title bar is looked up by id, and it lands at index 6 of the bindings array;
        // mapBindings fills indices 0–5 from the layout's binding tags.
        sViewsWithIds.put(R.id.title_bar, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Text view at bindings index 2; it receives the add click listener.
     */
    private final TextView mboundView2;
    /**
     * View at bindings index 5; its visibility follows viewModel.createEnabled, like the
     * container's.
     */
    private final View mboundView5;
    // listeners
    private BillClickListener mViewModelOnAddClickAndroidViewViewOnClickListener;

    public BillListBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the length of the bindings array, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BillListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 7 is the number of observable slots, matching the localFieldId values 0–6 handled
        // in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[1]
            , (com.telveto.salesman.ui.status.KXStatusView) bindings[4]
            , (com.telveto.salesman.ui.luffy.view.LuffyRecyclerView) bindings[3]
            , (com.telveto.salesman.ui.TitleBar) bindings[6]
            );
        // Clears the binding tag on each tag-mapped view; the title bar at index 6 was found by id
        // and is left alone.
        this.container.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because 0x100 is part of every mask
                // checked in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whether it came from invalidateAll, setViewModel or an
            // observed field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(BillListViewModel ViewModel) {
        // Slot 6 makes property changes on the view model come back through onFieldChange case 6.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask of executeBindings, so a new view model rereads every field
            // and re-registers the observables it finds.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration, and each handler
        // sets bit 1 << slot; for example, slot 3 sets 0x8. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeErrorState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeNetworkState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRetryState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((BillListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean LoadingState, int fieldId) {
        // ObservableBoolean.set reports field id 0, and returning true lets the base class
        // schedule a rebind. Any other id returns false and changes nothing; the handlers below
        // follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(androidx.databinding.ObservableBoolean EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(androidx.databinding.ObservableBoolean ErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNetworkState(androidx.databinding.ObservableBoolean NetworkState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRetryState(androidx.databinding.ObservableBoolean RetryState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(androidx.databinding.ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BillListViewModel ViewModel, int fieldId) {
        // Field id 0 is a whole-object change of the view model, and it is marked the same way
        // setViewModel marks it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // bills
        else if (fieldId == 38) {
            // Property 38 sets 0x80. That bit is in the masks for rereading failed, bills, loading
            // and empty and for the status and bindBills steps, but not for the click listener,
            // the recycler state update or visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change that arrives mid-pass
            // sets a fresh bit that is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once; a null one leaves every value at the defaults below, and
        // those defaults are still applied.
        BillListViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnAddClickAndroidViewViewOnClickListener = null;
        List<BillMain> viewModelBills = null;
        boolean viewModelBillsEmpty = false;
        boolean viewModelLoadingStateGet = false;
        boolean viewModelEmptyStateGet = false;
        boolean viewModelRetryStateGet = false;
        boolean viewModelErrorStateGet = false;
        int viewModelNetworkStateVisibility = 0;

        // 0x1ff spans the nine input bits 0x1 through 0x100; the derived bits 0x200 and above are
        // added only inside this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x140 is the viewModel bit plus invalidateAll. One listener object is reused and
            // pointed at the current view model; with a null view model the local stays null and
            // the add view's click handler is cleared.
            if ((dirtyFlags & 0x140L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onAddClick(view)
                        viewModelOnAddClickAndroidViewViewOnClickListener = (((mViewModelOnAddClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddClickAndroidViewViewOnClickListener = new BillClickListener()) : mViewModelOnAddClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // This mask is every input bit except 0x4 and 0x8, which covers all inputs of the
            // status view and of bindBills.
            if ((dirtyFlags & 0x1f3L) != 0) {
                    ObservableBoolean viewModelLoadingState = null;
                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.failed;
                        // read viewModel.bills
                        viewModelBills = viewModel.getBills();
                    }
                    // Slot 0 is re-registered each time this block runs, so it tracks
                    // viewModel.failed of the current view model; a null view model registers
                    // null.
                    updateRegistration(0, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.get()
                        viewModelLoadingStateGet = viewModelLoadingState.get();
                    }
                    // A null list leaves the empty flag false, so it is treated like a non-empty
                    // list: 0x200 is set and refreshing is read.
                    if (viewModelBills != null) {
                        // read viewModel.bills.isEmpty()
                        viewModelBillsEmpty = viewModelBills.isEmpty();
                    }
                    if ((dirtyFlags & 0x1f3L) != 0) {
                        // Example: an empty list adds 0x400, while a list of three bills adds
                        // 0x200, which enables the refreshing read below.
                        if (viewModelBillsEmpty) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
            // 0x1f7 adds 0x4 to the previous mask, so a change in slot 2 alone still rereads
            // loading and empty, which the recycler state update needs.
            if ((dirtyFlags & 0x1f7L) != 0) {
                    ObservableBoolean viewModelEmptyState = null;
                    ObservableBoolean viewModelRetryState = null;
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.loading;
                        // read viewModel.retryState
                        viewModelRetryState = viewModel.empty;
                    }
                    // Slot 1 holds viewModel.loading and slot 4 holds viewModel.empty.
                    updateRegistration(1, viewModelEmptyState);
                    updateRegistration(4, viewModelRetryState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.get()
                        viewModelEmptyStateGet = viewModelEmptyState.get();
                    }
                    if (viewModelRetryState != null) {
                        // read viewModel.retryState.get()
                        viewModelRetryStateGet = viewModelRetryState.get();
                    }
                    // Because this check is narrower than its block, a pass triggered only by 0x4
                    // adds neither 0x800 nor 0x1000.
                    if ((dirtyFlags & 0x1f3L) != 0) {
                        if (viewModelRetryStateGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
            }
            // 0x156 is invalidateAll, viewModel, slot 4, slot 2 and slot 1, which are exactly the
            // inputs of the recycler state update at the end.
            if ((dirtyFlags & 0x156L) != 0) {
                    ObservableBoolean viewModelErrorState = null;
                    if (viewModel != null) {
                        // read viewModel.errorState
                        viewModelErrorState = viewModel.refreshing;
                    }
                    // Slot 2 holds viewModel.refreshing, the same field that slot 5 may hold.
                    updateRegistration(2, viewModelErrorState);


                    if (viewModelErrorState != null) {
                        // read viewModel.errorState.get()
                        viewModelErrorStateGet = viewModelErrorState.get();
                    }
            }
            // 0x148 is invalidateAll, viewModel and slot 3.
            if ((dirtyFlags & 0x148L) != 0) {
                    ObservableBoolean viewModelNetworkState = null;
                    boolean viewModelNetworkStateGet = false;
                    if (viewModel != null) {
                        // read viewModel.networkState
                        viewModelNetworkState = viewModel.createEnabled;
                    }
                    // Slot 3 holds viewModel.createEnabled.
                    updateRegistration(3, viewModelNetworkState);


                    if (viewModelNetworkState != null) {
                        // read viewModel.networkState.get()
                        viewModelNetworkStateGet = viewModelNetworkState.get();
                    }
                    // A true value gives VISIBLE; false, a null field or a null view model gives
                    // GONE.
                    if ((dirtyFlags & 0x148L) != 0) {
                        if (viewModelNetworkStateGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read viewModel.networkState.get() ? View.VISIBLE : View.GONE
                    viewModelNetworkStateVisibility = viewModelNetworkStateGet ? View.VISIBLE : View.GONE;
            }
        }

        // empty status only when retryState is set and the bill list is empty
        boolean viewModelShowEmpty = ((dirtyFlags & 0x1f3L) != 0) ? (viewModelRetryStateGet ? viewModelBillsEmpty : false) : false;
        // This stays false when bills is empty, which does no harm, because an empty list makes
        // the combined status value true regardless.
        boolean viewModelRefreshingGet = false;
        // refreshing is only read while the bill list is not empty
        if ((dirtyFlags & 0x200L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Slot 5 is registered only in passes where the list is non-empty; while bills is
                // empty, this pass leaves slot 5 as it was.
                updateRegistration(5, viewModelRefreshing);


                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
        }
        // read viewModel.bills.isEmpty() ? true : viewModel.refreshing.get()
        boolean viewModelEmptyOrRefreshing = ((dirtyFlags & 0x1f3L) != 0) ? (viewModelBillsEmpty ? true : viewModelRefreshingGet) : false;

        // In the apply phase, each view is updated only when its own mask matches, so unrelated
        // changes leave it untouched.
        if ((dirtyFlags & 0x148L) != 0) {

            // The container and the view at index 5 share one visibility value.
            this.container.setVisibility(viewModelNetworkStateVisibility);
            this.mboundView5.setVisibility(viewModelNetworkStateVisibility);
        }
        if ((dirtyFlags & 0x1f3L) != 0) {

            // The arguments are failed, empty-and-list-empty, loading, list-empty-or-refreshing
            // and null. Example: three bills with refreshing true and failed false give false,
            // false, loading, true.
            KXStatusView.updateStatus(this.statusView, viewModelLoadingStateGet, viewModelShowEmpty, viewModelEmptyStateGet, viewModelEmptyOrRefreshing, null);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // This may pass null, which removes any earlier click handler.
            this.mboundView2.setOnClickListener(viewModelOnAddClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // 0x1c0 is viewModel, the bills property and invalidateAll; a null list is passed on
            // as-is.
            BillListViewModel.bindBills(this.listView, viewModelBills);
        }
        if ((dirtyFlags & 0x156L) != 0) {

            // The arguments are viewModel.refreshing, viewModel.empty and viewModel.loading.
            LuffyRecyclerView.updateState(this.listView, viewModelErrorStateGet, viewModelRetryStateGet, viewModelEmptyStateGet);
        }
    }
    // Listener Stub Implementations
    public static class BillClickListener implements android.view.View.OnClickListener{
        private app.bill.ui.BillListViewModel value;
        /**
         * Returning null for a null view model leaves the caller with no listener; otherwise it
         * returns itself so the call can be chained.
         */
        public BillClickListener setValue(app.bill.ui.BillListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set before any click can reach here, since the listener is handed out only
            // through setValue with a non-null view model.
            this.value.onAddClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel.emptyState
        flag 2 (0x4L): viewModel.errorState
        flag 3 (0x8L): viewModel.networkState
        flag 4 (0x10L): viewModel.retryState
        flag 5 (0x20L): viewModel.refreshing
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewModel.bills
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): viewModel.bills is not empty
        flag 10 (0x400L): viewModel.bills is empty
        flag 11 (0x800L): viewModel.retryState.get() is false
        flag 12 (0x1000L): viewModel.retryState.get() is true
        flag 13 (0x2000L): viewModel.networkState.get() is false
        flag 14 (0x4000L): viewModel.networkState.get() is true
    flag mapping end*/
}
