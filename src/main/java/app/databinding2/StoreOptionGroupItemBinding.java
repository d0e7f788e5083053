/*
 * Concrete data binding for an option-group item: it shows the title of the group held in the view
 * model's selectedGroup ObservableField and passes that group to
 * StoreOptionGroupSelectViewModel.bindGroupSelection for the RecyclerView. setViewModel, a change
 * to the selected group and invalidateAll each set a dirty bit, and executeBindings reads and
 * clears the bits, re-registers the observable field and updates both views.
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

import app.store.library.viewmodel.StoreOptionGroupSelectViewModel;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

public class StoreOptionGroupItemBinding extends RecyclerListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds all three views by their binding tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout containerLayout;
    private final TextView titleView;
    private long dirtyFlags = -1;

    public StoreOptionGroupItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StoreOptionGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for selectedGroup; bindings[2] becomes the parent's
        // recyclerView.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 0 is the only registered field; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onGroupChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onGroupChanged(ObservableField<StoreOptionGroup> storeOptionGroupObservableField, int fieldId) {
        // Only a whole-object notification, fieldId 0, dirties bit 1; other property ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Bits: 1 selectedGroup changed, 2 view model replaced, 4 invalidateAll; mask 7 covers all
        // three, so any dirty bit refreshes both views.
        long dirtyFlags;
        ObservableField<StoreOptionGroup> selectedGroup;
        String title;
        StoreOptionGroupSelectViewModel viewModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        StoreOptionGroup group = null;
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                selectedGroup = viewModel.selectedGroup;
            } else {
                selectedGroup = null;
            }
            // Re-registering on every pass follows the current view model's field and drops the
            // field of a replaced model.
            updateRegistration(0, selectedGroup);
            if (selectedGroup != null) {
                group = selectedGroup.get();
            }
            // Example: no view model, an empty field or a null group all lead to a null title and
            // a null group passed to bindGroupSelection.
            if (group != null) {
                title = group.getGroupTitle();
            } else {
                title = null;
            }
        } else {
            title = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            // bindGroupSelection receives the group even when it is null.
            StoreOptionGroupSelectViewModel.bindGroupSelection(this.recyclerView, group);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4, which lies in mask 7, so the next executeBindings reads everything
            // afresh.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Stores the model, sets bit 2, notifies property id 27 to observers of this binding, then
     * asks for a rebind; the new model's selectedGroup is registered only when that rebind runs.
     */
    @Override
    public void setViewModel(StoreOptionGroupSelectViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
