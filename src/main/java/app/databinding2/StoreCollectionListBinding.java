/*
 * Binds the store collection list screen to a SurveyStoreListViewModel. It watches the view model
 * and its four ObservableBoolean fields failed, loading, refreshing and empty. On rebind it sets
 * the status view, the recycler view's list and state, and the visibility of the empty-text view.
 * Each change only sets a bit in mDirtyFlags. executeBindings takes and clears the bits and
 * refreshes the views whose bit group is set. The view model is stored in the base class's
 * presenter field, which executeBindings reads back.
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
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

import app.store.option.edit.SurveyStoreListViewModel;

/**
 * Dirty bits: 1 is failed, 2 is loading, 4 is refreshing, 8 is empty, 16 is the view model, 32 is
 * its property id 3, and 64 is a full invalidation.
 */
public class StoreCollectionListBinding extends StatusListWithTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 64 at once.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    // views that carry an id but no binding expression
    static {
        // title_bar is the only view found by id; it takes slot 4 after the tagged slots 0 to 3,
        // so mapBindings is asked for 5 entries.
        sViewsWithIds.put(R.id.title_bar, 4);
    }

    public StoreCollectionListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StoreCollectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 must match the observed slots 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
                , (KXStatusView) bindings[3]
                , (LuffyRecyclerView) bindings[2]
                , (TitleBar) bindings[4]
                , (TextView) bindings[1]
        );
        this.statusView.setTag(null);
        this.recyclerView.setTag(null);
        // The root LinearLayout has no field in the base class, so it is kept here.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.emptyTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Registers the view model as slot 4 and stores it in presenter. It then sets bit 16, which
     * lies in every mask, so every view is rebound.
     */
    @Override
    public void setViewModel(SurveyStoreListViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.presenter = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Slot numbers come from the updateRegistration calls in executeBindings: 0 holds failed, 1
     * loading, 2 refreshing, 3 empty, and 4 the view model. The handler names do not match those
     * fields, so go by the slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsRetry((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsError((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeIsEmpty((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((SurveyStoreListViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each observable handler accepts only fieldId 0 and ignores any other id.
     */
    private boolean onChangeIsLoading(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsRetry(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsError(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsEmpty(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 3 sets bit 32. That bit lies in masks 123, 114 and 112 but not 94, so the list,
     * status view and text visibility refresh, but the recycler state does not.
     */
    private boolean onChangeViewModel(SurveyStoreListViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone selects every mask, so pending bits can be overwritten.
            mDirtyFlags = 64;
        }
        requestRebind();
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

    /**
     * The bits are copied and cleared under the lock. Mask 123 (all but refreshing) drives the
     * status view, 114 the text visibility, 112 the list, and 94 the recycler state. Example:
     * refreshing flips, giving dirty 4; only mask 94 matches, so only updateState runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyStoreListViewModel viewModel = presenter;
        List<StoreCollection> viewModelUStoreCollections = null;
        ObservableBoolean viewModelIsLoading = null;
        boolean viewModelStoreCollectionsIsEmpty = false;
        boolean viewModelIsRetryU = false;
        ObservableBoolean viewModelIsRetry = null;
        ObservableBoolean viewModelIsError = null;
        ObservableBoolean viewModelIsEmpty = null;
        boolean viewModelIsLoadingU2 = false;
        boolean viewModelIsEmptyU = false;
        boolean viewModelIsErrorU = false;
        int androidDatabindingViewViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 127L) != 0) {
            if ((dirtyFlags & 123L) != 0) {
                // failed and the collection list are read only under 123. Masks 112 and 114, which
                // also use the list, are subsets of 123.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.failed;
                    // read viewModel.getStoreCollections()
                    viewModelUStoreCollections = viewModel.getStoreCollections();
                }
                updateRegistration(0, viewModelIsLoading);

                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingU2 = viewModelIsLoading.get();
                }
                // A null list leaves the isEmpty result false, so a missing list counts as
                // non-empty for both the status view and the text view.
                if (viewModelUStoreCollections != null) {
                    // read viewModel.getStoreCollections().isEmpty()
                    viewModelStoreCollectionsIsEmpty = viewModelUStoreCollections.isEmpty();
                }
            }
            // loading and empty are read whenever any bit is set. They feed setStatus, updateState
            // and the text visibility, whose masks together cover every bit.
            if (viewModel != null) {
                // read viewModel.isRetry
                viewModelIsRetry = viewModel.loading;
                // read viewModel.isEmpty
                viewModelIsEmpty = viewModel.empty;
            }
            // The observation is re-pointed on each pass, so a replaced observable keeps notifying
            // and a null one is dropped.
            updateRegistration(1, viewModelIsRetry);
            updateRegistration(3, viewModelIsEmpty);

            if (viewModelIsRetry != null) {
                // read viewModel.isRetry.get()
                viewModelIsRetryU = viewModelIsRetry.get();
            }
            if ((dirtyFlags & 114L) != 0) {
                if (viewModelIsRetryU) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if (viewModelIsEmpty != null) {
                // read viewModel.isEmpty.get()
                viewModelIsEmptyU = viewModelIsEmpty.get();
            }
            if ((dirtyFlags & 123L) != 0) {
                if (viewModelIsEmptyU) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            // refreshing is read and observed only under mask 94, since only updateState uses it.
            if ((dirtyFlags & 94L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.refreshing;
                }
                updateRegistration(2, viewModelIsError);

                if (viewModelIsError != null) {
                    // read viewModel.isError.get()
                    viewModelIsErrorU = viewModelIsError.get();
                }
            }
        }
        // Example: loading true with an empty list gives GONE. Loading true with one item, or
        // loading false, gives VISIBLE.
        if ((dirtyFlags & 114L) != 0) {
            // the text view is hidden while retry is set and the list is empty
            boolean viewModelIsRetryAndListEmpty = viewModelIsRetryU ? viewModelStoreCollectionsIsEmpty : false;
            if ((dirtyFlags & 114L) != 0) {
                if (viewModelIsRetryAndListEmpty) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            androidDatabindingViewViewGONEViewVISIBLE = viewModelIsRetryAndListEmpty ? View.GONE : View.VISIBLE;
        }
        // Evaluated only under mask 123. Example: empty true with an empty list gives true, while
        // empty true with a null list gives false.
        boolean viewModelIsEmptyAndListEmpty = (dirtyFlags & 123L) != 0 ? (viewModelIsEmptyU ? viewModelStoreCollectionsIsEmpty : false) : false;
        if ((dirtyFlags & 123L) != 0) {
            // The arguments are failed, empty-and-list-empty, loading, list-empty, and null, in
            // the order setStatus takes them.
            KXStatusView.setStatus(this.statusView, viewModelIsLoadingU2, viewModelIsEmptyAndListEmpty, viewModelIsRetryU, viewModelStoreCollectionsIsEmpty, null);
        }
        // The list is resent only for bits 16, 32 and 64. Toggling any of the four booleans does
        // not push the list again.
        if ((dirtyFlags & 112L) != 0) {
            com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter.updateCollections(this.recyclerView, viewModelUStoreCollections);
        }
        if ((dirtyFlags & 94L) != 0) {
            // The arguments are refreshing, empty and loading, in that order.
            LuffyRecyclerView.updateState(this.recyclerView, viewModelIsErrorU, viewModelIsEmptyU, viewModelIsRetryU);
        }
        if ((dirtyFlags & 114L) != 0) {
            this.emptyTextView.setVisibility(androidDatabindingViewViewGONEViewVISIBLE);
        }
    }
}
