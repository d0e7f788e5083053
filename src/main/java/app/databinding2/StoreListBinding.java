/*
 * Binds a StoreAssociateViewModel to a store-list screen made of a status view, a recycler view, a
 * list container and a text view, redrawing only what a bitmask of dirty flags says has changed.
 * The view model's failed, loading, refreshing and empty observables each hold a registration
 * slot, and so does the view model itself. When one of them notifies, onFieldChange sends the
 * change to a handler that ORs one flag into mDirtyFlags, and the base class later runs
 * executeBindings. That method takes and clears the flags under the lock, reads current values and
 * writes to a view only when that view's mask matches. setViewModel and invalidateAll are the two
 * calls that start a rebind directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.module.store.survey.view.StoreSurveyMatchAdapter;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import app.store.option.edit.StoreAssociateViewModel;

import java.util.List;

public class StoreListBinding extends StatusRecyclerBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by binding tag, mapped to their slots in the bindings
     * array: the title bar to 5 and the open-store text to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending changes, guarded by this, as flag values: 1 failed, 2 loading, 4 refreshing, 8
     * empty, 16 view model set or notified for all properties, 32 view model property 20, 64 full
     * invalidation.
     */
    private long mDirtyFlags;
    /**
     * Slot 0, the root layout; its tag is cleared but it never receives a bound value.
     */
    private final LinearLayout mEmptyContainer;
    /**
     * Slot 2; its visibility is set together with payRight's from the same computed value.
     */
    private final LinearLayout mListContainer;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.tv_open_new_store, 6);
    }

    public StoreListBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills a 7-slot array (indices 0 to 6) from the inflated tree, and the
        // private constructor casts each slot to its view type.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));

    }

    private StoreListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 5 is the number of observable registration slots, matching ids 0 through 4 used by
        // updateRegistration below.
        super(dataBindingComponent, view, 5,
                (KXStatusView) bindings[4], (LuffyRecyclerView) bindings[3],
                (TitleBar) bindings[5], (TextView) bindings[6], (TextView) bindings[1]
        );

        // -1 marks every flag as pending until invalidateAll below replaces it with the single
        // value 64.
        this.mDirtyFlags = -1L;
        this.statusView.setTag((Object) null);
        this.luffyRecyclerView.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mEmptyContainer = linearLayout;
        this.mEmptyContainer.setTag((Object) null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        this.mListContainer = linearLayout2;
        this.mListContainer.setTag((Object) null);
        this.payRight.setTag((Object) null);
        // Bound views lose their layout tags, and the root is tagged with this binding so it can
        // be found from the view.
        setRootTag(view);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a notification arriving mid-bind sets a fresh
        // flag for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StoreAssociateViewModel viewModel = this.mViewModel;
        List<StoreCollection> storeCollections;
        boolean refreshing;
        boolean emptyState;
        boolean errorState;
        boolean loadingState;
        boolean collectionsEmpty;
        // 0x7f covers every flag a handler can set; with none set, every local falls back to false
        // or null and no view is written.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x7b is every flag except 4, so a refreshing-only change skips reading failed and
            // fetching the list.
            if ((dirtyFlags & 0x7bL) != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.failed;
                    storeCollections = viewModel.getStoreCollections();
                } else {
                    loadingField = null;
                    storeCollections = null;
                }
                // Slot 0 now watches this view model's failed flag, or nothing when the view model
                // is null.
                updateRegistration(0, loadingField);
                if (loadingField != null) {
                    loadingState = loadingField.get();
                } else {
                    loadingState = false;
                }
                // A null list counts as not empty, so showEmpty and the hide rule below both stay
                // false until a list exists.
                if (storeCollections != null) {
                    collectionsEmpty = storeCollections.isEmpty();
                } else {
                    collectionsEmpty = false;
                }
            } else {
                loadingState = false;
                storeCollections = null;
                collectionsEmpty = false;
            }
            ObservableBoolean refreshingField;
            ObservableBoolean emptyField;
            // refreshing (the view model's loading flag) and emptyState are read and reregistered
            // on every pass that has any dirty bit, not only when their own bits are set.
            if (viewModel != null) {
                refreshingField = viewModel.loading;
                emptyField = viewModel.empty;
            } else {
                refreshingField = null;
                emptyField = null;
            }
            updateRegistration(1, refreshingField);
            updateRegistration(3, emptyField);
            if (refreshingField != null) {
                refreshing = refreshingField.get();
            } else {
                refreshing = false;
            }
            if ((dirtyFlags & 0x72L) != 0L) {
                dirtyFlags |= refreshing ? 4096L : 2048L;
            }
            if (emptyField != null) {
                emptyState = emptyField.get();
            } else {
                emptyState = false;
            }
            if ((dirtyFlags & 0x7bL) != 0L) {
                dirtyFlags |= emptyState ? 1024L : 512L;
            }
            // 0x5e holds flags 2, 4, 8, 16 and 64, so a change to failed (1) or property 20 (32)
            // alone does not reread the refreshing flag.
            if ((dirtyFlags & 0x5eL) != 0L) {
                ObservableBoolean errorField;
                if (viewModel != null) {
                    errorField = viewModel.refreshing;
                } else {
                    errorField = null;
                }
                updateRegistration(2, errorField);
                if (errorField != null) {
                    errorState = errorField.get();
                } else {
                    errorState = false;
                }
            } else {
                errorState = false;
            }
        } else {
            errorState = false;
            storeCollections = null;
            refreshing = false;
            emptyState = false;
            loadingState = false;
            collectionsEmpty = false;
        }
        // Example: empty true with an empty list gives true; empty true with a null list gives
        // false because collectionsEmpty defaulted to false.
        boolean showEmpty = (dirtyFlags & 0x7bL) != 0L ? emptyState ? collectionsEmpty : false : false;
        long refreshingFlags = dirtyFlags & 0x72L;
        int visibility;
        // 0x72 lies inside 0x7b, so whenever this runs collectionsEmpty was read during the same
        // pass.
        if (refreshingFlags != 0L) {
            // an empty list that is refreshing hides the list container and the right text
            boolean hideList;
            if (refreshing) {
                hideList = collectionsEmpty;
            } else {
                hideList = false;
            }
            if (refreshingFlags != 0L) {
                dirtyFlags |= hideList ? 256L : 128L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            visibility = hideList ? 8 : 0;
        } else {
            visibility = 0;
        }
        // Example: a change to failed alone leaves flags at 1, which passes only this mask, so the
        // status view is the only view rebound.
        if ((dirtyFlags & 0x7bL) != 0L) {
            KXStatusView.bindStatus(this.statusView, loadingState, showEmpty, refreshing, collectionsEmpty, null);
        }
        // Only a new view model, property 20 or a full invalidation hands the list to the adapter;
        // a change to one of the four flags does not.
        if ((dirtyFlags & 0x70L) != 0L) {
            StoreSurveyMatchAdapter.updateCollections(this.luffyRecyclerView, storeCollections);
        }
        if ((dirtyFlags & 0x5eL) != 0L) {
            // A change to refreshing alone (flags 4) reaches only this call, since 4 is outside
            // 0x7b, 0x72 and 0x70.
            LuffyRecyclerView.updateState(this.luffyRecyclerView, errorState, emptyState, refreshing);
        }
        if ((dirtyFlags & 0x72L) != 0L) {
            this.mListContainer.setVisibility(visibility);
            this.payRight.setVisibility(visibility);
        }
    }

    /**
     * Slot 0 handler: property id 0 marks value 1; any other id returns false, so no rebind is
     * requested for it.
     */
    private boolean onChangeLoadingState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler: marks value 2, which passes the status, recycler-state and visibility masks.
     */
    private boolean onChangeRefreshing(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler: marks value 4, which reaches only LuffyRecyclerView.updateState.
     */
    private boolean onChangeErrorState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler: marks value 8, which reaches the status view and recycler state but not the
     * container visibility.
     */
    private boolean onChangeEmptyState(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is the view model itself: id 0 marks 16 as setViewModel does, id 20 marks 32, and
     * both pass 0x70 so the store list is handed to the adapter again.
     */
    private boolean onChangeStoreList(StoreAssociateViewModel storeAssociateViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (i == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(StoreAssociateViewModel storeAssociateViewModel) {
        // Registering before storing puts this view model in slot 4 and drops the listener on any
        // previous one.
        updateRegistration(4, storeAssociateViewModel);
        this.mViewModel = storeAssociateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Property id 27 is announced to observers of this binding before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set flag counts as pending, including the -1 held before the first
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since value 64 alone passes every mask in executeBindings.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The first argument is the registration slot: 0 failed, 1 loading, 2 refreshing, 3 empty,
        // 4 the view model; any other slot reports no change.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return false;
                        }
                        return onChangeStoreList((StoreAssociateViewModel) obj, i2);
                    }
                    return onChangeEmptyState((ObservableBoolean) obj, i2);
                }
                return onChangeErrorState((ObservableBoolean) obj, i2);
            }
            return onChangeRefreshing((ObservableBoolean) obj, i2);
        }
        return onChangeLoadingState((ObservableBoolean) obj, i2);
    }
}
