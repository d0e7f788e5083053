/*
 * Binds a goods list screen. A GoodsListViewModel supplies the goods for the recycler view. Its
 * refreshing, loadingMore and exception observables drive the recycler's refresh, error and
 * load-more state, and brandCount sets the title bar's right bubble. Five local slots track the
 * view model (3) and its four observables (0, 1, 2, 4). Each change sets a dirty bit and requests
 * a rebind, and executeBindings reruns only the calls whose mask overlaps the cleared bits. The
 * goods list is read through a getter and is not observed, so it is re-read only when the view
 * model itself notifies (ids 0 or 6), on setViewModel, or on invalidateAll.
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

import app.ui.filter.goods.GoodsListViewModel;

import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.data.Goods;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

public class GoodsListBinding2 extends ProductListTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id-to-slot table, mapBindings fills all three slots from the layout's binding tags:
     * 0 is the container, 1 is the title bar and 2 is the recycler view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull

    private final LinearLayout container;

    public GoodsListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private GoodsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, matching ids 0 to 4 in onFieldChange; the recycler view
        // comes from slot 2 and the title bar from slot 1.
        super(bindingComponent, root, 5
            , (PtrLuffyRecyclerView) bindings[2] , (TitleBar) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // The title bar's tag is cleared because executeBindings writes to it through
        // setRightBubble.
        this.titleBar.setTag(null);
        setRootTag(root);

        // Sets only the invalidateAll bit 0x40, which is in all three masks, so the first pass
        // binds every view.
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
                dirtyFlags = 0x40L;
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
                return onChangeCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((GoodsListViewModel) object, fieldId);
            case 4 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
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
    private boolean onChangeCount(ObservableInt viewModelCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(GoodsListViewModel viewModel, int fieldId) {
        // Field id 0 marks the whole view model dirty with 0x8, which is in all three masks. Field
        // id 6 sets only the goodsList bit 0x20. Example: 0x20 & 0x68 is non-zero, while 0x20 &
        // 0x5b and 0x20 & 0x4c are zero, so only the goods rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean viewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable GoodsListViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so that bits set during the pass survive for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<Goods> viewModelGoodsGet = null;
        ApiException viewModelError1 = null;
        boolean viewModelLoadingGet = false;
        ObservableField<ApiException> viewModelErrorObserver = null;
        ObservableBoolean viewModelRefreshing = null;
        int viewModelCount1 = 0;
        GoodsListViewModel viewModel = this.viewModel;
        ObservableInt viewModelCount = null;
        ObservableBoolean viewModelLoading = null;
        boolean viewModelRefreshingGet = false;


        // 0x5b covers invalidateAll, refreshing, viewModel, exception and loadingMore, and it
        // gates both these reads and the state update below.
        if ((dirtyFlags & 0x5bL) != 0) {



                // A null view model leaves every observer null, so the state call receives false,
                // null and false.
                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoading = viewModel.loadingMore;
                    // read viewModel.exception
                    viewModelErrorObserver = viewModel.exception;
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                // Registers again on each pass so the listeners follow the observables of the
                // current view model.
                updateRegistration(0, viewModelLoading);
                updateRegistration(1, viewModelErrorObserver);
                updateRegistration(4, viewModelRefreshing);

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
        // 0x4c covers invalidateAll, viewModel and brandCount. The bubble gets 0 when the view
        // model or the count is null.
        if ((dirtyFlags & 0x4cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.brandCount
                    viewModelCount = viewModel.brandCount;
                }
                updateRegistration(2, viewModelCount);

                if (viewModelCount != null) {
                    // read viewModel.brandCount.get()
                    viewModelCount1 = viewModelCount.get();
                }
        }
        // 0x68 covers invalidateAll, goodsList and viewModel. The list is fetched by getter with
        // no registration, so change tracking depends on the view model's own notifications.
        if ((dirtyFlags & 0x68L) != 0) {



                if (viewModel != null) {
                    // read viewModel.goodsList
                    viewModelGoodsGet = viewModel.getGoodsList();
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            GoodsListViewModel.bindGoods(this.recyclerView, viewModelGoodsGet);
        }
        if ((dirtyFlags & 0x5bL) != 0) {

            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, viewModelRefreshingGet, viewModelError1, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // Example: a brandCount change sets 0x4, which matches only 0x4c, so the bubble
            // updates while the list and the recycler state stay untouched.
            this.titleBar.setRightBubble(viewModelCount1);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.loadingMore
        flag 1 (0x2L): viewModel.exception
        flag 2 (0x4L): viewModel.brandCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel.goodsList
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
