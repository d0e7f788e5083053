/*
 * Wires one click handler on a screen whose title bar, prompt text and frame container are passed
 * to the superconstructor. When a StoreRouteSelectViewModel is set, executeBindings makes
 * actionText forward taps to showRouteDialog. No observable fields are watched, so only
 * setViewModel (bit 0x1) and invalidateAll (bit 0x2) lead to a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreRouteSelectViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class InterrelateViewBinding extends FrameTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three views are found by id in slots 2 to 4 and handed to the superconstructor. The root
        // layout and actionText come from binding tags in slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.tv_prompt, 3);
        sViewsWithIds.put(R.id.fl_interrelate, 4);
    }
    // views
    @NonNull
    private final TextView actionText;
    @NonNull
    private final LinearLayout rootLayout;
    // listeners
    private InterrelateViewBinding.InterrelateClickListener clickListener;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so a bit set during this pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InterrelateViewBinding.InterrelateClickListener viewModelClickListener = null;
        StoreRouteSelectViewModel viewModel = this.mViewModel;
        // Both bits share mask 0x3, so a new view model or a full invalidation rebuilds the
        // listener. A null view model leaves it null, and the click handler is removed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            if (clickListener == null) {
                clickListener = new InterrelateViewBinding.InterrelateClickListener();
            }
            viewModelClickListener = clickListener.setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionText.setOnClickListener(viewModelClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
    public InterrelateViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InterrelateViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so there are no field registrations for onFieldChange to handle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (TitleBar) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting flags with 0x2, which lies inside mask 0x3, so the
        // first pass installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setViewModel(@Nullable StoreRouteSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration, so no field change ever calls for a
        // rebind.
        return false;
    }
    /**
     * Reusable holder. setValue returns null for a null view model, so the view ends up without a
     * listener.
     */
    public static class InterrelateClickListener implements View.OnClickListener{
        private StoreRouteSelectViewModel value;
        public InterrelateClickListener setValue(StoreRouteSelectViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showRouteDialog(arg0);
        }
    }
}
