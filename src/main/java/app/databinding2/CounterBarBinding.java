/*
 * Binds a coupon-push screen: a CouponPushViewModel drives a recycler list of coupons, a
 * selected-count text, the background color of an action text and that text's click listener.
 * Observable changes arrive through onFieldChange, which maps each watched object to a bit in
 * mDirtyFlags; setViewModel and invalidateAll set bits the same way before asking for a rebind.
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose masks overlap them. Bit 0x8 stands for a full refresh, so the invalidateAll call in
 * the constructor makes the first pass touch every view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

import java.util.List;

import store.viewmodel.CouponPushViewModel;

public class CounterBarBinding extends RecyclerTitleBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // title_bar is looked up by id rather than by binding tag, and mapBindings stores it at
        // index 4 of the five-entry array.
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView actionText;
    // listeners
    private ClickListener clickListener;

    public CounterBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views at indices 0 to 4; the private
        // constructor only casts and stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CounterBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the selected-count ObservableInt and
        // slot 1 for the view model itself.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[1]
            , (TitleBar) bindings[4]
            );
        // Clears the marker that mapBindings used to locate each tagged view.
        this.recyclerView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        setRootTag(root);
        // Must come after the field assignments, because the rebind it schedules reads countText,
        // actionText and recyclerView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x8 lies inside every mask that executeBindings checks
                // (0xf, 0xa, 0xe, 0xb), so this one bit redraws everything.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable CouponPushViewModel ViewModel) {
        // Moves the slot 1 listener to the new model, so field changes on the old model stop
        // reaching onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also in every mask, so a new model rebuilds the click listener, the coupon
            // list and the count display.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Returning true marks a change that needs a rebind; an unknown slot or field id returns false
     * and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelField((CouponPushViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets 0x2; field id 26 sets only 0x4, which
     * executeBindings tests only through mask 0xe, so only the coupon list is reloaded.
     */
    private boolean onChangeViewModelField(CouponPushViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving during this pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponPushViewModel viewModel = mViewModel;
        ObservableInt viewModelSelectedCount = null;
        int viewModelSelectedCountGet = 0;
        ClickListener viewModelOnPushClick;
        List viewModelGetCoupons;
        int actionTextColor;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa is 0x2 or 0x8, so the listener is recomputed only when the model is replaced or
            // everything is refreshed; one ClickListener is reused and retargeted, and a null
            // model takes the else branch, which clears the click handler.
            if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                        // read viewModel::onPushClick
                        ClickListener listener = clickListener;
                        if (listener == null) {
                            listener = new ClickListener();
                            clickListener = listener;
                        }
                        viewModelOnPushClick = listener.setPresenter(viewModel);
            }
            else {
                        viewModelOnPushClick = null;
            }
            // read viewModel.getCoupons()
            viewModelGetCoupons = ((dirtyFlags & 0xeL) != 0 && viewModel != null) ? viewModel.getCoupons() : null;
            // 0xb adds 0x1, so a count change alone recomputes the count text and color; for
            // example a snapshot of 0x1 skips the 0xe list step and the 0xa listener step.
            if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedCount
                            viewModelSelectedCount = viewModel.pushCount;
                        }
                        // Called even with a null value so that slot 0 drops any listener left on
                        // a previous count object.
                        updateRegistration(0, viewModelSelectedCount);


                        // With no model or no pushCount object the count stays 0, which is not
                        // positive and selects color c26; a count of 3 selects c7.
                        if (viewModelSelectedCount != null) {
                            // read viewModel.selectedCount.get()
                            viewModelSelectedCountGet = viewModelSelectedCount.get();
                        }
                        // read viewModel.selectedCount.get() > 0
                        boolean viewModelSelectedCountGetInt0 = viewModelSelectedCountGet > 0;
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelSelectedCountGetInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read (viewModel.selectedCount.get() > 0) ? @color/c7 : @color/c26
                        actionTextColor = ViewDataBinding.getColorFromResource(actionText, viewModelSelectedCountGetInt0 ? R.color.c7 : R.color.c26);
            }
            else {
                        // Reached only when 0xf matched but 0xb did not; the background step below
                        // is then skipped, so this 0 is never applied.
                        actionTextColor = 0;
            }
        }
        else {
            viewModelOnPushClick = null;
            viewModelGetCoupons = null;
            actionTextColor = 0;
        }

        // Each view update runs only when its mask overlaps the snapshot, the same mask under
        // which its value was read above.
        if ((dirtyFlags & 0xeL) != 0) {

            CouponPushViewModel.setAdapterCoupons(this.recyclerView, viewModelGetCoupons);
        }
        if ((dirtyFlags & 0xbL) != 0) {

                CouponPushViewModel.setSelectedCountText(this.countText, viewModelSelectedCountGet);
            // The resolved color is applied as the background drawable of actionText, not as its
            // text color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.actionText, androidx.databinding.adapters.Converters.convertColorToDrawable(actionTextColor));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.actionText.setOnClickListener(viewModelOnPushClick);
        }
    }
    /**
     * One instance per binding is kept in clickListener and pointed at the current model, so
     * rebinding allocates no new listener.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private CouponPushViewModel value;
        public ClickListener setPresenter(CouponPushViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener to
            // remove the handler.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the model stored by the last setPresenter call.
            this.value.onPushClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): viewModel.selectedCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.coupons
        flag 3 (0x8L): null
        flag 4 (0x10L): !(viewModel.selectedCount.get() > 0)
        flag 5 (0x20L): viewModel.selectedCount.get() > 0
    flag mapping end*/
}
