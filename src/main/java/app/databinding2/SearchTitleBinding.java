/*
 * Concrete binding for a list screen: a pull-to-refresh recycler view under a title bar with back
 * and scan buttons and a search view. The BillListViewModel passed to setViewModel is registered
 * as local field 2. executeBindings reads the view model's loadingMore, exception and refreshing
 * observables (fields 0, 1 and 3) and its bill list. onFieldChange sets one dirty bit per source.
 * executeBindings takes and clears those bits under the lock, then pushes the bills and the
 * refresh state onto the recycler view through two static adapters.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.KXSearchView;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

import app.bill.viewmodel.BillListViewModel;
import com.telveto.salesman.app.BaseListViewModel;

public class SearchTitleBinding extends SearchListBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 5 come from view ids. Slot 0 is the root layout and slot 1 the recycler view;
        // the private constructor clears the layout tags of both.
        sViewsWithIds.put(R.id.rl_titlebar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.kx_search_view, 4);
        sViewsWithIds.put(R.id.iv_scan_search, 5);
    }

    // one bit per observed field; 0x20 is set by invalidateAll() to rebind everything
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public SearchTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Registering the view model as local field 2 routes its own change notices to
     * onChangeViewModel. Bit 0x4 is in both 0x34 and 0x2f, so the next pass re-reads the bill list
     * and all three observables. The method then announces property id 27 and requests a rebind.
     */
    @Override
    public void setViewModel(BillListViewModel vm) {
        updateRegistration(2, vm);
        this.viewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BillListViewModel vm = this.viewModel;
        boolean statusFlag = false;
        List bills = null;
        ObservableBoolean clearFlag = null;
        ApiException errorFlagU = null;
        ObservableField<ApiException> errorData = null;
        boolean loadingFlag = false;
        ObservableBoolean loadingFlag1 = null;
        // 0x3f covers every bit a change can set: 0x1 loadingMore, 0x2 exception, 0x4 view model,
        // 0x8 refreshing, 0x10 view model property 47, 0x20 invalidateAll.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        bills = vm.getBills();
                    }
            }

            // 0x2f leaves out 0x10, so a property-47 change alone refetches the bills without
            // touching the three observables.
            if ((dirtyFlags & 0x2fL) != 0) {

                    if (vm != null) {
                        clearFlag = vm.loadingMore;
                        errorData = vm.exception;
                        loadingFlag1 = vm.refreshing;
                    }
                // Re-registering on each pass keeps local ids 0, 1 and 3 following the observables
                // of whichever view model is current.
                updateRegistration(0, clearFlag);
                updateRegistration(1, errorData);
                updateRegistration(3, loadingFlag1);

                    if (clearFlag != null) {
                        statusFlag = clearFlag.get();
                    }
                    if (errorData != null) {
                        errorFlagU = errorData.get();
                    }
                    if (loadingFlag1 != null) {
                        loadingFlag = loadingFlag1.get();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            BillListViewModel.setBillItems(this.recyclerView, bills);
        }
        // Example: loadingMore flipping sets only 0x1. 0x1 & 0x34 is zero, so the bill list is not
        // rebound, but 0x1 & 0x2f is not zero, so the state is rebuilt from refreshing, the
        // current exception and loadingMore, in that argument order.
        if ((dirtyFlags & 0x2fL) != 0) {
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, loadingFlag, errorFlagU, statusFlag);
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private SearchTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Four local fields match the ids 0 to 3 used by updateRegistration and onFieldChange.
            super(bindingComponent, root, 4
                    , (PtrLuffyRecyclerView) bindings[1]
                    , (AppCompatImageView) bindings[3]
                    , (AppCompatImageView) bindings[5]
                    , (KXSearchView) bindings[4]
                    , (LinearLayout) bindings[2]
                    );
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id given at registration. Returning true tells
        // ViewDataBinding a rebind is needed, and false ignores the notice.
        switch (localFieldId) {
            case 0 :
                return onChangeClearFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeErrorData((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModel((BillListViewModel) object, fieldId);
            case 3 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClearFlag(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeErrorData(ObservableField<ApiException> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 means the view model as a whole changed and marks 0x4. Property id 47 marks only
     * 0x10, which re-reads the bill list but not the observables.
     */
    private boolean onChangeViewModel(BillListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
}
