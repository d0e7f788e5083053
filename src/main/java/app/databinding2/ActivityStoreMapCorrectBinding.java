package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.store.detail.viewmodel.LocationReportViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Holds the store location correction page: map frame, category frame and title bar, with a
 * LocationReportViewModel the activity drives; the report button (binding_4) reports the map center
 * and is enabled while the center has settled and the store may be reported.
 */
public class ActivityStoreMapCorrectBinding extends FramePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_map, 1);
        sViewsWithIds.put(R.id.frame_category, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView reportView;

    public ActivityStoreMapCorrectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the views with an id at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityStoreMapCorrectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TitleBar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reportView = (android.widget.TextView) bindings[4];
        this.reportView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2L is in every mask, so this rebinds every view.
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
    public void setViewModel(@Nullable LocationReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0: viewModel.ready, slot 1: viewModel.reportEnabled; either rebinds the button
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationReportViewModel viewModel = this.viewModel;
        boolean enabled = false;
        if ((dirtyFlags & 0x7L) != 0) {
            updateRegistration(0, viewModel == null ? null : viewModel.ready);
            updateRegistration(1, viewModel == null ? null : viewModel.reportEnabled);
            enabled = viewModel != null && viewModel.ready.get() && viewModel.reportEnabled.get();
            this.reportView.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.reportView.setOnClickListener(viewModel == null ? null : viewModel::reportLocation);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.ready or viewModel.reportEnabled
    flag mapping end*/
}
