/*
 * Binds a NorroRelViewModel to a refreshable list page. The recycler view gets the model's data
 * list along with its refresh, error and load-more state. The bubble text shows a message count,
 * and three texts forward taps to the model. Observable callbacks and setViewModel only OR bits
 * into dirtyFlags under the instance lock. executeBindings snapshots and clears those bits,
 * re-reads only the observables behind set bits and pushes only the affected values. The three
 * click-handler objects are created once and re-pointed at each new model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.BubbleTextView;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

import app.norrorel.viewmodel.NorroRelViewModel;

/**
 * Binds the list, badge and three tappable texts of a NorroRelViewModel page. Dirty bits:
 * 0x1 loadingMore, 0x2 exception, 0x4 count, 0x8 the model, 0x10 refreshing, 0x20 items and 0x40 a
 * full rebind.
 */
public class ListWithBadgeBinding extends BubbleListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only title_bar and ll_bottom are found by id, at slots 5 and 6; slots 0 to 4 are the tagged
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
    }
    private final RelativeLayout rootLayout;
    private final TextView unreadText;
    private final TextView pendingText;
    private ViewPromotionClickHandler viewPromotionClickHandler;
    private MoreGoodsClickHandler moreGoodsClickHandler;
    private SortClickHandler sortClickHandler;
    /**
     * All bits are set until the constructor's invalidateAll leaves just 0x40.
     */
    private long dirtyFlags = -1L;

    public ListWithBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListWithBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the observable slots 0 to 4; BubbleListBinding receives the bubble text,
        // bottom row, recycler view and title bar and holds the bubbleText and recyclerView fields
        // used here.
        super(bindingComponent, root, 5
                , (BubbleTextView) bindings[3]
                , (LinearLayout) bindings[6]
                , (PtrLuffyRecyclerView) bindings[1]
                , (TitleBar) bindings[5]
        );
        // Tags are also cleared on the inherited views, since they carry binding expressions.
        this.bubbleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unreadText = (TextView) bindings[2];
        this.unreadText.setTag(null);
        this.pendingText = (TextView) bindings[4];
        this.pendingText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x40, so this alone selects every
                // branch.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots come from updateRegistration: 0 loadingMore, 1 exception, 2 the count field, 3 the
        // model, 4 refreshing; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingMoreChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onErrorChanged((ObservableField<ApiException>) object, fieldId);
            case 2 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 3 :
                return onViewModelFieldChanged((NorroRelViewModel) object, fieldId);
            case 4 :
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingMoreChanged(ObservableBoolean loadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorChanged(ObservableField<ApiException> exception, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Two ids are tracked for the model: 0 for a whole-model change, and 14 for its items. Id 14
     * sets 0x20, which only the list binding tests, so no other view is recomputed; other ids
     * return false.
     */
    private boolean onViewModelFieldChanged(NorroRelViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // items property changed
        else if (fieldId == 14) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshingChanged(ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NorroRelViewModel viewModel) {
        // Registering slot 3 first moves the listener to the new model, so its item notifications
        // reach onViewModelFieldChanged.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change during this pass sets a fresh
        // bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loadingMoreValue = false;
        List viewModelItems = null;
        NorroRelViewModel viewModel = this.viewModel;
        boolean refreshingValue = false;
        ApiException exceptionValue = null;
        int countValue = 0;
        ViewPromotionClickHandler viewModelOnViewPromotionClick = null;
        MoreGoodsClickHandler viewModelOnMoreGoodsClick = null;
        SortClickHandler viewModelOnSortClick = null;

        if ((dirtyFlags & 0x7fL) != 0) {
                // 0x48 means the model or a full pass. With a null model the three locals stay
                // null, which clears all three listeners below.
                if ((dirtyFlags & 0x48L) != 0 && viewModel != null) {
                            viewPromotionClickHandler = (viewPromotionClickHandler == null) ? new ViewPromotionClickHandler() : viewPromotionClickHandler;
                            viewModelOnViewPromotionClick = viewPromotionClickHandler.setValue(viewModel);

                            moreGoodsClickHandler = (moreGoodsClickHandler == null) ? new MoreGoodsClickHandler() : moreGoodsClickHandler;
                            viewModelOnMoreGoodsClick = moreGoodsClickHandler.setValue(viewModel);

                            sortClickHandler = (sortClickHandler == null) ? new SortClickHandler() : sortClickHandler;
                            viewModelOnSortClick = sortClickHandler.setValue(viewModel);
                }
            // 0x5b covers loadingMore, exception, refreshing, the model or a full pass. All three
            // are re-read together because updateRecyclerStateWithFlag takes all three; a null
            // model or field reads as false or null.
            if ((dirtyFlags & 0x5bL) != 0) {
                        ObservableBoolean loadingMoreField = null;
                        ObservableField<ApiException> errorField = null;
                        ObservableBoolean refreshingField = null;
                        if (viewModel != null) {
                            loadingMoreField = viewModel.loadingMore;
                            errorField = viewModel.exception;
                            refreshingField = viewModel.refreshing;
                        }
                        updateRegistration(0, loadingMoreField);
                        updateRegistration(1, errorField);
                        updateRegistration(4, refreshingField);

                        if (loadingMoreField != null) {
                            loadingMoreValue = loadingMoreField.get();
                        }

                        if (errorField != null) {
                            exceptionValue = errorField.get();
                        }

                        if (refreshingField != null) {
                            refreshingValue = refreshingField.get();
                        }
            }
            // The badge count is taken from viewModel.loadStatus and registered in slot 2; a null
            // model or field gives 0.
            if ((dirtyFlags & 0x4cL) != 0) {
                        ObservableInt countField = null;
                        if (viewModel != null) {
                            countField = viewModel.loadStatus;
                        }
                        updateRegistration(2, countField);

                        if (countField != null) {
                            countValue = countField.get();
                        }
            }
            // The list is fetched with getDataList and not registered as an observable. It
            // refreshes only through the items id (0x20), a new model or a full pass, and stays
            // null without a model.
            if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            viewModelItems = viewModel.getDataList();
                        }
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // bubbleText forwards to onEmptyReplenishClick, unreadText to onAddReplenishClick and
            // pendingText to onBillListClick.
            this.bubbleText.setOnClickListener(viewModelOnSortClick);
            this.unreadText.setOnClickListener(viewModelOnMoreGoodsClick);
            this.pendingText.setOnClickListener(viewModelOnViewPromotionClick);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Runs with 0 too, for example after the model becomes null.
            this.bubbleText.setMessageCount(countValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Receives a null list when no model is set.
            NorroRelViewModel.bindDataList(this.recyclerView, viewModelItems);
        }
        if ((dirtyFlags & 0x5bL) != 0) {
            // All three state values go in one call; with no model this passes false, null and
            // false.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, refreshingValue, exceptionValue, loadingMoreValue);
        }
    }
    // Listener Stub Implementations
    public static class ViewPromotionClickHandler implements android.view.View.OnClickListener{
        private NorroRelViewModel value;
        /**
         * Returns null for a null model, so no listener is set; otherwise it returns itself for
         * reuse.
         */
        public ViewPromotionClickHandler setValue(NorroRelViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on a non-null value, since this handler is only installed after setValue
            // returned it.
            this.value.onBillListClick(arg0);
        }
    }
    public static class MoreGoodsClickHandler implements android.view.View.OnClickListener{
        private NorroRelViewModel value;
        public MoreGoodsClickHandler setValue(NorroRelViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onAddReplenishClick on the model last given to setValue.
            this.value.onAddReplenishClick(arg0);
        }
    }
    public static class SortClickHandler implements android.view.View.OnClickListener{
        private NorroRelViewModel value;
        public SortClickHandler setValue(NorroRelViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onEmptyReplenishClick on the model last given to setValue.
            this.value.onEmptyReplenishClick(arg0);
        }
    }
}
