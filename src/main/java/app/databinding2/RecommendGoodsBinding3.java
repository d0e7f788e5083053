/*
 * Binds a recommended-goods list screen. A GoodsSearchViewModel's goods go into the recycler view,
 * and its refreshing, loadingMore and exception observables drive the recycler's refresh, error
 * and load-more state. Local slot 2 watches the view model and slots 0, 1 and 3 watch its
 * observables. Each change sets a dirty bit and requests a rebind. executeBindings copies and
 * clears the bits and reruns only the calls whose mask overlaps them. The goods come from a getter
 * and are not observed, so they are re-read only on view model notifications (ids 0 or 6),
 * setViewModel, or invalidateAll.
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

import app.model.recommend.GoodsSearchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.recommend.RecommendGoods;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

public class RecommendGoodsBinding3 extends TitleBarListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the title bar is found by id, in slot 2. Slot 1 is the recycler view and slot 0 is the
     * container.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
    }

    @NonNull

    private final LinearLayout container;

    public RecommendGoodsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private RecommendGoodsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (PtrLuffyRecyclerView) bindings[1], (TitleBar) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // Clears the tags of the views this binding writes to. The title bar is found by id and is
        // not written to.
        this.recyclerView.setTag(null);
        setRootTag(root);

        // Sets only the invalidateAll bit 0x20, which both masks contain, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeError((ObservableField<ApiException>) object, fieldId);
            case 2 :
                return onChangeViewModel((GoodsSearchViewModel) object, fieldId);
            case 3 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean viewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeError(ObservableField<ApiException> viewModelError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(GoodsSearchViewModel viewModel, int fieldId) {
        // Field id 0 sets 0x4, which is in both masks, so everything rebinds. Field id 6 sets only
        // the goods bit 0x10. Example: 0x10 & 0x34 is non-zero and 0x10 & 0x2f is zero, so only
        // the goods are rebound.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean viewModelRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GoodsSearchViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so that changes arriving mid-pass keep their
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        ObservableField<ApiException> viewModelErrorObserver = null;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        ObservableBoolean viewModelLoading = null;
        GoodsSearchViewModel viewModel = this.viewModel;
        ApiException viewModelError1 = null;
        List<RecommendGoods> viewModelGoodsGet = null;


        // 0x2f covers invalidateAll, refreshing, viewModel, exception and loadingMore. Example: a
        // refreshing change sets 0x8, so 0x8 & 0x2f runs this block while 0x8 & 0x34 is zero and
        // the goods are left alone.
        if ((dirtyFlags & 0x2fL) != 0) {



                // With a null view model every observer stays null, so the state call gets false,
                // null and false.
                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoading = viewModel.loadingMore;
                    // read viewModel.exception
                    viewModelErrorObserver = viewModel.exception;
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Registers again on each pass so the listeners move to the observables of
                // whichever view model is current.
                updateRegistration(0, viewModelLoading);
                updateRegistration(1, viewModelErrorObserver);
                updateRegistration(3, viewModelRefreshing);

                if (viewModelLoading != null) {
                    // read viewModel.loadingMore.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if (viewModelErrorObserver != null) {
                    // read viewModel.exception.get()
                    viewModelError1 = viewModelErrorObserver.get();
                }
                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
        }
        // 0x34 covers invalidateAll, goods and viewModel. The getter is read without registration,
        // so goods changes arrive only through the view model's own notifications.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.goods
                    viewModelGoodsGet = viewModel.getGoods();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when no view model is set.
            GoodsSearchViewModel.bindGoods(this.recyclerView, viewModelGoodsGet);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelRefreshingGet, viewModelError1, viewModelLoadingGet);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.loadingMore
        flag 1 (0x2L): viewModel.exception
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.refreshing
        flag 4 (0x10L): viewModel.goods
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
