/*
 * Binds an environment list screen to an EnvironmentListViewModel: it installs click handlers on
 * the add button and the title text and passes the environment list to the recycler view.
 * setViewModel and the change callback set bits in mDirtyFlags (0x1 view model, 0x2 its
 * environments property, 0x4 full invalidation), and executeBindings copies and clears them under
 * the lock before touching any view. Two small listener classes each hold the current view model
 * and forward clicks to it; one instance of each is created on demand and reused on every later
 * pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telveto.salesman.R;
import com.telveto.salesman.model.develop.EnvironmentEntity;
import com.telveto.salesman.ui.TitleBar;

import app.develop.environment.EnvironmentListViewModel;

import java.util.List;

public class EnvironmentBinding extends RecyclerTitleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title bar is id-only; it takes slot 4, after the tagged views in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final FloatingActionButton mAddButton;
    // click listeners, created once and reused across bindings
    private PrimaryClickListener mPrimaryListener;
    /**
     * Both listener fields stay null until a pass runs with a non-null view model and bit 0x1 or
     * 0x4 set.
     */
    private SecondaryClickListener mSecondaryListener;

    public EnvironmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EnvironmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; only slot 0, the view model, is registered.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (TitleBar) bindings[4]
            , (TextView) bindings[1]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mAddButton = (FloatingActionButton) bindings[3];
        this.mAddButton.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x7, so it alone rebinds the listeners and the
                // list.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable EnvironmentListViewModel ViewModel) {
        // Slot 0 listens to the view model, so its notifications arrive in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EnvironmentListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EnvironmentListViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole view model as changed, which rebuilds the click listeners just as
        // setViewModel does.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // the environment list of the view model changed
        else if (fieldId == 58) {
            // Bit 0x2 is only in the 0x7 mask, so a list change rebinds the recycler view without
            // reassigning the click listeners.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnvironmentListViewModel viewModel = this.mViewModel;
        List<EnvironmentEntity> viewModelEnvironments = null;
        SecondaryClickListener viewModelSwitchEnvironment = null;
        PrimaryClickListener viewModelAddEnvironment = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Listeners are rebuilt only for bit 0x1 or 0x4; with a null view model both stay
                // null, and the block below then removes the handlers.
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    PrimaryClickListener primaryListener = mPrimaryListener;
                    if (primaryListener == null) {
                        primaryListener = new PrimaryClickListener();
                        mPrimaryListener = primaryListener;
                    }
                    // setValue changes the shared instance, so a listener already attached to the
                    // button points at the new view model at once.
                    viewModelAddEnvironment = primaryListener.setValue(viewModel);
                    SecondaryClickListener secondaryListener = mSecondaryListener;
                    if (secondaryListener == null) {
                        secondaryListener = new SecondaryClickListener();
                        mSecondaryListener = secondaryListener;
                    }
                    viewModelSwitchEnvironment = secondaryListener.setValue(viewModel);
                }

                // The list is read on any dirty bit; a null view model leaves it null.
                if (viewModel != null) {
                    // read viewModel.getEnvironments()
                    viewModelEnvironments = viewModel.getEnvironments();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passing null clears a handler when there is no view model.
            this.mAddButton.setOnClickListener(viewModelAddEnvironment);
            this.titleText.setOnClickListener(viewModelSwitchEnvironment);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The static adapter receives the list, or null when there is no view model.
            EnvironmentListViewModel.setEnvironments(this.recyclerView, viewModelEnvironments);
        }
    }
    public static class SecondaryClickListener implements View.OnClickListener{
        private EnvironmentListViewModel value;
        /**
         * Returns null for a null view model so the caller installs no handler; otherwise it
         * returns itself, ready for setOnClickListener.
         */
        public SecondaryClickListener setValue(EnvironmentListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is never null here: executeBindings calls setValue only with a non-null view
            // model, and only such a call hands the instance out.
            this.value.switchEnvironment(arg0);
        }
    }
    public static class PrimaryClickListener implements View.OnClickListener{
        private EnvironmentListViewModel value;
        public PrimaryClickListener setValue(EnvironmentListViewModel value) {
            // Same contract as SecondaryClickListener.setValue: null in, null out.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to addEnvironment on the bound view model.
            this.value.addEnvironment(arg0);
        }
    }
    // dirty flags; -1 marks everything dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
