/*
 * Binds a store-address view model to a pull-to-refresh recycler list: the addresses plus
 * refreshing, load-more and error state. Four observables from the view model and the view model
 * itself feed bits into mDirtyFlags. executeBindings splits them into a list group (0x29) and a
 * state group (0x3e), reads and re-registers only the observables of the groups that were hit,
 * then calls setAddresses and updateRecyclerStateWithFlag. The address list is itself observed in
 * slot 0, so changes to its contents also lead back to setAddresses.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import store.presenter.StoreAddressListViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.StoreAddress;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class StoreAddressBinding extends PtrListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title bar takes slot 2 of the bindings array and is not bound to any value.
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    // views
    private final LinearLayout mRoot;

    /**
     * Bits: 0x1 address list content, 0x2 loadingMore, 0x4 exception, 0x8 view model replaced,
     * 0x10 refreshing, 0x20 invalidate all.
     */
    private long mDirtyFlags = -1L;

    public StoreAddressBinding(DataBindingComponent bindingComponent, View view) {
        // 3 slots: root at 0, list at 1, title bar at 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(StoreAddressListViewModel viewModel) {
        // Slot 3 listens on the view model; its handler reacts only to field id 0.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in both 0x29 and 0x3e, so a new view model refreshes the addresses and the
            // list state.
            mDirtyFlags |= 0x8L;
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
        boolean loadingFlag = false;

        ObservableList<StoreAddress> viewModelAddressList = null;
        com.telveto.salesman.network.bean.ApiException errorState = null;
        StoreAddressListViewModel viewModel = this.viewModel;
        boolean refreshing = false;

        ObservableBoolean viewModelLoading = null;
        ObservableField<com.telveto.salesman.network.bean.ApiException> viewModelErrorState = null;
        ObservableBoolean viewModelRefreshing = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 = 0x20 | 0x08 | 0x01: the addresses are re-read on invalidateAll, a new view
            // model or a content change.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addressList
                        viewModelAddressList = viewModel.addressList;
                    }
                    // Registering the list itself makes adds, removes and replacements come back
                    // through slot 0, which the library reports as field id 0.
                    updateRegistration(0, viewModelAddressList);
            }
            // 0x3e leaves out 0x1, so a change in the list contents does not recompute the
            // recycler state.
            if ((dirtyFlags & 0x3eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoading = viewModel.loadingMore;
                        // read viewModel.exception
                        viewModelErrorState = viewModel.exception;
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(1, viewModelLoading);
                    updateRegistration(2, viewModelErrorState);
                    updateRegistration(4, viewModelRefreshing);



                    // A null observable leaves the default: false for the flags, null for the
                    // error.
                    if (viewModelLoading != null) {
                        // read viewModel.loadingMore.get()
                        loadingFlag = viewModelLoading.get();
                    }
                    if (viewModelErrorState != null) {
                        // read viewModel.exception.get()
                        errorState = viewModelErrorState.get();
                    }
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        refreshing = viewModelRefreshing.get();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Receives null when the view model is null.
            StoreAddressListViewModel.setAddresses(this.listView, viewModelAddressList);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            // Arguments go in the order refreshing, error, loading-more, all from this pass's
            // snapshot.
            BaseListViewModel.updateRecyclerStateWithFlag(this.listView, refreshing, errorState, loadingFlag);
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
                // 0x20 is in both group masks, so this single bit forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    private StoreAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 listener slots (0–4), matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (PtrLuffyRecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.listView.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStoreAddress((ObservableList<StoreAddress>) object, fieldId);
            case 1 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeErrorState((ObservableField<com.telveto.salesman.network.bean.ApiException>) object, fieldId);
            case 3 :
                return onChangeViewModel((StoreAddressListViewModel) object, fieldId);
            case 4 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStoreAddress(ObservableList<StoreAddress> object, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the list contents as changed; any other id returns false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeErrorState(ObservableField<com.telveto.salesman.network.bean.ApiException> object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(StoreAddressListViewModel object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
}
