/*
 * Binds a store selection search screen. It watches the presenter's loadingMore, exception and
 * refreshing observables and pushes them, along with the store list, into the pull-to-refresh
 * recycler view. onFieldChange maps each change to a bit of mDirtyFlags, and executeBindings takes
 * the bits, re-reads the matching groups and calls the two static helpers. Bit 0x20 is a full
 * refresh that both masks include. The store list itself is not observed; it is re-read only when
 * the presenter is set or reports property 49.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.Store;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import app.ui.filter.select.StoreSelectViewModel;

import java.util.List;

public class StoreSearchBinding extends SearchListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        // Slots 2 to 7 hold views looked up by id only; slots 0 and 1, the search layout and the
        // recycler view, receive bound values.
        sViewsWithIds.put(R.id.rl_serach, 3);
        sViewsWithIds.put(R.id.et_search_store, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.iv_clear_store, 6);
        sViewsWithIds.put(R.id.v_search_line, 7);
    }

    // one bit per observed field (and the view model) whose bound views need refreshing
    private long mDirtyFlags = -1L;

    public StoreSearchBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private StoreSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, 0 through 3.
        super(bindingComponent, root, 4
                , (EditText) bindings[4]
                , (ImageView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (PtrLuffyRecyclerView) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TitleBar) bindings[2]
                , (View) bindings[7]
        );
        this.searchLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in both masks of executeBindings, so setting it alone redoes the whole pass.
            mDirtyFlags = 32;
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow executeBindings: 0 loadingMore, 1 exception, 2 presenter, 3 refreshing.
        switch (localFieldId) {
            case 0:
                return onChangeStoreFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeErrorObservable((ObservableField<ApiException>) object, fieldId);
            case 2:
                return onChangeViewModel((StoreSelectViewModel) object, fieldId);
            case 3:
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStoreFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorObservable(ObservableField<ApiException> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StoreSelectViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing under the lock means changes made during this pass set new bits and schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Store> storeList = null;
        ObservableBoolean loadingMore = null;
        ObservableField<ApiException> errorObservable = null;
        ObservableBoolean loadingFlag = null;
        StoreSelectViewModel viewModel = presenter;
        boolean loadingMoreGet = false;
        boolean loadingFlagGet = false;
        ApiException errorObservableGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x2f covers loadingMore (0x1), exception (0x2), presenter (0x4), refreshing (0x8)
            // and full refresh (0x20).
            if ((dirtyFlags & 0x2fL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingMore
                    loadingMore = viewModel.loadingMore;
                    // read viewModel.exception
                    errorObservable = viewModel.exception;
                    // read viewModel.refreshing
                    loadingFlag = viewModel.refreshing;
                }

                // With no presenter, all three registrations receive null and drop their old
                // listeners.
                updateRegistration(0, loadingMore);
                updateRegistration(1, errorObservable);
                updateRegistration(3, loadingFlag);

                if (loadingMore != null) {
                    loadingMoreGet = loadingMore.get();
                }
                if (errorObservable != null) {
                    errorObservableGet = errorObservable.get();
                }
                if (loadingFlag != null) {
                    loadingFlagGet = loadingFlag.get();
                }
            }
            // 0x34 covers presenter (0x4), property 49 (0x10) and full refresh.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.storeList
                    storeList = viewModel.getStoreList();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes null when there is no presenter.
            StoreSelectViewModel.bindStores(this.recyclerView, storeList);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            // When the presenter or an observable is missing, these values default to false, null
            // and false.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, loadingFlagGet, errorObservableGet, loadingMoreGet);
        }
    }

    @Override
    public void setPresenter(StoreSelectViewModel presenter) {
        // Flags 0x4, which both masks include, so a new presenter refreshes both the list and the
        // recycler state.
        updateRegistration(2, presenter);
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
