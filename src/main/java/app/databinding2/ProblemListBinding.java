/*
 * Binds a list screen to a StoreProblemFeedbackHistoryViewModel. Its feedback list goes to the
 * PtrLuffyRecyclerView through bindFeedbacks. Its loadingMore, exception and refreshing
 * observables drive the recycler state through BaseListViewModel.updateRecyclerStateWithFlag.
 * Those three observables and the view model register in slots 0 to 3, and their changes set bits
 * in mDirtyFlags via onFieldChange. executeBindings rereads only the groups whose bits are set.
 * The title bar is found by id and gets no bound values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreProblemFeedbackHistoryViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.app.BaseListViewModel;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;
import com.telveto.salesman.network.bean.ApiException;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

import java.util.List;

public class ProblemListBinding extends OptionListTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
    }

    /**
     * Bits: 0x1 loadingMore, 0x2 exception, 0x4 view model as a whole, 0x8 refreshing, 0x10 view
     * model property 16, 0x20 full rebind.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ProblemListBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 root layout, 1 recycler, 2 title bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ProblemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (PtrLuffyRecyclerView) bindings[1]
                , (TitleBar) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 loadingMore, 1 exception, 2 the view model, 3 refreshing.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onErrorChanged((ObservableField<ApiException>) object, fieldId);
            case 2:
                return onViewModelChanged((StoreProblemFeedbackHistoryViewModel) object, fieldId);
            case 3:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorChanged(ObservableField<ApiException> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(StoreProblemFeedbackHistoryViewModel ViewModel, int fieldId) {
        // Property 16 sets only 0x10, which matches the 0x34 mask. It refreshes the feedback list
        // but leaves the recycler state untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taken and cleared under the lock so that changes during the bind queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        List<StoreProblemFeedback> viewModelFeedbacks = null;
        boolean enabledA = false;
        StoreProblemFeedbackHistoryViewModel viewModel = this.viewModel;
        ApiException errorA_ = null;
        boolean loadingA = false;
        ObservableBoolean enabled = null;
        ObservableBoolean loading = null;
        ObservableField<ApiException> error = null;

        // Any observable, the view model or a full rebind rereads all three values, since
        // updateRecyclerStateWithFlag takes them together. Example: refreshing flips, giving 0x8;
        // 0x8 & 0x2f is nonzero, so all three are read again.
        if ((dirtyFlags & 0x2fL) != 0) {

            if (viewModel != null) {
                // read viewModel.enabled
                enabled = viewModel.loadingMore;
                // read viewModel.error
                error = viewModel.exception;
                // read viewModel.loading
                loading = viewModel.refreshing;
            }
            updateRegistration(0, enabled);
            updateRegistration(1, error);
            // Slot 3, because slot 2 belongs to the view model.
            updateRegistration(3, loading);


            if (enabled != null) {
                // read viewModel.enabled.get()
                enabledA = enabled.get();
            }
            if (error != null) {
                // read viewModel.error.get()
                errorA_ = error.get();
            }
            if (loading != null) {
                // read viewModel.loading.get()
                loadingA = loading.get();
            }
        }
        // 0x34 is view model, property 16 or full rebind; observable changes alone skip the list.
        if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read viewModel.getFeedbacks()
                viewModelFeedbacks = viewModel.getFeedbacks();
            }
            // Called with a null list when there is no view model.
            StoreProblemFeedbackHistoryViewModel.bindFeedbacks(this.recyclerView, viewModelFeedbacks);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // Arguments are the refreshing value, the exception value and the loadingMore value;
            // they are false, null and false without a view model.
            BaseListViewModel.updateRecyclerStateWithFlag(this.recyclerView, loadingA, errorA_, enabledA);
        }
    }

    @Override
    public void setViewModel(StoreProblemFeedbackHistoryViewModel viewModel) {
        // Moves slot 2 to the new view model and sets 0x4, which matches both masks, so the list
        // and the recycler state are rebound.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

}
