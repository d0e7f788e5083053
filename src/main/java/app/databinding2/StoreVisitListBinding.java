/*
 * Binds a store visit list view model onto a status view and a recycler view. Dirty bits from the
 * view model and its four observable booleans decide which values executeBindings re-reads. The
 * status view receives the loading, refreshing and failed flags plus two emptiness flags derived
 * from the visit list. The recycler gets the visit list and a state triple. Refreshing and failed
 * are read whenever any bit in 0x7f is set, because both the status view and the recycler state
 * depend on them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreVisitListViewModel;
import b.f.a.f.l.i.visitbinding.StoreVisitBindings;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreVisit;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class StoreVisitListBinding extends StatusListTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * title_bar is matched by id into slot 3; per the constructor casts, the status view takes
     * slot 2, the recycler slot 1 and the root slot 0.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 loading, 0x2 refreshing, 0x4 failed, 0x8 the view model, 0x10 empty, 0x20 view
     * model property 40, 0x40 full rebind. 0x80 and 0x100 are set only on the local copy during
     * executeBindings. The -1 start is reset to 0x40 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public StoreVisitListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoreVisitListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable ids, 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (KXStatusView) bindings[2]
            , (LuffyRecyclerView) bindings[1]
            , (TitleBar) bindings[3]
            );
        this.statusView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(StoreVisitListViewModel ViewModel) {
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelRefresh((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((StoreVisitListViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelRefresh(ObservableBoolean ViewModelRefresh, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelError(ObservableBoolean ViewModelError, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModel(StoreVisitListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            // Id 40 sets 0x20, which lies in the 0x6f and 0x68 masks. The visit list and its
            // emptiness are re-read and both the status view and the list adapter rerun, but the
            // empty observable and the recycler state are not touched.
            case 40 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreVisitListViewModel viewModel = mViewModel;
        List<StoreVisit> viewModelVisits = null;
        boolean viewModelVisitsIsEmpty = false;
        boolean viewModelLoadingGet = false;
        boolean viewModelRefreshGet = false;
        boolean viewModelErrorGet = false;
        boolean viewModelEmptyGet = false;
        ObservableBoolean viewModelLoading = null;
        ObservableBoolean viewModelRefresh = null;
        ObservableBoolean viewModelError = null;
        ObservableBoolean viewModelEmpty = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x6f covers every input of the status view: loading (0x1), refreshing (0x2), failed
            // (0x4), the view model (0x8), property 40 (0x20) and full rebind (0x40).
            if ((dirtyFlags & 0x6fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visits
                        viewModelVisits = viewModel.getVisits();
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(0, viewModelLoading);


                    // A null visit list leaves viewModelVisitsIsEmpty false, so a missing list is
                    // reported as not empty.
                    if (viewModelVisits != null) {
                        // read viewModel.visits.isEmpty()
                        viewModelVisitsIsEmpty = viewModelVisits.isEmpty();
                    }
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }

            // No mask guards this read. Bits 0x2 and 0x4 lie in both 0x6f and 0x5e, and 0x6f |
            // 0x5e equals 0x7f, so refreshing and failed are always needed once this block is
            // entered.
            if (viewModel != null) {
                // read viewModel.refresh
                viewModelRefresh = viewModel.refreshing;
                // read viewModel.error
                viewModelError = viewModel.failed;
            }
            updateRegistration(1, viewModelRefresh);
            updateRegistration(2, viewModelError);


            if (viewModelRefresh != null) {
                // read viewModel.refresh.get()
                viewModelRefreshGet = viewModelRefresh.get();
            }
            if (viewModelError != null) {
                // read viewModel.error.get()
                viewModelErrorGet = viewModelError.get();
            }
            // Marks which side of the failed check was taken: 0x100 for true and 0x80 for false.
            // These bits lie above 0x7f and live only in this pass's local copy, never in
            // mDirtyFlags.
            if ((dirtyFlags & 0x6fL) != 0) {
                // record which branch of the conditional on viewModel.error is taken
                dirtyFlags |= viewModelErrorGet ? 0x100L : 0x80L;
            }
            // 0x5e leaves out 0x1 and 0x20, so a loading change or property 40 does not re-read
            // the empty flag.
            if ((dirtyFlags & 0x5eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.empty
                        viewModelEmpty = viewModel.empty;
                    }
                    updateRegistration(4, viewModelEmpty);


                    if (viewModelEmpty != null) {
                        // read viewModel.empty.get()
                        viewModelEmptyGet = viewModelEmpty.get();
                    }
            }
        }
        // True only when failed is true and the list is non-null and empty. Example: failed true
        // with zero visits gives true; failed true with three visits, or failed false with any
        // list, gives false.
        boolean viewModelErrorVisitsIsEmpty = (dirtyFlags & 0x6fL) != 0 ? (viewModelErrorGet ? viewModelVisitsIsEmpty : false) : false;
        if ((dirtyFlags & 0x6fL) != 0) {

            // Argument order is loading, failed-and-empty, refreshing, list-is-empty, and a fixed
            // null.
            KXStatusView.updateStatus(this.statusView, viewModelLoadingGet, viewModelErrorVisitsIsEmpty, viewModelRefreshGet, viewModelVisitsIsEmpty, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            StoreVisitBindings.setListVisits(this.recyclerView, viewModelVisits);
        }
        // Example: the empty flag firing sets 0x10. Only 0x5e contains that bit, so just
        // updateState runs, with empty, failed and refreshing.
        if ((dirtyFlags & 0x5eL) != 0) {

            LuffyRecyclerView.updateState(this.recyclerView, viewModelEmptyGet, viewModelErrorGet, viewModelRefreshGet);
        }
    }

}
