/*
 * Keeps the pool list page's title text in step with the observable ardpTitle of a
 * RalvoViaRuleViewModel. setViewModel sets bit 0x2 and ardpTitle changes set bit 0x1.
 * executeBindings takes and clears the bits. When 0x1, 0x2 or the invalidate-all bit 0x4 is set,
 * it re-reads ardpTitle and writes it to titleText. The tab layout, view pager and other mapped
 * views are only handed to the superclass and are not bound here.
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
import androidx.viewpager.widget.ViewPager;

import app.ralvovia.viewmodel.RalvoViaRuleViewModel;
import com.google.android.material.tabs.TabLayout;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Binds a RalvoViaRuleViewModel to the pool list page: the pool title.
 */
public class ActivityRalvoviaListBinding extends TabPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot 1 to 5 in the array that mapBindings fills, matching the order
     * of the superclass arguments.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_container, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_title_text, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityRalvoviaListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0, the views with an id at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRalvoviaListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 is ardpTitle.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (TabLayout) bindings[2]
            , (TitleBar) bindings[3]
            , (TextView) bindings[4]
            , (ViewPager) bindings[5]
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
    public void setViewModel(@Nullable RalvoViaRuleViewModel viewModel) {
        // The view model itself is not registered for change events, so only another call here
        // sets bit 0x2.
        this.viewModel = viewModel;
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
                // viewModel.ardpTitle
                return onChangeField(0x1L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports; other ids are ignored.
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
            // Swapping the bits out under the lock keeps a change made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RalvoViaRuleViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelArdpTitle = null;
        String viewModelArdpTitleGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.ardpTitle
                viewModelArdpTitle = viewModel.ardpTitle;
            }
            // With no view model this registers null, dropping the listener on the old ardpTitle,
            // and the title is then set to a null text.
            updateRegistration(0, viewModelArdpTitle);
            if (viewModelArdpTitle != null) {
                viewModelArdpTitleGet = viewModelArdpTitle.get();
            }
        }
        // Example: an ardpTitle change leaves 0x1 and a new view model leaves 0x2; both are in
        // 0x7, so either one rewrites the title.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelArdpTitleGet);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ardpTitle
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
