/*
 * Drives a store collection screen from a RalvoViaListViewModel. Its failed, loading, empty and
 * refreshing flags and its store collection list feed a status view and a LuffyRecyclerView. Each
 * watched change or new view model sets a bit in dirtyFlags, and executeBindings re-reads only
 * what the bits select. It then calls three static adapters: bindStatus for the status view,
 * bindStoreList for the list contents and updateState for the refresh state. Besides the slot
 * bits, 0x20 marks a property notification from the view model and 0x40 comes from invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ralvovia.viewmodel.RalvoViaListViewModel;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

/**
 * Binds a RalvoViaListViewModel to a status view and a recycler view. Observed slots are 0
 * failed, 1 loading, 2 empty, 3 the view model and 4 refreshing. They set bits 0x1, 0x2, 0x4, 0x8
 * and 0x10 of dirtyFlags.
 */
public class StoreCollectionBinding4 extends StatusListBinding4 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Every access is guarded by synchronized(this). The constructor's invalidateAll replaces the
     * initial -1 with 0x40.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public StoreCollectionBinding4(DataBindingComponent bindingComponent, View view) {
        // Three tagged views: the root at index 0, the recycler view at 1 and the status view at
        // 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private StoreCollectionBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five observable slots. The status view and the recycler view are handed to the
        // superclass.
        super(bindingComponent, view, 5
                , (KXStatusView) bindings[2]
                , (LuffyRecyclerView) bindings[1]
        );
        this.statusView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = ((RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        // Links the root view to this binding, then schedules the first full pass.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change during the pass leads to another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final RalvoViaListViewModel viewModel = this.viewModel;
        List<StoreCollection> viewModelStoreCollections = null;
        ObservableBoolean failedEleFnFailedFlag = null;
        boolean failedEleFnFailed = false;
        ObservableBoolean loadingEleFnLoadingFlag = null;
        boolean viewModelLoading = false;
        boolean viewModelEmpty = false;
        ObservableBoolean emptyEleFnEmptyFlag = null;
        boolean emptyEleFnEmpty = false;
        boolean emptyEleViewModelStoreCollectionsEmptyStoreCollections = false;
        ObservableBoolean refreshingEleFnRefreshingFlag = null;
        boolean viewModelRefreshing = false;

        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x6f leaves out only 0x10, so a refreshing change alone does not re-read failed
            // or the list.
            if ((dirtyFlags & 0x6fL) != 0) {

                    if (viewModel != null) {
                        // read failed
                        failedEleFnFailedFlag = viewModel.failed;
                        // read storeCollections
                        viewModelStoreCollections = viewModel.getStoreCollections();
                    }
                    updateRegistration(0, failedEleFnFailedFlag);
                    if (failedEleFnFailedFlag != null) {
                        failedEleFnFailed = failedEleFnFailedFlag.get();
                    }
                    // A null list leaves the list-empty result false, so a missing list is not
                    // treated as empty. For example, the empty flag true with a null list gives
                    // viewModelEmpty false.
                    if (viewModelStoreCollections != null) {
                        emptyEleViewModelStoreCollectionsEmptyStoreCollections = viewModelStoreCollections.isEmpty();
                    }
            }

                    // Loading and empty are re-read for any bit. Slots 1 and 2 follow the view
                    // model's current flags, or drop their listeners when the flags are null.
                    if (viewModel != null) {
                        // read loading
                        loadingEleFnLoadingFlag = viewModel.loading;
                        // read empty
                        emptyEleFnEmptyFlag = viewModel.empty;
                    }
                    updateRegistration(1, loadingEleFnLoadingFlag);
                    updateRegistration(2, emptyEleFnEmptyFlag);
                    if (loadingEleFnLoadingFlag != null) {
                        viewModelLoading = loadingEleFnLoadingFlag.get();
                    }
                    if (emptyEleFnEmptyFlag != null) {
                        emptyEleFnEmpty = emptyEleFnEmptyFlag.get();
                    }
                if((dirtyFlags & 0x6fL) != 0) {
                    if(emptyEleFnEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

            // Mask 0x5e covers every bit except 0x1 and 0x20, so a failed change or a view model
            // property notification leaves the refresh state alone.
            if ((dirtyFlags & 0x5eL) != 0) {

                    // read refreshing
                    if (viewModel != null) {
                        refreshingEleFnRefreshingFlag = viewModel.refreshing;
                    }
                    updateRegistration(4, refreshingEleFnRefreshingFlag);
                    if (refreshingEleFnRefreshingFlag != null) {
                        viewModelRefreshing = refreshingEleFnRefreshingFlag.get();
                    }
            }
        }
        if ((dirtyFlags & 0x6fL) != 0) {
            // the list only counts as empty while the empty flag is set
            viewModelEmpty = emptyEleFnEmpty ? emptyEleViewModelStoreCollectionsEmptyStoreCollections : false;

            // The status view receives failed, the combined empty value, loading and the raw
            // list-empty result. The last argument is null.
            KXStatusView.bindStatus(this.statusView, failedEleFnFailed, viewModelEmpty, viewModelLoading, emptyEleViewModelStoreCollectionsEmptyStoreCollections, null);
        }
        // Mask 0x68 means only a new view model (0x8), its property notification (0x20) or a full
        // refresh (0x40) re-sends the list. Flag changes do not.
        if ((dirtyFlags & 0x68L) != 0) {

            RalvoViaListViewModel.bindStoreList(this.recyclerView, viewModelStoreCollections);
        }
        if ((dirtyFlags & 0x5eL) != 0) {

            // Example: only refreshing changes, so dirtyFlags is 0x10. It misses 0x6f and 0x68, so
            // this is the only adapter called, with loading, empty and refreshing freshly read.
            LuffyRecyclerView.updateState(this.recyclerView, viewModelRefreshing, emptyEleFnEmpty, viewModelLoading);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 outright. It is in all four masks (0x7f, 0x6f, 0x68, 0x5e), so every
            // value is re-read and every adapter runs.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFailedState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmptyState((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((RalvoViaListViewModel) object, fieldId);
            case 4 :
                return onChangeRefreshState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailedState(ObservableBoolean FailedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(ObservableBoolean EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RalvoViaListViewModel ViewModel, int fieldId) {
        // Field id 0 is a change of the whole view model. Id 44 sets 0x20, which re-reads failed
        // and the list and refreshes the status view and the list, but not the refresh state.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshState(ObservableBoolean RefreshState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RalvoViaListViewModel viewModel) {
        // Registering slot 3 routes the view model's own notifications to onChangeViewModel; a
        // null argument drops that listener. Bit 0x8 is in every mask, so a new view model
        // refreshes everything.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
