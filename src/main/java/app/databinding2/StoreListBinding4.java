/*
 * Binds a StoreBoardStoreListViewModel to a store list page. The recycler view gets the store list
 * and its refresh, empty and loading state, a status view shows error, empty and loading, and the
 * title bar text comes from the model's emptyText. Observable callbacks and setViewModel OR bits
 * into dirtyFlags under the lock. executeBindings snapshots and clears them, re-reading only the
 * observables whose outputs are marked. The bits are 0x1 emptyText, 0x2 failed, 0x4 loading, 0x8
 * empty, 0x10 the model, 0x20 refreshing, 0x40 the store-list id and 0x80 a full pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

import store.board.viewmodel.StoreBoardStoreListViewModel;

public class StoreListBinding4 extends FilterListPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; mapBindings fills all four slots from the root and the tagged
        // views.
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public StoreListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoreListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches slots 0 to 5 in onFieldChange; FilterListPageBinding holds the statusView,
        // recyclerView and titleBar fields used below.
        super(bindingComponent, root, 6
                , (KXStatusView) bindings[3]
                , (LuffyRecyclerView) bindings[2]
                , (TitleBar) bindings[1]
        );
        this.statusView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this alone selects every
                // branch.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 emptyText, 1 failed, 2 loading, 3 empty, 4 the model, 5 refreshing.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onErrorChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onEmptyChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelFieldChanged((StoreBoardStoreListViewModel) object, fieldId);
            case 5 :
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(ObservableBoolean error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyChanged(ObservableBoolean empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides a whole-model change, only id 31 is tracked. It sets 0x40, which reaches the status
     * view and the store list but not the title or the recycler state.
     */
    private boolean onViewModelFieldChanged(StoreBoardStoreListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // store list property changed
        else if (fieldId == 31) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StoreBoardStoreListViewModel viewModel) {
        // Registering slot 4 first moves the listener to the new model, so its store-list
        // notifications arrive here.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock keeps changes made during this pass for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<StoreCollection> viewModelStoreList = null;
        StoreBoardStoreListViewModel viewModel = this.viewModel;
        boolean observableError = false;
        java.lang.String title = null;
        boolean observableRefreshing = false;
        boolean observableEmpty = false;
        boolean observableLoading = false;
        boolean storeListEmpty = false;
        long statusDirty = 0;

        if ((dirtyFlags & 0xffL) != 0) {
            // statusDirty keeps the bits that feed the status view: failed, loading, empty, the
            // model, the store list and a full pass.
            statusDirty = dirtyFlags & 0xdeL;
            if (statusDirty != 0) {
                ObservableBoolean errorField = null;
                if (viewModel != null) {
                    // This is the only place the store list is fetched, and the list binding's
                    // mask 0xd0 lies inside 0xde, so the list is fetched whenever it is bound. A
                    // null list leaves storeListEmpty false.
                    viewModelStoreList = viewModel.getStoreList();
                    errorField = viewModel.failed;
                }
                updateRegistration(1, errorField);
                if (viewModelStoreList != null) {
                    storeListEmpty = viewModelStoreList.isEmpty();
                }
                if (errorField != null) {
                    observableError = errorField.get();
                }
            }
            // 0x91 means emptyText, the model or a full pass; a null model or field leaves the
            // title null.
            if ((dirtyFlags & 0x91L) != 0) {
                ObservableField<String> titleField = null;
                if (viewModel != null) {
                    titleField = viewModel.emptyText;
                }
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
            // Loading and empty feed both the status view and the recycler state, so any bit
            // except the title's re-reads them.
            if ((dirtyFlags & 0xfeL) != 0) {
                ObservableBoolean loadingField = null;
                ObservableBoolean emptyField = null;
                if (viewModel != null) {
                    loadingField = viewModel.loading;
                    emptyField = viewModel.empty;
                }
                updateRegistration(2, loadingField);
                updateRegistration(3, emptyField);
                if (loadingField != null) {
                    observableLoading = loadingField.get();
                }
                if (emptyField != null) {
                    observableEmpty = emptyField.get();
                }
                if (statusDirty != 0) {
                    if(observableEmpty) {
                            dirtyFlags |= 512L;
                        } else {
                            dirtyFlags |= 256L;
                        }
                }
            }
            // Changes to failed or to the store list do not reach this block or the recycler
            // state.
            if ((dirtyFlags & 0xbcL) != 0) {
                ObservableBoolean refreshingField = null;
                if (viewModel != null) {
                    refreshingField = viewModel.refreshing;
                }
                updateRegistration(5, refreshingField);
                if (refreshingField != null) {
                    observableRefreshing = refreshingField.get();
                }
            }
        }
        // The bits ORed in above, 256 and 512, lie outside 0xde, so this value is unchanged.
        statusDirty = dirtyFlags & 0xdeL;
        // the empty state only shows once the list is known to be empty
        boolean showEmpty = statusDirty != 0 && observableEmpty ? storeListEmpty : false;
        if (statusDirty != 0) {
            // showEmpty groups as (statusDirty != 0 && observableEmpty) ? storeListEmpty : false.
            // Example: empty true with a null or non-empty list gives false. The last argument is
            // always null.
            KXStatusView.bindStatus(this.statusView, observableError, showEmpty, observableLoading, storeListEmpty, null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Receives null when no model is set, since the list is then never fetched.
            StoreBoardStoreListViewModel.bindStoreList(this.recyclerView, viewModelStoreList);
        }
        if ((dirtyFlags & 0xbcL) != 0) {
            // A refreshing change alone reaches only this call.
            LuffyRecyclerView.updateState(this.recyclerView, observableRefreshing, observableEmpty, observableLoading);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Passes a null title when the model or emptyText is null.
            this.titleBar.setTitleText(title);
        }
    }
}
