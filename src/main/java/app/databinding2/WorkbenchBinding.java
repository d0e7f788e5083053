/*
 * Binds the workbench screen to a WorkbenchViewModel. Its entrance list fills the recycler through
 * WorkbenchAdapter.updateAdapter. Its failed, loading and empty observables, together with whether
 * that list is empty, set the status view and the swipe refresh indicator. The three observables
 * and the view model register in slots 0 to 3, and each change sets its own bit in mDirtyFlags.
 * executeBindings rereads every value on any bit, but updates the adapter and the refresh
 * indicator only for the bits that matter to them. The status bar view and title bar are found by
 * id and get no bound values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.main.WorkbenchViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.account.WorkbenchEntranceDataBean;
import com.telveto.salesman.module.work.view.WorkbenchAdapter;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class WorkbenchBinding extends StatusListBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_status_bar, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
    }

    /**
     * Bits: 0x1 failed, 0x2 loading, 0x4 empty, 0x8 view model as a whole, 0x10 view model
     * property 29, 0x20 full rebind.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public WorkbenchBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 root, 1 refresh layout, 2 recycler, 3 status view, 4 status bar view, 5 title
        // bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private WorkbenchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (KXStatusView) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (TitleBar) bindings[5]
                , (View) bindings[4]
        );
        this.statusView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // Slots: 0 failed, 1 loading, 2 empty, 3 the view model. Returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onEmptyChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChanged((WorkbenchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onRefreshingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmptyChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(WorkbenchViewModel ViewModel, int fieldId) {
        // A whole view-model change sets 0x8, which is in every mask. Property 29 sets 0x10, which
        // matches 0x38 and 0x3a, so the adapter and refresh indicator are redone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taken and cleared under the lock so that changes during the bind queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        List<WorkbenchEntranceDataBean.Entrance> viewModelEntrances = null;
        boolean viewModelFailedA = false;
        boolean viewModelLoadingARecyclerViewIsItemsEmpty = false;
        boolean viewModelLoadingARecyclerViewIsItemsEmptyRefreshLayoutIsRefreshingViewModelEmptyViewModelFailed = false;
        boolean viewModelLoadingA = false;
        ObservableBoolean viewModelFailed = null;
        boolean refreshLayoutIsRefresh = false;
        boolean viewModelEmptyA = false;
        ObservableBoolean viewModelLoading = null;
        ObservableBoolean viewModelEmpty = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Entrances have no observable slot. They are reread whenever any bit is set, so
            // isEmpty stays current even when only loading changed.
            if (viewModel != null) {
                // read viewModel.entrances
                viewModelEntrances = viewModel.getEntrances();
                // read viewModel.failed
                viewModelFailed = viewModel.failed;
                // read viewModel.loading
                viewModelLoading = viewModel.loading;
                // read viewModel.empty
                viewModelEmpty = viewModel.empty;
            }
            updateRegistration(0, viewModelFailed);
            updateRegistration(1, viewModelLoading);
            // Each slot follows the current observable, or is emptied when there is no view model.
            updateRegistration(2, viewModelEmpty);


            // Stays false when the list is null, so a missing list does not count as empty.
            if (viewModelEntrances != null) {
                // read viewModel.entrances.isEmpty()
                viewModelLoadingARecyclerViewIsItemsEmpty = viewModelEntrances.isEmpty();
            }
            if (viewModelFailed != null) {
                // read viewModel.failed.get()
                viewModelFailedA = viewModelFailed.get();
            }
            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingA = viewModelLoading.get();
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModelLoadingA) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (viewModelEmpty != null) {
                // read viewModel.empty.get()
                viewModelEmptyA = viewModelEmpty.get();
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                if (viewModelEmptyA) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3aL) != 0) {
                // Example: loading true with no entrances gives true, so the indicator shows;
                // loading true with three entrances gives false.
                viewModelLoadingARecyclerViewIsItemsEmptyRefreshLayoutIsRefreshingViewModelEmptyViewModelFailed = viewModelLoadingA && viewModelLoadingARecyclerViewIsItemsEmpty;
            }
            if ((dirtyFlags & 0x3fL) != 0) {
                // Equal to empty && itemsEmpty: true only when empty is set and the entrance list
                // is non-null and has no items.
                refreshLayoutIsRefresh = viewModelEmptyA ? viewModelLoadingARecyclerViewIsItemsEmpty : false;
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {

            // Runs on every pass. All flags are false without a view model, and the last argument
            // is always null.
            KXStatusView.updateStatus(this.statusView, viewModelFailedA, refreshLayoutIsRefresh, viewModelLoadingA,
                    viewModelLoadingARecyclerViewIsItemsEmpty, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Only on view model, property 29 or full rebind; observable changes alone leave the
            // adapter as it is.
            WorkbenchAdapter.updateAdapter(this.recyclerView, viewModelEntrances);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // Runs for loading, view model, property 29 or full rebind. A change to failed or
            // empty alone does not touch the indicator.
            WorkbenchViewModel.setRefreshing(this.refreshLayout, viewModelLoadingARecyclerViewIsItemsEmptyRefreshLayoutIsRefreshingViewModelEmptyViewModelFailed);
        }
    }

    @Override
    public void setViewModel(WorkbenchViewModel viewModel) {
        // Moves slot 3 to the new view model and sets 0x8, which matches every mask, so the next
        // pass redoes all three view updates.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
