/*
 * Binds a list screen, made of a title bar and a pull-to-refresh recycler, to an
 * OftenBuyGoodsViewModel. The model's title and cartAmount go to the title bar's title text and
 * right bubble, its goods list goes to the recycler adapter, and its loadingMore, exception and
 * refreshing fields drive the recycler state. Changes reach executeBindings only as bits in
 * mDirtyFlags, set by setViewModel, invalidateAll and the per-slot handlers behind onFieldChange.
 * executeBindings reads the bits once under the lock and then updates each view only when its mask
 * overlaps them.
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

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

import app.norrorel.viewmodel.OftenBuyGoodsViewModel;

public class OrderListBinding extends PtrRecyclerTitleBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is located by id alone, so mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public OrderListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: root layout at 0, title bar at 1, recycler at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots: 0 title, 1 loadingMore, 2 exception, 3 cartAmount, 4 view model, 5
        // refreshing. onChangeBubble handles cartAmount and onChangeEmpty handles refreshing.
        super(bindingComponent, root, 6
            , (PtrLuffyRecyclerView) bindings[2]
            , (TitleBar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Called last, once all view fields exist, so the scheduled pass can reach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask below, so this single bit redraws the whole screen.
                mDirtyFlags = 0x80L;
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
    public void setViewModel(@Nullable OftenBuyGoodsViewModel ViewModel) {
        // Slot 4 moves its listener from the old model to the new one.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in every view mask, so a new model rereads every field.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot indices match the updateRegistration calls; a slot outside 0 to 5 returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((ObservableField<ApiException>) object, fieldId);
            case 3 :
                return onChangeBubble((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModel((OftenBuyGoodsViewModel) object, fieldId);
            case 5 :
                return onChangeEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(ObservableField<ApiException> error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8; of the four view masks only 0x98 contains it, so a cart amount change redraws only
     * the bubble.
     */
    private boolean onChangeBubble(ObservableInt bubble, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 treats the whole model as changed; field id 17 sets 0x40, found only in mask
     * 0xd0, so only the goods adapter is rebound.
     */
    private boolean onChangeViewModel(OftenBuyGoodsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20 for slot 5, which mask 0xb6 includes, so the recycler state is recomputed.
     */
    private boolean onChangeEmpty(ObservableBoolean empty, int fieldId) {
        if (fieldId == 0) {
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
            // Copy and clear under the lock; bits set by a listener after this point wait for the
            // next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OftenBuyGoodsViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoading = null;
        ObservableField<ApiException> viewModelError = null;
        ObservableField<String> viewModelTitleText = null;
        List viewModelGetGoods = null;
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelLoadingGet = false;
        ObservableInt viewModelCartAmount = null;
        int viewModelCartAmountGet = 0;
        ApiException viewModelErrorGet = null;
        boolean viewModelEnabledGet = false;
        String viewModelTitleTextGet = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is the title field (0x1), the model (0x10) and a full refresh (0x80).
            if ((dirtyFlags & 0x91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitleText = viewModel.title;
                        }
                        // Registering null when the model is absent drops any listener left on an
                        // older title field.
                        updateRegistration(0, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read viewModel.title.get()
                            viewModelTitleTextGet = viewModelTitleText.get();
                        }
            }
            // 0xd0 is the goods change (0x40), the model and a full refresh; getGoods() is reread
            // as a whole list.
            if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getGoods()
                            viewModelGetGoods = viewModel.getGoods();
                        }
            }
            // 0xb6 joins loadingMore, exception and refreshing with the model and a full refresh
            // because the state helper needs all three; for example a snapshot of 0x2 rereads
            // exception and refreshing too.
            if ((dirtyFlags & 0xb6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingMore
                            viewModelLoading = viewModel.loadingMore;
                            // read viewModel.exception
                            viewModelError = viewModel.exception;
                            // read viewModel.refreshing
                            viewModelEnabled = viewModel.refreshing;
                        }
                        updateRegistration(1, viewModelLoading);
                        updateRegistration(2, viewModelError);
                        updateRegistration(5, viewModelEnabled);


                        // Absent fields keep false, null and false, which is what the state helper
                        // receives without a model.
                        if (viewModelLoading != null) {
                            // read viewModel.loadingMore.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                        if (viewModelError != null) {
                            // read viewModel.exception.get()
                            viewModelErrorGet = viewModelError.get();
                        }
                        if (viewModelEnabled != null) {
                            // read viewModel.refreshing.get()
                            viewModelEnabledGet = viewModelEnabled.get();
                        }
            }
            // 0x98 is cartAmount (0x8), view model and full refresh.
            if ((dirtyFlags & 0x98L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cartAmount
                            viewModelCartAmount = viewModel.cartAmount;
                        }
                        updateRegistration(3, viewModelCartAmount);


                        if (viewModelCartAmount != null) {
                            // read viewModel.cartAmount.get()
                            viewModelCartAmountGet = viewModelCartAmount.get();
                        }
            }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Receives null when there is no model.
            OftenBuyGoodsViewModel.setAdapterGoods(this.recyclerView, viewModelGetGoods);
        }
        if ((dirtyFlags & 0xb6L) != 0) {

            // The refreshing value is passed first, followed by the exception and then the
            // loadingMore value.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelEnabledGet, viewModelErrorGet, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // Receives 0 when there is no view model or no cartAmount field.
            this.titleBar.setRightBubble(viewModelCartAmountGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Receives null when the model or its title field is missing.
            this.titleBar.setTitleText(viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.loadingMore
        flag 2 (0x4L): viewModel.exception
        flag 3 (0x8L): viewModel.cartAmount
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.refreshing
        flag 6 (0x40L): viewModel.goods
        flag 7 (0x80L): null
    flag mapping end*/
}
