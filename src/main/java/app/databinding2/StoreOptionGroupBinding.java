/*
 * Binds one option group: three title texts and a selection list from model.selectedGroup, and an
 * options list built from both selectedGroup and collectedOptions. The two observables register as
 * local ids 0 and 1; their callbacks OR 0x1 or 0x2 into mDirtyFlags under the lock, and setModel()
 * ORs 0x4. executeBindings() takes and clears the flags, re-reads the model, updates the texts and
 * first list only when the group side changed, and refreshes the second list on any change.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreOptionGroupViewModel;

import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

/**
 * Binds one StoreOptionGroupViewModel. Dirty bits: 0x1 means collectedOptions changed, 0x2 means
 * selectedGroup changed, 0x4 means setModel ran, and 0x8 is a full rebind from invalidateAll().
 */
public class StoreOptionGroupBinding extends RecyclerPairBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    // State
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mRoot;
    private final android.widget.TextView mMultiSelectTitleView;
    private final android.widget.TextView mDescriptionView;

    public StoreOptionGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 to 3 the text views and 4 and 5 the two lists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreOptionGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, local ids 0 and 1 in onFieldChange(int, Object,
        // int).
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mMultiSelectTitleView = (android.widget.TextView) bindings[2];
        this.mMultiSelectTitleView.setTag(null);
        this.mDescriptionView = (android.widget.TextView) bindings[3];
        this.mDescriptionView.setTag(null);
        this.firstList.setTag(null);
        this.secondList.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in both masks, 0xf and 0xe, so a full rebind updates every view.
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
    public void setModel(StoreOptionGroupViewModel model) {
        this.model = model;
        synchronized(this) {
            // 0x4 is in both masks too, so a new or null model refreshes every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on the registrations in executeBindings(): id 0 is
                // collectedOptions and id 1 is selectedGroup.
                return onChangeOptions((androidx.databinding.ObservableList<StoreOptionCollected>) object, fieldId);
            case 1 :
                return onChangeGroup((androidx.databinding.ObservableField<StoreOptionGroup>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptions(androidx.databinding.ObservableList<StoreOptionCollected> ModelCollectedOptions, int fieldId) {
        // Only fieldId 0 is handled; any other id is ignored and returns false, here and in
        // onChangeGroup.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroup(androidx.databinding.ObservableField<StoreOptionGroup> ModelSelectedGroup, int fieldId) {
        if (fieldId == 0) {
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
            // Taken and cleared in one locked step so changes flagged during the view updates wait
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectedGroupGetGroupTitle = null;
        StoreOptionGroup modelSelectedGroup = null;
        androidx.databinding.ObservableList<StoreOptionCollected> modelCollectedOptions = null;
        java.lang.String modelSelectedGroupGetGroupDescription = null;
        StoreOptionGroupViewModel model = this.model;
        java.lang.String modelSelectedGroupGetMultiSelectTitle = null;
        // model.selectedGroup
        androidx.databinding.ObservableField<StoreOptionGroup> modelSelectedGroup_1 = null;
        // Example: only collectedOptions changed, dirty 0x1; this block still runs and fetches the
        // group, but 0x1 & 0xe is 0, so the titles are not read and only bindGroupOptions runs
        // below.
        if ((dirtyFlags & 0xfL) != 0) {
            if (model != null) {
                // read model.collectedOptions
                modelCollectedOptions = model.collectedOptions;
                // read model.selectedGroup
                modelSelectedGroup_1 = model.selectedGroup;
            }
            // Both ids are re-registered on every pass, matching cases 0 and 1 of onFieldChange(int, Object,
            // int).
            updateRegistration(0, modelCollectedOptions);
            updateRegistration(1, modelSelectedGroup_1);

            // A null field leaves modelSelectedGroup null, and that null is still passed to both
            // static list binders.
            if (modelSelectedGroup_1 != null) {
                modelSelectedGroup = modelSelectedGroup_1.get();
            }

            if((dirtyFlags & 0xeL) != 0 && modelSelectedGroup != null) {
                // read model.selectedGroup.get().getGroupTitle()
                modelSelectedGroupGetGroupTitle = modelSelectedGroup.getGroupTitle();
                // read model.selectedGroup.get().getGroupDescription()
                modelSelectedGroupGetGroupDescription = modelSelectedGroup.getGroupDescription();
                // read model.selectedGroup.get().getMultiSelectTitle()
                modelSelectedGroupGetMultiSelectTitle = modelSelectedGroup.getMultiSelectTitle();
            }
        }
        // The texts and the first list depend only on the group, so a collectedOptions change
        // alone skips them.
        if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMultiSelectTitleView, modelSelectedGroupGetMultiSelectTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionView, modelSelectedGroupGetGroupDescription);
                StoreOptionGroupViewModel.bindGroupSelection(this.firstList, modelSelectedGroup);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelSelectedGroupGetGroupTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // Receives both the group and the options list, so it runs on any dirty bit.
                StoreOptionGroupViewModel.bindGroupOptions(this.secondList, modelSelectedGroup, modelCollectedOptions);
        }
    }
}
