/*
 * Concrete binding for a list screen: a status view, a recycler view and a title bar under a
 * RelativeLayout. The view model given to setViewModel is local field 4. executeBindings pulls its
 * failed, loading, empty, loading5 and hasMore observables (fields 0, 1, 2, 3 and 5) and its
 * collection list, registering each so onFieldChange can set a dirty bit. It then feeds three
 * static adapters: one for the status view, one for the list contents and one for the recycler's
 * load state. Dirty-bit masks decide which adapters run on each pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

import app.store.visit.map.StoreCollectionViewModel2;

public class StoreCollectionBinding3 extends ListPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the title bar is found by id. Slots 0, 1 and 2 (root, recycler and status views)
        // have their layout tags cleared in the private constructor.
        sViewsWithIds.put(R.id.title_bar, 3);
    }

    // one bit per observed field; 0x80 is set by invalidateAll() to rebind everything
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public StoreCollectionBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StoreCollectionViewModel2 vm) {
        // Registering the view model as local field 4 routes its own notices to onChangeViewModel.
        // Bit 0x10 is in the status, list and load-state masks, so the next pass refreshes all
        // three adapters.
        updateRegistration(4, vm);
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so a change during this pass sets new bits
        // and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        StoreCollectionViewModel2 vm = this.viewModel;
        ObservableBoolean statusFlag = null;
        boolean statusFlagU = false;
        boolean refreshFlagU = false;
        boolean clearFlagU = false;
        ObservableBoolean clearFlag = null;
        boolean collectionsEmpty = false;
        boolean loadingFlagU = false;
        boolean errorFlagU = false;
        ObservableBoolean errorFlag = null;
        ObservableBoolean refreshFlag = null;
        List<StoreCollection> collections = null;
        ObservableBoolean loadingFlag = null;
        // Bits: 0x1 failed, 0x2 loading, 0x4 empty, 0x8 loading5, 0x10 view model, 0x20 hasMore,
        // 0x40 view model property 57, 0x80 invalidateAll. 0x100 to 0x800 exist only in this local
        // copy.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xdf is every source bit except hasMore, so the status view is rebound on any change
            // except a hasMore change.
            if ((dirtyFlags & 0xdfL) != 0) {
                if (vm != null) {
                    statusFlag = vm.failed;
                    collections = vm.getCollections();
                }
                updateRegistration(0, statusFlag);

                if (statusFlag != null) {
                    statusFlagU = statusFlag.get();
                }

                // A null list counts as not empty, so with no collections yet the loading5 path
                // below is still taken.
                collectionsEmpty = collections != null ? collections.isEmpty() : false;
                if ((dirtyFlags & 0xdfL) != 0) {
                    // Records in the local copy whether the list was empty (0x200) or not (0x100).
                    // Only 0x100 is tested later, to decide whether loading5 is read.
                    if (collectionsEmpty) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }

            // loading and empty are read on every pass with any dirty bit, since both the status
            // view and the load-state adapter use them.
            if (vm != null) {
                clearFlag = vm.loading;
                refreshFlag = vm.empty;
            }
            updateRegistration(1, clearFlag);
            updateRegistration(2, refreshFlag);

            if (clearFlag != null) {
                clearFlagU = clearFlag.get();
            }
            if (refreshFlag != null) {
                refreshFlagU = refreshFlag.get();
            }
            if ((dirtyFlags & 0xdfL) != 0) {
                if (refreshFlagU) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }

            // 0xb6 covers loading, empty, view model, hasMore and invalidateAll, the inputs of the
            // load-state adapter, which receives hasMore, empty and loading in that order.
            if ((dirtyFlags & 0xb6L) != 0) {
                if (vm != null) {
                    errorFlag = vm.hasMore;
                }
                updateRegistration(5, errorFlag);

                if (errorFlag != null) {
                    errorFlagU = errorFlag.get();
                }
            }
        }
        // the loading flag only matters while the list is not empty
        if ((dirtyFlags & 0x100L) != 0) {
            if (vm != null) {
                loadingFlag = vm.loading5;
            }
            updateRegistration(3, loadingFlag);

            if (loadingFlag != null) {
                loadingFlagU = loadingFlag.get();
            }
        }

        // Example: empty true with an empty list gives emptyWhileRefreshing true and
        // emptyOrLoading true. With three collections, emptyWhileRefreshing is false and loading5
        // alone decides emptyOrLoading.
        boolean emptyWhileRefreshing = false;
        boolean emptyOrLoading = false;
        if ((dirtyFlags & 0xdfL) != 0) {
            emptyWhileRefreshing = refreshFlagU ? collectionsEmpty : false;
            emptyOrLoading = collectionsEmpty ? true : loadingFlagU;
        }

        // Example: a loading5 change (0x8) with a non-empty list. 0x8 & 0xdf sets 0x100, so
        // loading5 is read and the status view rebinds. 0x8 & 0xd0 and 0x8 & 0xb6 are both zero,
        // so neither recycler adapter runs.
        if ((dirtyFlags & 0xdfL) != 0) {
            KXStatusView.bindStatus(this.statusView, statusFlagU, emptyWhileRefreshing, clearFlagU, emptyOrLoading, null);
        }
        // 0xd0 is the view model, its property 57 and invalidateAll, so a change to an observable
        // flag alone leaves the bound list untouched.
        if ((dirtyFlags & 0xd0L) != 0) {
            StoreCollectionViewModel2.bindCollections(this.recyclerView, collections);
        }
        if ((dirtyFlags & 0xb6L) != 0) {
            LuffyRecyclerView.updateState(this.recyclerView, errorFlagU, refreshFlagU, clearFlagU);
        }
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
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private StoreCollectionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Six local fields match the ids 0 to 5 used by updateRegistration and onFieldChange.
            super(bindingComponent, root, 6
                    , (KXStatusView) bindings[2]
                    , (LuffyRecyclerView) bindings[1]
                    , (TitleBar) bindings[3]
                    );
        this.statusView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given at registration. True asks ViewDataBinding for a
        // rebind, and false drops the notice.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeClearFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRefreshFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((StoreCollectionViewModel2) object, fieldId);
            case 5 :
                return onChangeErrorFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeClearFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRefreshFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(StoreCollectionViewModel2 ViewModel, int fieldId) {
        // Field id 0 marks 0x10 and refreshes everything. Property id 57 marks 0x40, which only
        // the status and list masks include, so the load-state adapter is skipped.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
}
