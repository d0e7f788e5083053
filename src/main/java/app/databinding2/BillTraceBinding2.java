/*
 * Binds a bill-trace screen. A BillTraceViewModel's trace list goes into the recycler view, and
 * its refreshing flag and exception drive the recycler's state. The view model and its three
 * observables are watched under local field ids 0 to 3. Each change sets a bit in dirtyFlags and
 * requests a rebind. executeBindings then copies and clears those bits and reruns only the calls
 * whose mask overlaps them. Until setViewModel is called, the bind calls receive null and false.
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

import app.bill.viewmodel.BillTraceViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.bill.BillTrace;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public class BillTraceBinding2 extends GoodsListTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the title bar's id to slot 2 so mapBindings finds it by id. The title bar takes no
     * bound values here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
    }

    @NonNull

    private final LinearLayout container;

    /**
     * mapBindings walks the root into a three-slot array: 0 is the container, 1 is the recycler
     * view and 2 is the title bar. The private constructor then casts those slots.
     */
    public BillTraceBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private BillTraceBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable slots, matching ids 0 to 3 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4
            , (PtrLuffyRecyclerView) bindings[1], (TitleBar) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the views this binding writes to.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

        // Replaces the all-ones starting flags with just the invalidateAll bit 0x10. Both masks in
        // executeBindings include that bit, so the first pass binds everything.
        invalidateAll();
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
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeError((ObservableField<ApiException>) object, fieldId);
            case 1 :
                return onChangeTrace((ObservableField<BillTrace>) object, fieldId);
            case 2 :
                return onChangeViewModel((BillTraceViewModel) object, fieldId);
            case 3 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeError(ObservableField<ApiException> viewModelError, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id returns false and changes nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTrace(ObservableField<BillTrace> viewModelTrace, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(BillTraceViewModel viewModel, int fieldId) {
        // Property-level ids from the view model other than 0 are ignored here, so they cause no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean viewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BillTraceViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and resets them under the lock. A change that arrives
        // while the views update then sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ApiException viewModelError = null;
        ObservableField<ApiException> viewModelErrorObserver = null;
        BillTrace viewModelTraceGet = null;
        BillTraceViewModel viewModel = this.viewModel;
        ObservableField<BillTrace> viewModelTrace = null;
        boolean viewModelLoadingGet = false;
        ObservableBoolean viewModelLoading = null;


        // 0x1d covers invalidateAll, refreshing, viewModel and exception. Example: an exception
        // change sets 0x1. Since 0x1 & 0x1d is non-zero, this block runs; since 0x1 & 0x16 is
        // zero, the trace list is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {



                // With a null view model both observers stay null, so the defaults null and false
                // reach updateRecyclerState.
                if (viewModel != null) {
                    // read viewModel.exception
                    viewModelErrorObserver = viewModel.exception;
                    // read viewModel.refreshing
                    viewModelLoading = viewModel.refreshing;
                }
                // Registering again on each pass keeps the listeners on whichever observables the
                // current view model holds.
                updateRegistration(0, viewModelErrorObserver);
                updateRegistration(3, viewModelLoading);

                if (viewModelErrorObserver != null) {
                    // read viewModel.exception.get()
                    viewModelError = viewModelErrorObserver.get();
                }
                if (viewModelLoading != null) {
                    // read viewModel.refreshing.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // 0x16 covers invalidateAll, viewModel and traces, so a refreshing-only change (0x8) skips
        // this block.
        if ((dirtyFlags & 0x16L) != 0) {



                if (viewModel != null) {
                    // read viewModel.traces
                    viewModelTrace = viewModel.traces;
                }
                updateRegistration(1, viewModelTrace);

                if (viewModelTrace != null) {
                    // read viewModel.traces.get()
                    viewModelTraceGet = viewModelTrace.get();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            BillTraceViewModel.bindTrace(this.recyclerView, viewModelTraceGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            BaseListViewModel.updateRecyclerState(this.recyclerView, viewModelLoadingGet, viewModelError);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.exception
        flag 1 (0x2L): viewModel.traces
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.refreshing
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
