/*
 * Binds a row of nine filter text views to two observable filter statuses on a StoreStatusFilter
 * view model. Five views are styled from checkFilter and four from relationFilter, and a view
 * takes the highlighted background and text color when its status matches. Each view also gets a
 * cached click listener that forwards to the view model. setViewModel, invalidateAll and the two
 * field callbacks record what changed as bits in dirtyFlags under the instance lock.
 * executeBindings consumes those bits and recomputes and writes only the groups the bits touch.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

import app.store.visit.map.StoreStatusFilter;

public class OrderStatusBindingImpl extends PlainBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootView;
    private final TextView waitTextView;
    private final TextView allTextView;
    private final TextView passTextView;
    private final TextView checkTextView;
    private final TextView selectTextView;
    private final TextView rejectTextView;
    private final TextView detailTextView;
    private final TextView unRelationTextView;
    private final TextView itemTextView;

    /**
     * Listener objects are created on the first bind that has a view model and are reused after
     * that; each pass only points them at the current view model.
     */
    private CheckClickListener selectListener;
    private AllClickListener allListener;
    private PassClickListener passListener;
    private RejectClickListener rejectListener;
    private WaitClickListener waitListener;
    private UnRelationClickListener unRelationListener;
    private ItemClickListener itemListener;
    private DetailClickListener detailListener;
    private SelectClickListener checkListener;

    /**
     * Bit 0x1 marks a checkFilter change (local field 0), 0x2 a relationFilter change (local field
     * 1), 0x4 a new view model and 0x8 invalidateAll. Starting at -1 sets every bit until the
     * constructor's invalidateAll replaces the value with 0x8.
     */
    private long dirtyFlags = -1L;

    public OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }

    /**
     * Reached through onFieldChange for local field 0, which executeBindings registers on
     * checkFilter; only fieldId 0 marks bit 0x1 and returns true.
     */
    private boolean onAllStatusChanged(ObservableField<StoreStatusFilter.FilterStatus> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        return true;
    }

    /**
     * Reached for local field 1, which executeBindings registers on relationFilter; only fieldId 0
     * marks bit 0x2 and returns true.
     */
    private boolean onRejectStatusChanged(ObservableField<StoreStatusFilter.FilterStatus> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        return true;
    }

    /**
     * Stores the view model and ORs in bit 0x4, which lies inside the 0xC, 0xD and 0xE masks, so
     * the next pass rewires the listeners and reads both filters before it notifies observers and
     * requests a rebind.
     */
    @Override
    public void setViewModel(StoreStatusFilter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock; a change during the view writes below
        // sets new bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreStatusFilter ViewModel = this.mViewModel;
        UnRelationClickListener unRelationClickListener = null;
        AllClickListener allClickListener = null;
        PassClickListener passClickListener = null;
        CheckClickListener checkClickListener1 = null;
        SelectClickListener checkClickListener = null;
        RejectClickListener rejectClickListener = null;
        WaitClickListener waitClickListener = null;
        ItemClickListener itemClickListener = null;
        DetailClickListener detailClickListener = null;
        Drawable waitBackground = null;
        int waitTextColor = 0;
        Drawable allBackground = null;
        int allTextColor = 0;
        Drawable passBackground = null;
        int passTextColor = 0;
        Drawable checkBackground = null;
        int checkTextColor = 0;
        Drawable selectBackground = null;
        int selectTextColor = 0;
        Drawable rejectBackground = null;
        int rejectTextColor = 0;
        Drawable detailBackground = null;
        int detailTextColor = 0;
        Drawable unRelationBackground = null;
        int unRelationTextColor = 0;
        Drawable itemBackground = null;
        int itemTextColor = 0;
        // 0xF is the union of the four state bits; each inner block narrows this to the bits that
        // can change its outputs.
        if ((dirtyFlags & 0xFL) != 0) {
            // 0xC means a new view model or invalidateAll. With a null view model the block is
            // skipped, every local listener stays null, and the views' click listeners are cleared
            // further down.
            if ((dirtyFlags & 0xCL) != 0 && ViewModel != null) {
                // read viewModel::onCheckSelectClick
                if (selectListener == null) {
                    selectListener = new CheckClickListener();
                }
                checkClickListener1 = selectListener.setViewModel(ViewModel);
                // read viewModel::onAllstatusFilterClick
                if (allListener == null) {
                    allListener = new AllClickListener();
                }
                allClickListener = allListener.setViewModel(ViewModel);
                // read viewModel::onPassstatusFilterClick
                if (passListener == null) {
                    passListener = new PassClickListener();
                }
                passClickListener = passListener.setViewModel(ViewModel);
                // read viewModel::onCheckRejectClick
                if (rejectListener == null) {
                    rejectListener = new RejectClickListener();
                }
                rejectClickListener = rejectListener.setViewModel(ViewModel);
                // read viewModel::onWaitstatusFilterClick
                if (waitListener == null) {
                    waitListener = new WaitClickListener();
                }
                waitClickListener = waitListener.setViewModel(ViewModel);
                if (unRelationListener == null) {
                    unRelationListener = new UnRelationClickListener();
                }
                unRelationClickListener = unRelationListener.setViewModel(ViewModel);
                // read viewModel::onRelationStatusClick
                if (itemListener == null) {
                    itemListener = new ItemClickListener();
                }
                itemClickListener = itemListener.setViewModel(ViewModel);
                if (detailListener == null) {
                    detailListener = new DetailClickListener();
                }
                detailClickListener = detailListener.setViewModel(ViewModel);
                if (checkListener == null) {
                    checkListener = new SelectClickListener();
                }
                checkClickListener = checkListener.setViewModel(ViewModel);
            }
            // 0xD is checkFilter plus the two global bits, so a change only to relationFilter
            // (0x2) leaves these five views untouched.
            if ((dirtyFlags & 0xDL) != 0) {

                ObservableField<StoreStatusFilter.FilterStatus> checkFilter = null;
                if (ViewModel != null) {
                    checkFilter = ViewModel.checkFilter;
                }
                // Re-registers local field 0 on the current checkFilter, so swapping view models
                // moves the observation to the new field.
                updateRegistration(0, checkFilter);

                StoreStatusFilter.FilterStatus checkStatus = null;
                if (checkFilter != null) {
                    checkStatus = checkFilter.get();
                }
                // A null view model, field or value makes all five comparisons false, so every
                // view in this group falls back to the unselected style.
                boolean isRejectCheckStatus = checkStatus == StoreStatusFilter.FilterStatus.REJECT;
                boolean isUnRelationCheckStatus = checkStatus == StoreStatusFilter.FilterStatus.UN_RELATION;
                boolean isAllCheckStatus = checkStatus == StoreStatusFilter.FilterStatus.ALL;
                boolean isPassCheckStatus = checkStatus == StoreStatusFilter.FilterStatus.PASS;
                boolean isWaitCheckStatus = checkStatus == StoreStatusFilter.FilterStatus.WAIT_CHECK;
                if ((dirtyFlags & 0xDL) != 0) {
                    if (isRejectCheckStatus) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 2147483648L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 1073741824L;
                    }
                }
                if ((dirtyFlags & 0xDL) != 0) {
                    if (isUnRelationCheckStatus) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 34359738368L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 17179869184L;
                    }
                }
                if ((dirtyFlags & 0xDL) != 0) {
                    if (isAllCheckStatus) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 65536L;
                    }
                }
                if ((dirtyFlags & 0xDL) != 0) {
                    if (isPassCheckStatus) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 549755813888L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 274877906944L;
                    }
                }
                if ((dirtyFlags & 0xDL) != 0) {
                    if (isWaitCheckStatus) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 8589934592L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 4294967296L;
                    }
                }

                // Each view takes sa_bg_c6_r4 and c0 when its status matches and sa_bg_c1_r4 and
                // c3 otherwise: item on REJECT, reject on UN_RELATION, select on ALL, unRelation
                // on PASS and detail on WAIT_CHECK. Example: checkFilter holding PASS sets only
                // isPassCheckStatus, so unRelationTextView gets the c6 background and c0 text
                // while the other four get c1 and c3.
                itemBackground = getDrawableFromResource(itemTextView, isRejectCheckStatus ? R.drawable.sa_bg_c6_r4 : R.drawable.sa_bg_c1_r4);
                itemTextColor = getColorFromResource(itemTextView, isRejectCheckStatus ? R.color.c0 : R.color.c3);

                rejectTextColor = getColorFromResource(rejectTextView, isUnRelationCheckStatus ? R.color.c0 : R.color.c3);
                rejectBackground = getDrawableFromResource(rejectTextView, isUnRelationCheckStatus ? R.drawable.sa_bg_c6_r4 : R.drawable.sa_bg_c1_r4);

                selectBackground = getDrawableFromResource(selectTextView, isAllCheckStatus ? R.drawable.sa_bg_c6_r4 : R.drawable.sa_bg_c1_r4);
                selectTextColor = getColorFromResource(selectTextView, isAllCheckStatus ? R.color.c0 : R.color.c3);

                unRelationBackground = getDrawableFromResource(unRelationTextView, isPassCheckStatus ? R.drawable.sa_bg_c6_r4 : R.drawable.sa_bg_c1_r4);
                unRelationTextColor = getColorFromResource(unRelationTextView, isPassCheckStatus ? R.color.c0 : R.color.c3);

                detailBackground = getDrawableFromResource(detailTextView, isWaitCheckStatus ? R.drawable.sa_bg_c6_r4 : R.drawable.sa_bg_c1_r4);
                detailTextColor = getColorFromResource(detailTextView, isWaitCheckStatus ? R.color.c0 : R.color.c3);
            }
            // 0xE is relationFilter plus the two global bits; these four views follow
            // relationFilter: wait on ALL, check on REJECT, pass on PASS and all on WAIT_CHECK.
            if ((dirtyFlags & 0xEL) != 0) {
                ObservableField<StoreStatusFilter.FilterStatus> relationFilter = null;
                if (ViewModel != null) {
                    relationFilter = ViewModel.relationFilter;
                }
                // Re-registers local field 1 on the current relationFilter; without this step,
                // changes to a new view model's field would never reach onFieldChange.
                updateRegistration(1, relationFilter);

                StoreStatusFilter.FilterStatus relationStatus = null;
                if (relationFilter != null) {
                    relationStatus = relationFilter.get();
                }
                // UN_RELATION matches none of these four comparisons, so that value, like null,
                // leaves every view in this group in the unselected style.
                boolean isAllRelationStatus = relationStatus == StoreStatusFilter.FilterStatus.ALL;
                boolean isRejectRelationStatus = relationStatus == StoreStatusFilter.FilterStatus.REJECT;
                boolean isPassRelationStatus = relationStatus == StoreStatusFilter.FilterStatus.PASS;
                boolean isWaitRelationStatus = relationStatus == StoreStatusFilter.FilterStatus.WAIT_CHECK;
                if ((dirtyFlags & 0xEL) != 0) {
                    if (isAllRelationStatus) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 536870912L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 268435456L;
                    }
                }
                if ((dirtyFlags & 0xEL) != 0) {
                    if (isRejectRelationStatus) {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 137438953472L;
                    } else {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 68719476736L;
                    }
                }
                if ((dirtyFlags & 0xEL) != 0) {
                    if (isPassRelationStatus) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 4194304L;
                    }
                }
                if ((dirtyFlags & 0xEL) != 0) {
                    if (isWaitRelationStatus) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 262144L;
                    }
                }
                // Example: relationFilter holding WAIT_CHECK sets only isWaitRelationStatus,
                // giving allTextView the c6 background and c0 text while the wait, check and pass
                // views get c1 and c3.
                waitBackground = getDrawableFromResource(waitTextView, isAllRelationStatus ? R.drawable.sa_bg_c6_r4
                        : R.drawable.sa_bg_c1_r4);
                waitTextColor = getColorFromResource(waitTextView, isAllRelationStatus ? R.color.c0
                        : R.color.c3);
                checkTextColor = getColorFromResource(checkTextView, isRejectRelationStatus ? R.color.c0
                        : R.color.c3);

                checkBackground = getDrawableFromResource(checkTextView, isRejectRelationStatus ? R.drawable.sa_bg_c6_r4
                        : R.drawable.sa_bg_c1_r4);
                passTextColor = getColorFromResource(passTextView, isPassRelationStatus ? R.color.c0
                        : R.color.c3);
                passBackground = getDrawableFromResource(passTextView, isPassRelationStatus ? R.drawable.sa_bg_c6_r4
                        : R.drawable.sa_bg_c1_r4);
                allBackground = getDrawableFromResource(allTextView, isWaitRelationStatus ? R.drawable.sa_bg_c6_r4
                        : R.drawable.sa_bg_c1_r4);
                allTextColor = getColorFromResource(allTextView, isWaitRelationStatus ? R.color.c0
                        : R.color.c3);
            }
        }
        // Writes each group only under the same mask that computed it; outside that mask the
        // locals still hold null or 0, and writing them would blank the views' backgrounds and
        // colors.
        if ((dirtyFlags & 0xEL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(waitTextView, waitBackground);
            waitTextView.setTextColor(waitTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(allTextView, allBackground);
            allTextView.setTextColor(allTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(passTextView, passBackground);
            passTextView.setTextColor(passTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(checkTextView, checkBackground);
            checkTextView.setTextColor(checkTextColor);
        }
        // Wiring as the code sets it: wait calls onRelationAllClick, all calls
        // onRelationWaitClick, pass calls onRelationPassClick, check calls onRelationRejectClick,
        // select calls onCheckAllClick, reject calls onCheckUnrelatedClick, detail calls
        // onCheckWaitClick, unRelation calls onCheckPassClick and item calls onCheckRejectClick.
        if ((dirtyFlags & 0xCL) != 0) {
            waitTextView.setOnClickListener(waitClickListener);
            allTextView.setOnClickListener(allClickListener);
            passTextView.setOnClickListener(passClickListener);
            checkTextView.setOnClickListener(checkClickListener1);
            selectTextView.setOnClickListener(checkClickListener);
            rejectTextView.setOnClickListener(itemClickListener);
            detailTextView.setOnClickListener(detailClickListener);
            unRelationTextView.setOnClickListener(unRelationClickListener);
            itemTextView.setOnClickListener(rejectClickListener);
        }
        // Applies the checkFilter group that was computed under the same 0xD mask.
        if ((dirtyFlags & 0xDL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(selectTextView, selectBackground);
            selectTextView.setTextColor(selectTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(rejectTextView, rejectBackground);
            rejectTextView.setTextColor(rejectTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(detailTextView, detailBackground);
            detailTextView.setTextColor(detailTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(unRelationTextView, unRelationBackground);
            unRelationTextView.setTextColor(unRelationTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(itemTextView, itemBackground);
            itemTextView.setTextColor(itemTextColor);
        }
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
        synchronized (this) {
            // Replaces all pending bits with 0x8, which falls within the 0xC, 0xD and 0xE masks,
            // so the next pass rebinds the listeners and both filter groups.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Dispatches observable callbacks by the local field id that executeBindings gave to
     * updateRegistration; any other id returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAllStatusChanged((ObservableField<StoreStatusFilter.FilterStatus>) observable, fieldId);
            case 1:
                return onRejectStatusChanged((ObservableField<StoreStatusFilter.FilterStatus>) observable, fieldId);
        }
        return false;
    }

    /**
     * Expects mapBindings to return ten entries, with the root layout at index 0 and the nine text
     * views at 1 to 9. The 2 passed to the superclass is the number of observed local fields,
     * matching ids 0 and 1. Each setTag(null) clears the tag the layout used to locate that view.
     */
    private OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        waitTextView = (TextView) bindings[1];
        waitTextView.setTag(null);
        allTextView = (TextView) bindings[2];
        allTextView.setTag(null);
        passTextView = (TextView) bindings[3];
        passTextView.setTag(null);
        checkTextView = (TextView) bindings[4];
        checkTextView.setTag(null);
        selectTextView = (TextView) bindings[5];
        selectTextView.setTag(null);
        rejectTextView = (TextView) bindings[6];
        rejectTextView.setTag(null);
        detailTextView = (TextView) bindings[7];
        detailTextView.setTag(null);
        unRelationTextView = (TextView) bindings[8];
        unRelationTextView.setTag(null);
        itemTextView = (TextView) bindings[9];
        itemTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Attached to checkTextView; forwards clicks to onRelationRejectClick. setViewModel returns
     * this only for a non-null model, so its result can be passed straight to setOnClickListener
     * and clears the listener otherwise.
     */
    public static class CheckClickListener implements View.OnClickListener {
        private StoreStatusFilter value;

        public CheckClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRelationRejectClick(arg0);
        }
    }

    /**
     * Attached to allTextView; forwards clicks to onRelationWaitClick on the stored view model.
     */
    public static class AllClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public AllClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRelationWaitClick(arg0);
        }
    }

    /**
     * Attached to passTextView; forwards clicks to onRelationPassClick on the stored view model.
     */
    public static class PassClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public PassClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRelationPassClick(arg0);
        }
    }

    /**
     * Attached to itemTextView; forwards clicks to onCheckRejectClick on the stored view model.
     */
    public static class RejectClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public RejectClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCheckRejectClick(arg0);
        }
    }

    /**
     * Attached to waitTextView; forwards clicks to onRelationAllClick on the stored view model.
     */
    public static class WaitClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public WaitClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRelationAllClick(arg0);
        }
    }

    /**
     * Attached to unRelationTextView; forwards clicks to onCheckPassClick on the stored view
     * model.
     */
    public static class UnRelationClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public UnRelationClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCheckPassClick(arg0);
        }
    }

    /**
     * Attached to rejectTextView; forwards clicks to onCheckUnrelatedClick on the stored view
     * model.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public ItemClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCheckUnrelatedClick(arg0);
        }
    }

    /**
     * Attached to detailTextView; forwards clicks to onCheckWaitClick on the stored view model.
     */
    public static class DetailClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public DetailClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCheckWaitClick(arg0);
        }
    }

    /**
     * Attached to selectTextView; forwards clicks to onCheckAllClick on the stored view model.
     */
    public static class SelectClickListener implements android.view.View.OnClickListener {
        private StoreStatusFilter value;

        public SelectClickListener setViewModel(StoreStatusFilter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCheckAllClick(arg0);
        }
    }
}
