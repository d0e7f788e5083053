/*
 * Binds a store goods-collection task view model onto a sticky-header recycler view and forwards
 * binding passes to an included header layout. Change events from the view model and its
 * observables set bits in mDirtyFlags. executeBindings takes a copy of those bits, re-reads only
 * the observables the bits cover, applies the refresh-enable, group list and list-state adapters,
 * and then always runs the header binding. The header shares this binding's lifecycle:
 * invalidateAll and hasPendingBindings both reach into headerView, so the page and its header are
 * refreshed and checked together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreGoodsCollectionTaskViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import com.telveto.salesman.ui.luffy.sticky.StickyHeadContainer;

import java.util.List;

public class GoodsCollectionTaskDetailBinding extends StickyListBinding {
    /**
     * Five binding slots. Slot 2, the sticky head container, includes the
     * item_store_goods_collection_task_title layout, whose binding lands in slot 3 and becomes
     * headerView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(2
            , new String[] {"item_store_goods_collection_task_title"}
            , new int[] {3}
            , new int[] {R.layout.item_store_goods_collection_task_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    /**
     * Bits: 0x1 refreshEnabled, 0x2 loadingMore, 0x4 exception, 0x8 the view model itself, 0x10
     * the header binding, 0x20 refreshing, 0x40 view model property 52, 0x80 full rebind. Starting
     * at -1 keeps the binding pending until the constructor's invalidateAll resets the flags to
     * 0x80.
     */
    private long mDirtyFlags = -1L;

    public GoodsCollectionTaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GoodsCollectionTaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 covers the local observable ids 0 to 5 handled in onFieldChange.
        super(bindingComponent, root, 6
            , (CollectionRuleBinding) bindings[3]
            , (PtrLuffyRecyclerView) bindings[1]
            , (StickyHeadContainer) bindings[2]
            , (TitleBar) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.stickyHeadContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own dirty state, so pending work in the header counts as
        // pending for the whole page even when this binding's flags are clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in the 0xc8, 0x89 and 0xae masks, so the next pass re-reads every view model
            // value. The header is invalidated separately because its flags are not held here.
            mDirtyFlags = 0x80L;
        }
        headerView.invalidateAll();
        requestRebind();
    }
    @Override
    public void setViewModel(StoreGoodsCollectionTaskViewModel ViewModel) {
        // Id 3 routes view model notifications to onChangeViewModel. The 0x8 bit lies in all three
        // read masks, so a new view model re-reads groups, refreshEnabled and the list-state trio.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelError((ObservableField<ApiException>) object, fieldId);
            case 3 :
                return onChangeViewModel((StoreGoodsCollectionTaskViewModel) object, fieldId);
            case 4 :
                return onChangeHeader((CollectionRuleBinding) object, fieldId);
            case 5 :
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelStatus(ObservableBoolean ViewModelStatus, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelError(ObservableField<ApiException> ViewModelError, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModel(StoreGoodsCollectionTaskViewModel ViewModel, int fieldId) {
        // Id 52 marks 0x40, which appears only in the 0xc8 mask, so that notification re-reads
        // getGroups and rebinds the groups without re-reading the flags.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 52 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }
/**
 * A header change marks 0x10, which none of the view model masks contain, including the outer
 * 0xef. Its only effect here is the rebind request; the header's own pass runs through the
 * executeBindingsOn call at the end.
 */
private boolean onChangeHeader(CollectionRuleBinding Header, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreGoodsCollectionTaskViewModel viewModel = mViewModel;
        List viewModelGroups = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelStatusGet = false;
        boolean viewModelEmptyGet = false;
        ApiException viewModelErrorGet = null;
        ObservableBoolean viewModelLoading = null;
        ObservableBoolean viewModelStatus = null;
        ObservableBoolean viewModelEmpty = null;
        ObservableField<ApiException> viewModelError = null;

        // 0xef is every bit except 0x10, so a header-only change skips all view model reads.
        if ((dirtyFlags & 0xefL) != 0) {


            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groups
                        viewModelGroups = viewModel.getGroups();
                    }
            }
            // Reads refreshEnabled into the variables named viewModelLoading. It is registered
            // under id 0 and drives only setRecyclerRefreshEnable.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.refreshEnabled;
                    }
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0xaeL) != 0) {

                    // loadingMore, exception and refreshing are registered as ids 1, 2 and 5 and
                    // read together, because all three feed one updateRecyclerStateWithFlag call.
                    // A change to any of them (0x2, 0x4 or 0x20) re-reads the whole set.
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.loadingMore;
                        // read viewModel.error
                        viewModelError = viewModel.exception;
                        // read viewModel.empty
                        viewModelEmpty = viewModel.refreshing;
                    }
                    // When there is no view model, these observables are null, and passing null
                    // drops the listener held for that id.
                    updateRegistration(1, viewModelStatus);
                    updateRegistration(2, viewModelError);
                    updateRegistration(5, viewModelEmpty);


                    if (viewModelStatus != null) {
                        // read viewModel.status.get()
                        viewModelStatusGet = viewModelStatus.get();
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
        // Example: refreshEnabled firing sets 0x1. 0x1 & 0x89 is nonzero, but 0x1 & 0xc8 and 0x1 &
        // 0xae are zero, so only the refresh-enable adapter runs.
        if ((dirtyFlags & 0x89L) != 0) {

            BaseListViewModel.setRecyclerRefreshEnable(this.recyclerView, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            StoreGoodsCollectionTaskViewModel.bindGroups(this.recyclerView, viewModelGroups);
        }
        if ((dirtyFlags & 0xaeL) != 0) {

            // Arguments go in the order refreshing, exception, loadingMore; with no view model
            // they are false, null and false.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelEmptyGet, viewModelErrorGet, viewModelStatusGet);
        }
        // Runs on every pass, so the included header completes its own pending bindings in the
        // same pass as the page.
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

}
