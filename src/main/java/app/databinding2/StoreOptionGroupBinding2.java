/*
 * Binds a store option group to a StoreOptionGroupSimpleViewModel. It reads a StoreOptionGroup
 * from the view model's selectedGroup observable and writes the group's title, description and
 * multi-select title into text views, and its selection into the RecyclerView through
 * bindGroupSelection. setViewModel and changes to the observed group field set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits, re-registers the group
 * field in observation slot 0 and rewrites everything.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.viewmodel.StoreOptionGroupSimpleViewModel;

import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

public class StoreOptionGroupBinding2 extends ListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView multiSelectTitleView;
    private final TextView groupDescriptionView;
    // bit 0: group field changed, bit 1: view model set, bit 2: full rebind
    private long mDirtyFlags;

    public StoreOptionGroupBinding2(DataBindingComponent bindingComponent, View view) {
        // Five slots cover the root and four tagged views; with no id-only views, the id table is
        // null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private StoreOptionGroupBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives the list from slot 4 and a text view from slot 1; one observation
        // slot is declared, for the group field.
        super(bindingComponent, view, 1, (RecyclerView) bindings[4], (TextView) bindings[1]);
        // -1 marks every bit dirty while fields are still being assigned; invalidateAll below
        // replaces it with the full-rebind bit 4.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.multiSelectTitleView = (TextView) bindings[2];
        this.multiSelectTitleView.setTag(null);
        this.groupDescriptionView = (TextView) bindings[3];
        this.groupDescriptionView.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(StoreOptionGroupSimpleViewModel viewModel) {
        // The view model is not registered for observation; only the reference is swapped and bit
        // 1 is set, which re-reads selectedGroup on the next bind.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Notifies observers of this binding under property id 27, then schedules a rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the group field registered in executeBindings, is the only observed slot; any
        // other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGroup((ObservableField<StoreOptionGroup>) (ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelGroup(ObservableField<StoreOptionGroup> groupFieldu, int fieldId) {
        // Change id 0 sets bit 0 and returns true so a rebind follows; other ids leave the flags
        // as they are.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String multiSelectTitle = null;
        // Snapshot and clear under the setters' lock, so a change arriving mid-bind sets fresh
        // bits for another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String groupTitle = null;
        String groupDescription = null;
        ObservableField<StoreOptionGroup> viewModelGroup = null;
        StoreOptionGroup group = null;
        StoreOptionGroupSimpleViewModel viewModel = this.mViewModel;
        // Mask 7 covers all three bits; for example, a group field change alone leaves flags 1,
        // and 1 & 7 = 1 triggers a full re-read.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                viewModelGroup = viewModel.selectedGroup;
            }
            // Re-registers slot 0 on every dirty pass, replacing the previously observed field, so
            // a newly set view model's group field is the one reported to onFieldChange.
            updateRegistration(0, viewModelGroup);
            if (viewModelGroup != null) {
                group = viewModelGroup.get();
            }
            // With no view model, field or group, all three strings stay null and the text views
            // are cleared.
            if (group != null) {
                groupTitle = group.getGroupTitle();
                groupDescription = group.getGroupDescription();
                multiSelectTitle = group.getMultiSelectTitle();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.multiSelectTitleView, multiSelectTitle);
            TextViewBindingAdapter.setText(this.groupDescriptionView, groupDescription);
            // bindGroupSelection receives the group even when it is null, so the list is refreshed
            // on every dirty pass.
            StoreOptionGroupSimpleViewModel.bindGroupSelection(this.recyclerView, group);
            // The parent's emptyText receives the group title.
            TextViewBindingAdapter.setText(this.emptyText, groupTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own forces a full bind, because executeBindings tests the combined mask
            // 7.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
