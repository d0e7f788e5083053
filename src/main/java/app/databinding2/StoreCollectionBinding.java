/*
 * Binds a store-collection list screen to a StoreCollectionListViewModel: a status view, a
 * recycler view and an action TextView follow the view model's failed, loading, refreshing and
 * empty flags and its collection list. The flags and the view model each take one registration
 * slot (0 to 4) and one dirty bit (0x1 to 0x10). A change notification sets the bit, and the next
 * executeBindings reads only the values whose masks match the pending bits and updates only the
 * views those values feed. Bit 0x20 marks view model property 56 and 0x40 marks a full
 * invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.store.option.edit.StoreCollectionListViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class StoreCollectionBinding extends StatusRecyclerBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
    }

    // views
    private final LinearLayout rootLayout;

    // 标记
    private long mDirtyFlags = -1;

    public StoreCollectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StoreCollectionListViewModel viewModel) {
        // Unlike the flags, the view model itself is observed, in slot 4, so its own property
        // notifications reach onChangeViewModel.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreCollectionListViewModel viewModel = this.mViewModel;

        ObservableBoolean loading = null;
        List<StoreCollection> storeCollections = null;

        boolean loadingGet = false;
        ObservableBoolean empty = null;

        boolean emptyGet = false;
        ObservableBoolean refreshing = null;

        boolean refreshingGet = false;
        boolean android_R_bool_isEmpty = false;

        boolean emptyGetAndAndroid_R_bool_isEmptyGet = false;
        ObservableBoolean error = null;

        boolean errorGet = false;
        // 0x7f spans every change bit. Example: if only refreshing changed (0x4), the 0x7b and
        // 0x70 checks fail, so the list is not read and neither bindStatus nor updateCollections
        // runs. 0x5e still matches, so only LuffyRecyclerView.updateState is called.
        if ((dirtyFlags & 0x7f) != 0) {

            // 0x7b is every bit except refreshing, so the list and the failed flag are re-read
            // whenever anything other than refreshing changed.
            if ((dirtyFlags & 0x7b) != 0) {
                if (viewModel != null) {
                    storeCollections = viewModel.getStoreCollections();
                    error = viewModel.failed;
                }
                updateRegistration(0, error);

                if (storeCollections != null) {
                    android_R_bool_isEmpty = storeCollections.isEmpty();
                }
                if (error != null) {
                    errorGet = error.get();
                }
            }
            // loading and empty are read and re-registered on any change because tvAction,
            // bindStatus and updateState each take one or both of them.
            if (viewModel != null) {
                loading = viewModel.loading;
                empty = viewModel.empty;
            }
            updateRegistration(1, loading);
            updateRegistration(3, empty);

            if (loading != null) {
                loadingGet = loading.get();
            }
            if ((dirtyFlags & 0x72) != 0) {
                if (loadingGet) {
                    dirtyFlags |= 0x400;
                } else {
                    dirtyFlags |= 0x200;
                }
            }
            if (empty != null) {
                emptyGet = empty.get();
            }
            if ((dirtyFlags & 0x7b) != 0) {
                if (emptyGet) {
                    dirtyFlags |= 0x100;
                } else {
                    dirtyFlags |= 0x80;
                }
            }
            if ((dirtyFlags & 0x5e) != 0) {
                if (viewModel != null) {
                    refreshing = viewModel.refreshing;
                }
                updateRegistration(2, refreshing);

                if (refreshing != null) {
                    refreshingGet = refreshing.get();
                }
            }
        }

        int tvActionVisibility = 0;
        boolean loadingGetAndAndroid_R_bool_isEmptyGet = false;
        if ((dirtyFlags & 0x7b) != 0) {
            // The status view's empty input is true only when the empty flag is set and the list
            // is non-null and empty; a null list leaves it false.
            emptyGetAndAndroid_R_bool_isEmptyGet = (emptyGet) ? android_R_bool_isEmpty : false;
        }
        if ((dirtyFlags & 0x72) != 0) {
            if (loadingGet) {
                loadingGetAndAndroid_R_bool_isEmptyGet = android_R_bool_isEmpty;
            }
            if ((dirtyFlags & 0x72) != 0) {
                if (loadingGetAndAndroid_R_bool_isEmptyGet) {
                    dirtyFlags |= 0x1000;
                } else {
                    dirtyFlags |= 0x800;
                }
            }
            // the action is hidden while loading with an empty list
            tvActionVisibility = (loadingGetAndAndroid_R_bool_isEmptyGet) ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x7b) != 0) {
            // bindStatus receives failed, the combined empty value, loading, the list's isEmpty
            // result and null. It runs for every change except one that touches refreshing alone.
            com.telveto.salesman.ui.status.KXStatusView.bindStatus(this.statusView,
                    errorGet, emptyGetAndAndroid_R_bool_isEmptyGet, loadingGet,
                    android_R_bool_isEmpty,
                    null);
        }
        if ((dirtyFlags & 0x70) != 0) {
            // The list goes to the adapter only on a new view model, a property-56 change or an
            // invalidation, not on flag changes; a null list is passed through as it is.
            com.telveto.salesman.module.store.collection.view.StoreCollectionAdapter.updateCollections(this.recyclerView, storeCollections);
        }
        if ((dirtyFlags & 0x5e) != 0) {
            // The recycler state follows refreshing, empty and loading. It is skipped when only
            // the failed flag or property 56 changed, since 0x5e lacks 0x1 and 0x20.
            com.telveto.salesman.ui.luffy.view.LuffyRecyclerView.updateState(this.recyclerView,
                    refreshingGet, emptyGet, loadingGet);
        }

        if ((dirtyFlags & 0x72) != 0) {
            this.tvAction.setVisibility(tvActionVisibility);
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
            // This replaces the mask with 0x40, which every mask in executeBindings includes, so
            // the pass requested from the constructor updates every view.
            mDirtyFlags = 0X40L;
        }
        requestRebind();
    }

    private StoreCollectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed slots, 0 to 4, that onFieldChange dispatches.
        super(bindingComponent, root, 5, (KXStatusView) bindings[3]
                , (LuffyRecyclerView) bindings[2], (TitleBar) bindings[4]
                , (TextView) bindings[1]
        );
        this.statusView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAction.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is failed, 1 loading, 2
        // refreshing, 3 empty and 4 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeErrorFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeRefreshingFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeEmptyFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((StoreCollectionListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorFlag(ObservableBoolean errorFlag, int fieldId) {
        // fieldId 0: every property changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean loadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshingFlag(ObservableBoolean refreshingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyFlag(ObservableBoolean emptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StoreCollectionListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

}
