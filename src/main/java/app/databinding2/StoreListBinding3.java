/*
 * Binds a store list screen, made of a title bar, a recycler and a status view, to a
 * StoreListViewModel. Seven observable slots cover hasMore, refreshing, failed, title, empty,
 * loading and the model, and each change sets its own bit in mDirtyFlags through onFieldChange.
 * executeBindings snapshots the bits, rereads the affected fields, derives two combined booleans
 * from empty, the store list and loading, and pushes the results to the status view, the recycler
 * adapter, the recycler state and the title. Bit 0x100 is the full refresh that invalidateAll
 * sets; bits 0x200 and above are only ever set on the local copy inside executeBindings.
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

import com.telveto.salesman.model.bean.store.StoreCollection;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

import java.util.List;

import app.store.visit.map.StoreListViewModel;

public class StoreListBinding3 extends ListStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public StoreListBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four entries: root at 0, title bar at 1, recycler at 2, status view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StoreListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, numbered 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (KXStatusView) bindings[3]
            , (LuffyRecyclerView) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.statusView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, since the pass it schedules touches all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every view mask below, so it alone redraws every view.
                mDirtyFlags = 0x100L;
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
    public void setViewModel(@Nullable StoreListViewModel ViewModel) {
        // Slot 6 holds the model; replacing it moves the listener off the old model.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 lies in every view mask, so a new model rereads every field.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings and setViewModel;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHasMore((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModel((StoreListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasMore(ObservableBoolean hasMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model; field id 60 sets 0x80, which masks 0x1f3 and 0x1c0 test,
     * so the store list and the status view are rebound.
     */
    private boolean onChangeViewModel(StoreListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so a change raised during the pass lands in the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreListViewModel viewModel = mViewModel;
        boolean viewModelHasMoreGet = false;
        boolean viewModelRefreshingGet = false;
        boolean viewModelErrorGet = false;
        boolean viewModelEmptyGet = false;
        boolean viewModelLoadingGet = false;
        boolean viewModelGetStoresIsEmpty = false;
        String viewModelTitleGet = null;
        List<StoreCollection> viewModelGetStores = null;

        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1f3 covers everything the status view needs: hasMore, refreshing, empty, loading,
            // stores, the model and a full refresh, but not error or title.
            if ((dirtyFlags & 0x1f3L) != 0) {
                        ObservableBoolean viewModelHasMore = null;
                        if (viewModel != null) {
                            // read viewModel.hasMore
                            viewModelHasMore = viewModel.hasMore;
                            // read viewModel.stores
                            viewModelGetStores = viewModel.getStores();
                        }
                        updateRegistration(0, viewModelHasMore);


                        if (viewModelHasMore != null) {
                            // read viewModel.hasMore.get()
                            viewModelHasMoreGet = viewModelHasMore.get();
                        }
                        // A null list counts as not empty, so with no model the empty-list value
                        // stays false.
                        if (viewModelGetStores != null) {
                            // read viewModel.stores.isEmpty()
                            viewModelGetStoresIsEmpty = viewModelGetStores.isEmpty();
                        }
                if((dirtyFlags & 0x1f3L) != 0) {
                    if(viewModelGetStoresIsEmpty) {
                            // 0x1000 or 0x800 records on the local copy whether the list is empty;
                            // 0x800 later decides whether loading has to be read.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // 0x1f7 adds the error bit to 0x1f3 because refreshing and empty also feed
            // updateState, which must rerun when failed changes.
            if ((dirtyFlags & 0x1f7L) != 0) {
                        ObservableBoolean viewModelRefreshing = null;
                        ObservableBoolean viewModelEmpty = null;
                        if (viewModel != null) {
                            // read viewModel.refreshing
                            viewModelRefreshing = viewModel.refreshing;
                            // read viewModel.empty
                            viewModelEmpty = viewModel.empty;
                        }
                        updateRegistration(1, viewModelRefreshing);
                        updateRegistration(4, viewModelEmpty);


                        // Missing fields leave refreshing and empty false.
                        if (viewModelRefreshing != null) {
                            // read viewModel.refreshing.get()
                            viewModelRefreshingGet = viewModelRefreshing.get();
                        }
                        if (viewModelEmpty != null) {
                            // read viewModel.empty.get()
                            viewModelEmptyGet = viewModelEmpty.get();
                        }
                if((dirtyFlags & 0x1f3L) != 0) {
                    if(viewModelEmptyGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            // 0x156 is error, refreshing, empty, the model and a full refresh, all inputs of
            // updateState; the field read is named failed on the model.
            if ((dirtyFlags & 0x156L) != 0) {
                        ObservableBoolean viewModelError = null;
                        if (viewModel != null) {
                            // read viewModel.error
                            viewModelError = viewModel.failed;
                        }
                        updateRegistration(2, viewModelError);


                        if (viewModelError != null) {
                            // read viewModel.error.get()
                            viewModelErrorGet = viewModelError.get();
                        }
            }
            // 0x148 is the title field, the model and a full refresh.
            if ((dirtyFlags & 0x148L) != 0) {
                        ObservableField<String> viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(3, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
        }

        // read viewModel.empty.get() ? viewModel.stores.isEmpty() : false
        boolean viewModelEmptyGetViewModelGetStoresIsEmpty = ((dirtyFlags & 0x1f3L) != 0) ? ((viewModelEmptyGet) ? (viewModelGetStoresIsEmpty) : (false)) : false;
        // viewModel.loading is only needed while the store list is not empty
        if ((dirtyFlags & 0x800L) != 0) {
                        // Example: the list holds two stores, so 0x800 is set and loading is read,
                        // and a false value makes the fifth status argument false; with an empty
                        // list this read is skipped and that argument is simply true.
                        ObservableBoolean viewModelLoading = null;
                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading = viewModel.loading;
                        }
                        updateRegistration(5, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
        }
        // read viewModel.stores.isEmpty() ? true : viewModel.loading.get()
        boolean viewModelGetStoresIsEmptyViewModelLoadingGet = ((dirtyFlags & 0x1f3L) != 0) ? ((viewModelGetStoresIsEmpty) ? (true) : (viewModelLoadingGet)) : false;

        // The third argument is true only when empty is set and the list is empty, for example
        // empty true with zero stores; empty true with three stores gives false.
        if ((dirtyFlags & 0x1f3L) != 0) {

                KXStatusView.bindStatus(this.statusView, viewModelHasMoreGet, viewModelEmptyGetViewModelGetStoresIsEmpty, viewModelRefreshingGet, viewModelGetStoresIsEmptyViewModelLoadingGet, null);
        }
        // 0x1c0 lies inside 0x1f3, so viewModelGetStores has already been read in this pass
        // whenever this runs; a null list is passed when there is no model.
        if ((dirtyFlags & 0x1c0L) != 0) {

                StoreListViewModel.bindStores(this.recyclerView, viewModelGetStores);
        }
        if ((dirtyFlags & 0x156L) != 0) {

                // 0x156 lies inside 0x1f7, so the refreshing and empty values passed here were
                // reread in this same pass.
                LuffyRecyclerView.updateState(this.recyclerView, viewModelErrorGet, viewModelEmptyGet, viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x148L) != 0) {

                // Receives null when there is no model or no title field.
                this.titleBar.setTitleText(viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.hasMore
        flag 1 (0x2L): viewModel.refreshing
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.empty
        flag 5 (0x20L): viewModel.loading
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewModel.stores
        flag 8 (0x100L): null
        flag 9 (0x200L): !viewModel.empty.get()
        flag 10 (0x400L): viewModel.empty.get()
        flag 11 (0x800L): !viewModel.stores.isEmpty()
        flag 12 (0x1000L): viewModel.stores.isEmpty()
    flag mapping end*/
}
