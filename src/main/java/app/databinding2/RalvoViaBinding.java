/*
 * Binds a history view model to a status view and a recycler list, and decides which status
 * (failed, empty, loading) to show. Setting the view model, or a change reported on one of six
 * listener slots, sets a bit in mDirtyFlags. executeBindings snapshots and clears those bits,
 * reads the history groups and flags, derives statusEmpty and statusShown, and calls the status,
 * list and recycler-state binders for the masks that were hit. Bits 0x100–0x800 are set only on
 * the local copy to record which side of each condition was taken.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.ralvovia.viewmodel.RalvoViaHistoryViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.pool.RalvoViaHistoryGroup;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

public class RalvoViaBinding extends StatusRecyclerBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title bar goes into slot 3 of the bindings array; it is bound by id only and
        // receives no values.
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    private final RelativeLayout mRoot;

    /**
     * Bits: 0x1 failed, 0x2 loading, 0x4 empty, 0x8 slot 3, 0x10 view model replaced, 0x20
     * refreshing, 0x40 view-model property 54, 0x80 invalidate all.
     */
    private long mDirtyFlags = -1L;

    public RalvoViaBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots: root at 0, recycler at 1, status view at 2, title bar at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void setViewModel(RalvoViaHistoryViewModel viewModel) {
        // Slot 4 listens on the view model, so its property 54 notifications reach
        // onChangeViewModel.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in 0xdf, 0xd0 and 0xb6, so a new view model reruns all three view updates.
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
        List<RalvoViaHistoryGroup> viewModelHistoryGroups = null;
        boolean historyGroupsEmpty = false;
        boolean failedGetBoolean = false;
        boolean loadingGetBoolean = false;
        boolean emptyGetBoolean = false;
        boolean refreshingGetBoolean = false;
        boolean showStatusGetBoolean = false;

        ObservableBoolean failed = null;
        ObservableBoolean loadingFlag = null;
        ObservableBoolean emptyState = null;
        ObservableBoolean refreshing = null;
        ObservableBoolean showStatus = null;
        RalvoViaHistoryViewModel viewModel = this.mViewModel;

        // 0xff covers every bit that can be stored in mDirtyFlags.
        if ((dirtyFlags & 0xffL) != 0) {

                // 0xdf is every stored bit except 0x20, so a refreshing change alone skips the
                // history and failed reads.
                if ((dirtyFlags & 0xdfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historyGroups
                        viewModelHistoryGroups = viewModel.getHistoryGroups();
                        // read viewModel.failed
                        failed = viewModel.failed;
                    }
                    updateRegistration(0, failed);

                        // read viewModel.historyGroups.isEmpty()
                        historyGroupsEmpty = viewModelHistoryGroups != null ? viewModelHistoryGroups.isEmpty() : false;

                    if ((dirtyFlags & 0xdfL) != 0) {
                        // 0x800 marks an empty list and 0x400 a non-empty or null one; 0x400 later
                        // gates the slot 3 read.
                        if (historyGroupsEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    if (failed != null) {
                        // read viewModel.failed.get()
                        failedGetBoolean = failed.get();
                    }
                }

                    // Loading and empty are read on any stored bit, because both the status view
                    // and the recycler state use them.
                    if (viewModel != null) {
                        // read viewModel.loading
                        loadingFlag = viewModel.loading;
                        // read viewModel.empty
                        emptyState = viewModel.empty;
                    }
                    updateRegistration(1, loadingFlag);
                    updateRegistration(2, emptyState);

                    if (loadingFlag != null) {
                        // read viewModel.loading.get()
                        loadingGetBoolean = loadingFlag.get();
                    }
                    if (emptyState != null) {
                        // read viewModel.empty.get()
                        emptyGetBoolean = emptyState.get();
                    }

                    if ((dirtyFlags & 0xdfL) != 0) {
                            // Records on the local copy whether the empty flag was true (0x200) or
                            // false (0x100).
                            dirtyFlags |= emptyGetBoolean ? 0x200L : 0x100L;
                    }
                // 0xb6 = 0x80 | 0x20 | 0x10 | 0x04 | 0x02: refreshing, empty or loading changed, a
                // new view model, or invalidateAll.
                if ((dirtyFlags & 0xb6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.refreshing
                            refreshing = viewModel.refreshing;
                        }
                        updateRegistration(5, refreshing);



                        if (refreshing != null) {
                            // read viewModel.refreshing.get()
                            refreshingGetBoolean = refreshing.get();
                        }
                }
        }
        // read viewModel.empty ? viewModel.historyGroups.isEmpty() : false
        boolean statusEmpty = (dirtyFlags & 0xdfL) != 0 ? (emptyGetBoolean ? historyGroupsEmpty : false) : false;
        // showStatus is only consulted while the history list is not empty
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showStatus
                    showStatus = viewModel.loading;
                }
                // Slot 3 is registered only on passes that take the 0x400 branch, which includes a
                // null history list.
                updateRegistration(3, showStatus);

                // When the list is empty this stays false, and statusShown is then true from
                // historyGroupsEmpty instead.
                if (showStatus != null) {
                    // read viewModel.showStatus.get()
                    showStatusGetBoolean = showStatus.get();
                }
        }
        // read viewModel.historyGroups.isEmpty() ? true : viewModel.showStatus
        boolean statusShown = (dirtyFlags & 0xdfL) != 0 ? (historyGroupsEmpty ? true : showStatusGetBoolean) : false;
        // Example: failed false, empty flag true and an empty list give statusEmpty true and
        // statusShown true; with 2 groups and the slot 3 value false, both become false.
        if ((dirtyFlags & 0xdfL) != 0) {

            KXStatusView.bindStatus(this.statusView, failedGetBoolean, statusEmpty, loadingGetBoolean, statusShown, null);
        }
        // 0xd0 = 0x80 | 0x40 | 0x10: the list is rebound only on invalidateAll, property 54 or a
        // new view model, not on flag changes.
        if ((dirtyFlags & 0xd0L) != 0) {

            RalvoViaHistoryViewModel.bindHistoryList(this.recyclerView, viewModelHistoryGroups);
        }
        if ((dirtyFlags & 0xb6L) != 0) {

            // The recycler receives the refreshing, empty and loading values read in this pass.
            LuffyRecyclerView.updateState(this.recyclerView, refreshingGetBoolean, emptyGetBoolean, loadingGetBoolean);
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
                // Assigns 0x80, which every group mask contains, so one bit forces a full pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    private RalvoViaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 listener slots (0–5), matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (KXStatusView) bindings[2]
            , (LuffyRecyclerView) bindings[1]
            , (TitleBar) bindings[3]
            );
        this.statusView.setTag(null);
        this.recyclerView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailed((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeShowStatus((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((RalvoViaHistoryViewModel) object, fieldId);
            case 5 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFailed(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RalvoViaHistoryViewModel object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            // Property 54 sets 0x40, which is in 0xdf and 0xd0 but not 0xb6, so it refreshes the
            // status view and list but not the recycler state.
            case 54 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeShowStatus(ObservableBoolean object, int fieldId) {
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
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
}
