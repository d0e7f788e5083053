/*
 * Binds a view model's title, list-state flags and KPI list onto a title text view and a
 * pull-to-refresh recycler view. Setting the view model, or a change in any observable it
 * registers, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock, re-reads only the observables whose masks the bits hit, and calls the
 * matching adapters. Observables are registered inside executeBindings, so a title, enabled, error
 * or loading field that has been replaced is only watched after the next binding pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.viewmodel.SalesmanKpiViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

public class GoodsCollectionTaskBinding2 extends PtrRecyclerTitleTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * title_bar is matched by id into slot 3 of the bindings array; the constructor casts show the
     * root in slot 0, the title text in slot 1 and the recycler in slot 2.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    private final LinearLayout rootLayout;

    /**
     * Bits: 0x1 title, 0x2 enabled, 0x4 error, 0x8 the view model itself, 0x10 loading, 0x20 view
     * model property 55, 0x40 full rebind. Starting at -1 makes the binding report pending work at
     * once, until the constructor's invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public GoodsCollectionTaskBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GoodsCollectionTaskBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of local observable ids, 0 to 4, that onFieldChange dispatches on.
        super(bindingComponent, root, 5
            , (PtrLuffyRecyclerView) bindings[2]
            , (TitleBar) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        // Slot 0 is the root. Clearing its tag, and the tags of the recycler and title text,
        // removes the markers that were used to find these views when the layout was mapped.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views get the view model's values once one is set,
        // or null text and false/null list state if none is.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the change handlers and executeBindings use, so
        // a bit set on another thread is seen.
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
            // Replaces the flags rather than ORing them. 0x40 alone lies in the 0x49, 0x5e and
            // 0x68 masks, so the next pass re-reads and re-applies every value.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public void setViewModel(SalesmanKpiViewModel ViewModel) {
        // Registering under id 3 routes later change events from the view model itself to
        // onChangeViewModel. The 0x8 bit then forces every group of reads, because 0x8 is in all
        // three masks.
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
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelError((ObservableField<ApiException>) object, fieldId);
            case 3 :
                return onChangeViewModel((SalesmanKpiViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Field id 0 is the catch-all id an observable field reports when it is set. Any new title
        // value marks 0x1, which only the 0x49 mask (the title text) contains.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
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
private boolean onChangeViewModel(SalesmanKpiViewModel ViewModel, int fieldId) {
        // Id 0 means the whole view model changed and marks 0x8. Id 55 marks 0x20, which only the
        // 0x68 mask contains, so that notification re-reads getKpiList and rebinds the list
        // without touching the title or the list state.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 55 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives while the views
        // are being updated sets fresh bits and schedules another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SalesmanKpiViewModel viewModel = mViewModel;
        List viewModelKpiList = null;
        boolean viewModelLoadingGet = false;
        boolean viewModelEnabledGet = false;
        String viewModelTitleGet = null;
        ApiException viewModelErrorGet = null;
        ObservableBoolean viewModelEnabled = null;
        ObservableBoolean viewModelLoading = null;
        ObservableField<ApiException> viewModelError = null;
        ObservableField<String> viewModelTitle = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a new title sets only 0x1. 0x1 & 0x49 is nonzero, while 0x1 & 0x5e and 0x1
            // & 0x68 are zero, so only this block and the setText call run.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Called even when viewModelTitle is null, so the listener on the previous
                    // view model's title is replaced or dropped when the view model changes.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x5eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                        // read viewModel.error
                        viewModelError = viewModel.error;
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                    // These three observables share mask 0x5e because they feed one adapter call.
                    // A change in any of them re-reads all three, so the call always gets a
                    // consistent set.
                    updateRegistration(1, viewModelEnabled);
                    updateRegistration(2, viewModelError);
                    updateRegistration(4, viewModelLoading);


                    if (viewModelEnabled != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.kpiList
                        viewModelKpiList = viewModel.getKpiList();
                    }
            }
        }
        // Views are updated outside the read block with the same masks, so each adapter runs only
        // when one of its inputs was marked dirty.
        if ((dirtyFlags & 0x68L) != 0) {

            SalesmanKpiViewModel.bindKpiList(this.recyclerView, viewModelKpiList);
        }
        if ((dirtyFlags & 0x5eL) != 0) {

            // Receives loading, error and enabled in that order; with no view model it gets false,
            // null and false.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelLoadingGet, viewModelErrorGet, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }

}
