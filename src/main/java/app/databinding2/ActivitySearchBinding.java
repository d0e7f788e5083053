/*
 * Keeps a search page's history list in step with a SearchHistoryViewModel. setViewModel registers
 * the model in observer slot 0 and sets bit 0x1, while a property the model announces reaches
 * onFieldChange and sets 0x1 or 0x2. executeBindings then takes and clears the bits under the
 * object lock and, if any is set, reads getHistory() and passes it to setHistoryItems for the
 * recycler view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.viewmodel.SearchHistoryViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;
import java.util.List;

/**
 * Binds a SearchHistoryViewModel to the search page: the keyword history list (property 18).
 */
public class ActivitySearchBinding extends RecyclerPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the
        // root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the views with an id at 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots this binding uses; only slot 0, the view model, is
        // observed.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            , (TitleBar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4L is in every mask, so this rebinds every view.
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
    public void setViewModel(@Nullable SearchHistoryViewModel viewModel) {
        // Moves the slot-0 listener onto the new model, so changes announced by a previous model
        // stop arriving here.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes in a row fold into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(int fieldId) {
        // fieldId 0 is the all-properties id that notifyChange() sends, and 18 is the history
        // list; both end in the list being rebound.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 18) {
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
            // Reading and clearing in one locked step means a change arriving during the bind sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        SearchHistoryViewModel viewModel = this.viewModel;
        List viewModelHistory = null;

        // 0x7 covers all three bits, so any of them rereads the list; a null model leaves
        // viewModelHistory null, and setHistoryItems receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getHistory()
                viewModelHistory = viewModel.getHistory();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            SearchHistoryViewModel.setHistoryItems(this.recyclerView, viewModelHistory);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getHistory()
        flag 2 (0x4L): null
    flag mapping end*/
}
