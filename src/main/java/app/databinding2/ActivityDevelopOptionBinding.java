/*
 * Keeps the develop options page in step with a DevelopMenuViewModel. The host address text
 * follows the view model's observable hostAddress. The environment and sales board entries get
 * click handlers that call into the view model. setViewModel and hostAddress changes each set
 * their own dirty bit and request a rebind. executeBindings then takes and clears the bits and
 * updates only the views whose mask they hit, so a hostAddress change alone leaves the click
 * listeners as they are.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.develop.environment.DevelopMenuViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Binds a DevelopMenuViewModel to the develop options page: the host address text and the two
 * entries' clicks.
 */
public class ActivityDevelopOptionBinding extends SimpleTitleBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the private constructor
     * reads the views back from those slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_host_address, 2);
        sViewsWithIds.put(R.id.tv_environment, 3);
        sViewsWithIds.put(R.id.tv_sales_board, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView hostAddressText;
    @NonNull
    private final TextView environmentText;
    @NonNull
    private final TextView salesBoardText;

    public ActivityDevelopOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the views with an id at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDevelopOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots this binding can listen on; slot 0 is
        // hostAddress.
        super(bindingComponent, root, 1
            , (TitleBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hostAddressText = (TextView) bindings[2];
        this.environmentText = (TextView) bindings[3];
        this.salesBoardText = (TextView) bindings[4];
        setRootTag(root);
        // Schedules a first full pass, so the page is bound even before a view model is set; with
        // a null view model the text is cleared and both listeners are null.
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
    public void setViewModel(@Nullable DevelopMenuViewModel viewModel) {
        // The view model itself is not registered for change events, so bit 0x2 is set only by
        // calling this method again.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.hostAddress
                return onChangeField(0x1L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the bits out under the lock means a change arriving mid-pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DevelopMenuViewModel viewModel = mViewModel;
        ObservableField<String> viewModelHostAddress = null;
        String viewModelHostAddressGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.hostAddress
                viewModelHostAddress = viewModel.hostAddress;
            }
            // Registering null when there is no view model drops the listener on the previous
            // hostAddress, so the old field can no longer set bit 0x1.
            updateRegistration(0, viewModelHostAddress);
            if (viewModelHostAddress != null) {
                viewModelHostAddressGet = viewModelHostAddress.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.hostAddressText, viewModelHostAddressGet);
        }
        // Example: after setViewModel the bits are 0x2, which hits both 0x7 and 0x6, so text and
        // listeners are set; a later hostAddress change leaves 0x1, which hits 0x7 only.
        if ((dirtyFlags & 0x6L) != 0) {
            // 切换环境 and 销售看板 call the view model; none without one.
            this.environmentText.setOnClickListener(viewModel == null ? null : viewModel::openEnvironmentSettings);
            this.salesBoardText.setOnClickListener(viewModel == null ? null : viewModel::openSalesBoard);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hostAddress
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
