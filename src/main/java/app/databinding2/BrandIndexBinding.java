/*
 * Binds a brand-filter view model to a title bar, a pull-to-refresh brand list and an index bar,
 * using the Android data-binding library. setViewModel and the onChange handlers set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings takes and clears those bits,
 * re-reads only the view-model values whose bit groups were hit, re-registers listeners on the
 * observables it read, and pushes the values to the views. Each of five listener slots (0–4) owns
 * one low bit, and invalidateAll's 0x40 bit appears in every group mask, so it forces a full
 * refresh.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.goods.BrandFilterViewModel;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.data.BrandData;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.idnexbar.widget.IndexBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

public class BrandIndexBinding extends IndexListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 loadingMore, 0x2 exception, 0x4 brandCount, 0x8 view model replaced, 0x10
     * refreshing, 0x20 view-model property 33, 0x40 invalidate all; 0x80 and 0x100 are only ever
     * set on the local copy inside executeBindings. The constructor's invalidateAll replaces the
     * -1 start value with 0x40.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mRoot;

    /**
     * mapBindings fills a 4-entry array: root at 0, title bar at 1, list at 2, index bar at 3. The
     * array goes to the private constructor, which casts the entries in that order.
     */
    public BrandIndexBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(BrandFilterViewModel viewModel) {
        // Slot 3 listens on the view model itself, so its own property notifications reach
        // onChangeViewModel; calling this again moves the slot to the new object.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x8 is in all three group masks (0x68, 0x5b, 0x4c), so a new view model refreshes
            // the index bar, list, list state and title bubble.
            mDirtyFlags |= 8L;
        }
        // Tells observers of this binding that property id 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits and schedules another pass instead of being wiped out.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BrandFilterViewModel viewModel = this.viewModel;

        List<BrandData> viewModelBrandsList = null;
        int viewModelBrandCountJava = 0;
        int viewModelBrandsListSizeViewVISIBLE = 0;
        int viewModelBrandsListSizeViewGONE = 0;
        boolean loadingMore = false;
        ApiException exception = null;
        boolean refreshing = false;

        ObservableBoolean loadingFlag = null;
        ObservableField<ApiException> errorState = null;
        ObservableInt brandCount = null;
        ObservableBoolean viewModelRefreshing = null;

        // 0x7f covers every bit that can be stored in mDirtyFlags; if none is set, no value is
        // read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x68 = 0x40 | 0x20 | 0x08: the list section reruns on invalidateAll, a property 33
            // change or a new view model.
            if ((dirtyFlags & 0x68L) != 0) {

                    // With a null view model the list stays null, its size counts as 0, and the
                    // index bar ends up GONE.
                    if (viewModel != null) {
                        // read viewModel.brandList
                        viewModelBrandsList = viewModel.getBrandList();
                    }


                    // read viewModel.brandList.size()
                    viewModelBrandsListSizeViewVISIBLE = (viewModelBrandsList != null ? viewModelBrandsList.size() : 0);
                    // read viewModel.brandList.size() > 10
                    boolean viewModelBrandsListSizeInt10 = (viewModelBrandsListSizeViewVISIBLE) > (10);


                // Records the branch taken on the local copy: 0x100 when there are more than 10
                // brands, 0x80 otherwise.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBrandsListSizeInt10) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.brandList.size() > 10 ? View.VISIBLE : View.GONE
                    viewModelBrandsListSizeViewGONE = viewModelBrandsListSizeInt10 ? View.VISIBLE : View.GONE;
            }
            // 0x5b = 0x40 | 0x10 | 0x08 | 0x02 | 0x01: rerun when loadingMore, exception or
            // refreshing changes, on a new view model, or on invalidateAll.
            if ((dirtyFlags & 0x5bL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        loadingFlag = viewModel.loadingMore;
                        // read viewModel.exception
                        errorState = viewModel.exception;
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    // Registration follows the reads, so the listeners track the observables the
                    // view model holds now; with a null view model the slots are given null.
                    updateRegistration(0, loadingFlag);
                    updateRegistration(1, errorState);
                    updateRegistration(4, viewModelRefreshing);



                    // A missing observable leaves the default declared above: false for the flags,
                    // null for the exception.
                    if (loadingFlag != null) {
                        // read viewModel.loadingMore.get()
                        loadingMore = loadingFlag.get();
                    }
                    if (errorState != null) {
                        // read viewModel.exception.get()
                        exception = errorState.get();
                    }
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        refreshing = viewModelRefreshing.get();
                    }
            }
            // 0x4c = 0x40 | 0x08 | 0x04: the count is re-read only for a brandCount change, a new
            // view model or invalidateAll.
            if ((dirtyFlags & 0x4cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.brandCount
                        brandCount = viewModel.brandCount;
                    }
                    updateRegistration(2, brandCount);



                    if (brandCount != null) {
                        // read viewModel.brandCount.get()
                        viewModelBrandCountJava = brandCount.get();
                    }
            }
        }
        // Same mask as the read section, so the views only receive values that were computed in
        // this pass; otherwise the locals still hold their defaults.
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: 11 brands gives VISIBLE, while exactly 10 or a null list gives GONE.
            this.indexBar.setVisibility(viewModelBrandsListSizeViewGONE);
                BrandFilterViewModel.bindIndexBar(this.indexBar, viewModelBrandsList);
            BrandFilterViewModel.bindBrands(this.listView, viewModelBrandsList);
        }
        if ((dirtyFlags & 0x5bL) != 0) {

            // The three state values come from one snapshot and are passed together as refreshing,
            // exception, loadingMore.
            BaseListViewModel.updateRecyclerStateWithFlag(this.listView, refreshing, exception, loadingMore);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // Shows 0 when the view model or its brandCount field is null.
            this.titleBar.setRightBubble(viewModelBrandCountJava);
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
                // Assigns instead of ORing; 0x40 alone is enough because every group mask contains
                // it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    private BrandIndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of listener slots (0–4) used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (IndexBar) bindings[3]
            , (PtrLuffyRecyclerView) bindings[2]
            , (TitleBar) bindings[1]
            );
        // Tags are cleared on the bound views after the base class has taken them from the array.
        this.indexBar.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.listView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set, so the first executeBindings refreshes all
        // views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by listener slot; returning true means a dirty bit was set, and the
        // library then schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeErrorState((ObservableField<ApiException>) object, fieldId);
            case 2 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((BrandFilterViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingFlag(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change of the observable; any other id is ignored and
            // returns false.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeErrorState(ObservableField<ApiException> object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BrandFilterViewModel object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            // Property 33 sets 0x20, which only the list mask 0x68 contains, so it refreshes the
            // index bar and list but not the list state or the bubble.
            case 33 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
}
