/*
 * Binds a pull-to-refresh employee list to an EmployeeListViewModel. The employee list goes to
 * EmployeeListViewModel.bindEmployees, and three observable values go together to
 * BaseListViewModel.updateRecyclerStateWithFlag. Slots 0, 1 and 3 hold the view model's
 * loadingMore, exception and refreshing observables and map to dirty bits 0x1, 0x2 and 0x8; slot 2
 * is the view model (0x4), its employees property sets 0x10, and invalidateAll uses 0x20.
 * Callbacks only set bits and request a rebind, and executeBindings consumes the bits under the
 * lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import app.achievement.viewmodel.EmployeeListViewModel;
import com.telveto.salesman.app.BaseListViewModel;

import java.util.List;

public class RefreshListBinding extends PtrRecyclerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title bar is id-only, and it takes slot 2 after the root and the recycler view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    @NonNull
    private final LinearLayout mRoot;

    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root, 1 recycler view, 2 title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, ids 0 to 3, as dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (PtrLuffyRecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in both masks, 0x34 and 0x2f, so it alone rebinds the list and its
                // state.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmployeeListViewModel ViewModel) {
        // Slot 2 listens to the view model, whose notifications arrive in onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, so it tells which
        // observable fired.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeError((ObservableField<ApiException>) object, fieldId);
            case 2 :
                return onChangeViewModel((EmployeeListViewModel) object, fieldId);
            case 3 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // Slot 0 holds viewModel.loadingMore; a change sets 0x1, which is part of the 0x2f state
        // mask.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableField<ApiException> Error, int fieldId) {
        // Slot 1 holds viewModel.exception; its bit 0x2 is also in 0x2f.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EmployeeListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // the employee list of the view model changed
        else if (fieldId == 13) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean Empty, int fieldId) {
        // Slot 3 holds viewModel.refreshing; its bit 0x8 is in the 0x2f mask.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits raised during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApiException viewModelErrorGet = null;
        boolean viewModelEmptyGet = false;
        ObservableField<ApiException> viewModelError = null;
        EmployeeListViewModel viewModel = this.mViewModel;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelLoading = null;
        List viewModelEmployees = null;
        ObservableBoolean viewModelEmpty = null;

        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x34 = view model 0x4 + employees 0x10 + invalidate 0x20.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getEmployees()
                            viewModelEmployees = viewModel.getEmployees();
                        }
                }
                // 0x2f = 0x1 + 0x2 + 0x4 + 0x8 + 0x20. A change in any one of the three
                // observables re-reads all three, because the state call below takes them
                // together.
                if ((dirtyFlags & 0x2fL) != 0) {



                            if (viewModel != null) {
                                // read viewModel.loading
                                viewModelLoading = viewModel.loadingMore;
                                // read viewModel.error
                                viewModelError = viewModel.exception;
                                // read viewModel.empty
                                viewModelEmpty = viewModel.refreshing;
                            }
                            // All three slots are registered again on each pass so they follow the
                            // current view model, or are cleared when it is null.
                            updateRegistration(0, viewModelLoading);
                            updateRegistration(1, viewModelError);
                            updateRegistration(3, viewModelEmpty);


                            // With no view model the three values keep their defaults of false,
                            // null and false.
                            if (viewModelLoading != null) {
                                // read viewModel.loading.get()
                                viewModelLoadingGet = viewModelLoading.get();
                            }


                            if (viewModelError != null) {
                                // read viewModel.error.get()
                                viewModelErrorGet = viewModelError.get();
                            }


                            if (viewModelEmpty != null) {
                                // read viewModel.empty.get()
                                viewModelEmptyGet = viewModelEmpty.get();
                            }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives the raw list, or null when there is no view model.
            EmployeeListViewModel.bindEmployees(this.recyclerView, viewModelEmployees);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // Example: loadingMore true, exception null and refreshing false give the call
            // (recyclerView, false, null, true), because the arguments come in the order empty,
            // error, loading.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelEmptyGet, viewModelErrorGet, viewModelLoadingGet);
        }
    }
    // dirty flags; -1 marks everything dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
