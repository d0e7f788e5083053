/*
 * Keeps the recommend goods list in step with a GoodsListViewModel. Three observable fields,
 * refreshing, exception and loadingMore, plus the view model itself are watched in four slots.
 * Their changes set dirty bits 0x1, 0x2, 0x4 and 0x8, and a goods list property change sets 0x10.
 * executeBindings feeds the goods list to GoodsListViewModel.updateAdapter and the three state
 * values to BaseListViewModel.updateRecyclerStateWithFlag, each only when its mask is hit, so a
 * state change does not touch the adapter and a list change does not touch the state.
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

import app.store.recommend.viewmodel.GoodsListViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import java.util.List;

/**
 * Binds a GoodsListViewModel to the recommend goods page: the goods list (property 6) and the
 * list's refresh/load-more state.
 */
public class ActivityRecommendGoodsListBinding extends ListWithTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the recycler view and slot 2 the title bar, in the order passed to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRecommendGoodsListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the views with an id at 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRecommendGoodsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable slots: 0 refreshing, 1 exception, 2 loadingMore, 3 the
        // view model.
        super(bindingComponent, root, 4
            , (PtrLuffyRecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20L is in every mask, so this rebinds every view.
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
    public void setViewModel(@Nullable GoodsListViewModel viewModel) {
        // Registering the view model in slot 3 routes its property changes to onChangeViewModel;
        // passing null drops the previous view model's registration.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.refreshing
                return onChangeField(0x1L, fieldId);
            case 1 :
                // viewModel.exception
                return onChangeField(0x2L, fieldId);
            case 2 :
                // viewModel.loadingMore
                return onChangeField(0x4L, fieldId);
            case 3 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        // Field id 0 means the whole view model changed, which takes the new-view-model bit and so
        // reruns both the adapter and the state steps.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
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
            // Swapping the bits out under the lock keeps a change made during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        GoodsListViewModel viewModel = mViewModel;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        ObservableField<ApiException> viewModelException = null;
        ApiException viewModelExceptionGet = null;
        ObservableBoolean viewModelLoadingMore = null;
        boolean viewModelLoadingMoreGet = false;
        List viewModelGoodsList = null;

        // All three state reads share the 0x2f mask, so a change to any one of them re-reads and
        // re-registers all three.
        if ((dirtyFlags & 0x2fL) != 0) {
            if (viewModel != null) {
                // read viewModel.refreshing
                viewModelRefreshing = viewModel.refreshing;
            }
            // With no view model this registers null and drops the listener on the old field; the
            // value then stays false.
            updateRegistration(0, viewModelRefreshing);
            if (viewModelRefreshing != null) {
                viewModelRefreshingGet = viewModelRefreshing.get();
            }
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            if (viewModel != null) {
                // read viewModel.exception
                viewModelException = viewModel.exception;
            }
            updateRegistration(1, viewModelException);
            if (viewModelException != null) {
                viewModelExceptionGet = viewModelException.get();
            }
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            if (viewModel != null) {
                // read viewModel.loadingMore
                viewModelLoadingMore = viewModel.loadingMore;
            }
            updateRegistration(2, viewModelLoadingMore);
            if (viewModelLoadingMore != null) {
                viewModelLoadingMoreGet = viewModelLoadingMore.get();
            }
        }

        // 0x38 holds the goods list bit 0x10, the view model bit 0x8 and the invalidate-all bit
        // 0x20, so a state change alone skips the adapter.
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.getGoodsList()
                viewModelGoodsList = viewModel.getGoodsList();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // With no view model the adapter is given a null list.
            GoodsListViewModel.updateAdapter(this.recyclerView, viewModelGoodsList);
        }
        // The arguments are refreshing, exception, loadingMore, read together so the list state is always current.
        if ((dirtyFlags & 0x2fL) != 0) {
            // Example: a loadingMore change leaves 0x4, which hits 0x2f but not 0x38, so only the
            // state call runs, with the current refreshing and exception values.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelRefreshingGet, viewModelExceptionGet, viewModelLoadingMoreGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel.exception
        flag 2 (0x4L): viewModel.loadingMore
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.getGoodsList()
        flag 5 (0x20L): null
    flag mapping end*/
}
