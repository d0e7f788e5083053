/*
 * Keeps a NameTitle-style binding between a BrandGoodsViewModel and two views: the recycler view
 * and the title bar. Each observable field of the model is registered as a local field (ids 0 to
 * 4, the model itself at 5). A change sets its bit in mDirtyFlags and schedules a rebind.
 * executeBindings takes the bits and clears them under the lock, re-reads only the values whose
 * masks match, re-registers those fields and pushes them to the views. Bits 0x20 and 0x80 are in
 * every mask, so a new model or invalidateAll refreshes everything.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.BrandGoodsViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;
import java.util.List;

/**
 * Binds a BrandGoodsViewModel to the brand goods page: title, cart bubble, the goods list
 * (property 45) and the list's refresh/load-more state.
 */
public class ActivityBrandGoodslistBinding extends RecyclerTitleBinding6 {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the two view ids to binding slots 1 and 2; mapBindings finds those views under the
        // root and stores them in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBrandGoodslistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the views with an id at 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBrandGoodslistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local fields (ids 0 to 5) that updateRegistration can track.
        super(bindingComponent, root, 6
            , (PtrLuffyRecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // setRootTag marks the root view with this binding so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, because every mask contains bit 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80L is in every mask, so this rebinds every view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that is set but not yet bound counts, including those from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BrandGoodsViewModel viewModel) {
        // Registers the model as local field 5, so its property notifications reach onFieldChange;
        // passing a new model replaces the old registration.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is part of every mask, so a new model rebinds the title, the bubble, the list
            // state and the goods.
            mDirtyFlags |= 0x20L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The field helpers mark their bit only for fieldId 0, the id an Observable field's
            // set() reports, and ignore every other id.
            case 0 :
                // viewModel.title
                return onChangeField(0x1L, fieldId);
            case 1 :
                // viewModel.cartAmount
                return onChangeField(0x2L, fieldId);
            case 2 :
                // viewModel.refreshing
                return onChangeField(0x4L, fieldId);
            case 3 :
                // viewModel.exception
                return onChangeField(0x8L, fieldId);
            case 4 :
                // viewModel.loadingMore
                return onChangeField(0x10L, fieldId);
            case 5 :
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
        // fieldId 0 means the whole model changed, so every view rebinds.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means that changes arriving during
            // binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandGoodsViewModel viewModel = mViewModel;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableInt viewModelCartAmount = null;
        int viewModelCartAmountGet = 0;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        ObservableField<ApiException> viewModelException = null;
        ApiException viewModelExceptionGet = null;
        ObservableBoolean viewModelLoadingMore = null;
        boolean viewModelLoadingMoreGet = false;
        List viewModelGoods = null;

        if ((dirtyFlags & 0xa1L) != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.title;
            }
            // This runs even with a null model; registering null drops the previous field, so a
            // replaced model's title stops triggering rebinds.
            updateRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleGet = viewModelTitle.get();
            }
        }

        if ((dirtyFlags & 0xa2L) != 0) {
            if (viewModel != null) {
                // read viewModel.cartAmount
                viewModelCartAmount = viewModel.cartAmount;
            }
            updateRegistration(1, viewModelCartAmount);
            if (viewModelCartAmount != null) {
                viewModelCartAmountGet = viewModelCartAmount.get();
            }
        }

        // refreshing, exception and loadingMore share mask 0xbc, so a change to any one of them
        // re-reads all three. For example, an exception change gives flags 0x8, 0x8 & 0xbc is
        // non-zero, and all three blocks run.
        if ((dirtyFlags & 0xbcL) != 0) {
            if (viewModel != null) {
                // read viewModel.refreshing
                viewModelRefreshing = viewModel.refreshing;
            }
            updateRegistration(2, viewModelRefreshing);
            if (viewModelRefreshing != null) {
                viewModelRefreshingGet = viewModelRefreshing.get();
            }
        }

        if ((dirtyFlags & 0xbcL) != 0) {
            if (viewModel != null) {
                // read viewModel.exception
                viewModelException = viewModel.exception;
            }
            updateRegistration(3, viewModelException);
            if (viewModelException != null) {
                viewModelExceptionGet = viewModelException.get();
            }
        }

        if ((dirtyFlags & 0xbcL) != 0) {
            if (viewModel != null) {
                // read viewModel.loadingMore
                viewModelLoadingMore = viewModel.loadingMore;
            }
            updateRegistration(4, viewModelLoadingMore);
            if (viewModelLoadingMore != null) {
                viewModelLoadingMoreGet = viewModelLoadingMore.get();
            }
        }

        // The goods are read through a getter, not an observable, so they refresh only on
        // notification 45, a new model or invalidateAll.
        if ((dirtyFlags & 0xe0L) != 0) {
            if (viewModel != null) {
                // read viewModel.getGoods()
                viewModelGoods = viewModel.getGoods();
            }
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // With no model, null is passed as the goods list.
            BrandGoodsViewModel.setAdapterGoods(this.recyclerView, viewModelGoods);
        }
        // The arguments are refreshing, exception, loadingMore, read together so the list state is always current.
        if ((dirtyFlags & 0xbcL) != 0) {
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelRefreshingGet, viewModelExceptionGet, viewModelLoadingMoreGet);
        }
        // The cart amount shows as the bubble of the right title icon.
        if ((dirtyFlags & 0xa2L) != 0) {
            // With no model the amount stays at its default of 0.
            this.titleBar.setRightBubble(viewModelCartAmountGet);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // With no model the title is set to null.
            this.titleBar.setTitleText(viewModelTitleGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.cartAmount
        flag 2 (0x4L): viewModel.refreshing
        flag 3 (0x8L): viewModel.exception
        flag 4 (0x10L): viewModel.loadingMore
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.getGoods()
        flag 7 (0x80L): null
    flag mapping end*/
}
