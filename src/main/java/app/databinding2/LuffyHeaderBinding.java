/*
 * Binds a bill list screen, with a title text and a pull-to-refresh recycler, to a
 * BillListViewModel. setViewModel and the observable callbacks behind onFieldChange each set one
 * bit in mDirtyFlags; executeBindings snapshots and clears those bits, rereads only the model
 * fields whose masks are hit, and pushes them to the title text, the bill adapter and the recycler
 * state helper. Five observable slots are used: the title field, loadingMore, exception, the model
 * itself and refreshing. Bit 0x40 is the full-refresh bit that invalidateAll sets and that every
 * mask includes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

import app.bill.viewmodel.BillListViewModel;

public class LuffyHeaderBinding extends PtrRecyclerImagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are located by id rather than by binding tag, so mapBindings places
        // them at indices 3 to 6.
        sViewsWithIds.put(R.id.rl_titlebar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_date_filter, 5);
        sViewsWithIds.put(R.id.iv_search, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;

    public LuffyHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries: root at 0, title text at 1, recycler at 2 and the four id-mapped views at
        // 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LuffyHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (PtrLuffyRecyclerView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (LinearLayout) bindings[3]
            );
        // Only the tag-located views have their marker cleared; the id-mapped views are left as
        // they are.
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 instead of OR-ing it is enough, because every mask in
                // executeBindings contains 0x40.
                mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable BillListViewModel ViewModel) {
        // Slot 3 watches the model itself; swapping models moves this listener off the old one.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in all three view masks, so a new model refreshes the title, the bills
            // and the recycler state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Dispatches by slot index as registered in setViewModel and executeBindings; the casts hold
     * only while each slot keeps that object type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((ObservableField<ApiException>) object, fieldId);
            case 3 :
                return onChangeViewModel((BillListViewModel) object, fieldId);
            case 4 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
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
     * Field id 0 marks the whole model; field id 47 sets 0x20, which only mask 0x68 tests, so only
     * the bill list is rebound.
     */
    private boolean onChangeViewModel(BillListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId == 0) {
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
            // Taken and reset under the lock, so a change raised mid-pass leaves its bits for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BillListViewModel viewModel = mViewModel;
        ObservableBoolean viewModelLoading = null;
        ObservableField<ApiException> viewModelError = null;
        ObservableField<String> viewModelTitleText = null;
        String viewModelTitleTextGet = null;
        List viewModelGetBills = null;
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelLoadingGet = false;
        ApiException viewModelErrorGet = null;
        boolean viewModelEnabledGet = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 covers the title field (0x1), the model (0x8) and a full refresh (0x40).
            if ((dirtyFlags & 0x49L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleText
                            viewModelTitleText = viewModel.titleText;
                        }
                        // Registering even a null value clears the old slot 0 listener when the
                        // model or its title object changes.
                        updateRegistration(0, viewModelTitleText);


                        if (viewModelTitleText != null) {
                            // read viewModel.titleText.get()
                            viewModelTitleTextGet = viewModelTitleText.get();
                        }
            }
            // 0x68 covers the bill list change, a new model and a full refresh; getBills() has no
            // slot of its own and is reached only through the model's field id 47.
            if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getBills()
                            viewModelGetBills = viewModel.getBills();
                        }
            }
            // 0x5e groups loadingMore, exception, refreshing, the model and a full refresh,
            // because the state helper below takes all three values together; a change in any one
            // rereads the other two.
            if ((dirtyFlags & 0x5eL) != 0) {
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
                        updateRegistration(4, viewModelEnabled);


                        // Missing fields leave the defaults false, null and false, which is what
                        // the recycler state helper receives when there is no model.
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
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Receives null when there is no model, since viewModelGetBills then stays null.
            BillListViewModel.setBillItems(this.recyclerView, viewModelGetBills);
        }
        if ((dirtyFlags & 0x5eL) != 0) {

            // viewModelEnabledGet holds the refreshing value and is passed first, before the
            // exception and loadingMore values.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelEnabledGet, viewModelErrorGet, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

                // Worked case: only the title field changed, so the snapshot is 0x1; 0x49 matches
                // but 0x68 and 0x5e do not, so the recycler is left untouched.
                TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.loadingMore
        flag 2 (0x4L): viewModel.exception
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel.bills
        flag 6 (0x40L): null
    flag mapping end*/
}
