package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreOptionGroupViewModel;

import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;
import com.telveto.salesman.model.bean.store.option.StoreOptionGroup;

/**
 * Binds one StoreOptionGroupViewModel. Dirty bits: 0x1 means collectedOptions changed, 0x2 means
 * selectedGroup changed, 0x4 means setModel ran, and 0x8 is a full rebind from y().
 */
public class StoreOptionGroupBinding extends RecyclerPairBinding {

    private static final androidx.databinding.ViewDataBinding.j sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id lookups. All six slots come from the layout's bound views.
        sViewsWithIds = null;
    }

    // State
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mRoot;
    private final android.widget.TextView mMultiSelectTitleView;
    private final android.widget.TextView mDescriptionView;

    public StoreOptionGroupBinding(androidx.databinding.f bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreOptionGroupBinding(androidx.databinding.f bindingComponent, View root, Object[] bindings) {
        // The 2 covers local ids 0 (collectedOptions) and 1 (selectedGroup).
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
        this.selectionRecycler.setTag(null);
        this.optionRecycler.setTag(null);
        this.titleView.setTag(null);
        a(root);
        y();
    }

    @Override
    public void y() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        z();
    }

    @Override
    public boolean x() {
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
            mDirtyFlags |= 0x4L;
        }
        b(27);
        super.z();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOptions((androidx.databinding.l<StoreOptionCollected>) object, fieldId);
            case 1 :
                return onChangeGroup((androidx.databinding.m<StoreOptionGroup>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOptions(androidx.databinding.l<StoreOptionCollected> ModelCollectedOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroup(androidx.databinding.m<StoreOptionGroup> ModelSelectedGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void u() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSelectedGroupGetGroupTitle = null;
        StoreOptionGroup modelSelectedGroup = null;
        androidx.databinding.l<StoreOptionCollected> modelCollectedOptions = null;
        java.lang.String modelSelectedGroupGetGroupDescription = null;
        StoreOptionGroupViewModel model = this.model;
        java.lang.String modelSelectedGroupGetMultiSelectTitle = null;
        // model.selectedGroup
        androidx.databinding.m<StoreOptionGroup> modelSelectedGroup_1 = null;
        if ((dirtyFlags & 0xfL) != 0) {
            if (model != null) {
                // read model.collectedOptions
                modelCollectedOptions = model.collectedOptions;
                // read model.selectedGroup
                modelSelectedGroup_1 = model.selectedGroup;
            }
            // Both ids are re-registered on every pass, matching cases 0 and 1 of a(int, Object,
            // int).
            a(0, modelCollectedOptions);
            a(1, modelSelectedGroup_1);

            // The group is read even when only 0x1 is set, because bindGroupOptions below needs it
            // together with the options.
            if (modelSelectedGroup_1 != null) {
                modelSelectedGroup = modelSelectedGroup_1.u();
            }

            // Mask 0xe leaves out 0x1, so a change to collectedOptions alone does not re-read the
            // group texts.
            if((dirtyFlags & 0xeL) != 0 && modelSelectedGroup != null) {
                // read model.selectedGroup.get().getGroupTitle()
                modelSelectedGroupGetGroupTitle = modelSelectedGroup.getGroupTitle();
                // read model.selectedGroup.get().getGroupDescription()
                modelSelectedGroupGetGroupDescription = modelSelectedGroup.getGroupDescription();
                // read model.selectedGroup.get().getMultiSelectTitle()
                modelSelectedGroupGetMultiSelectTitle = modelSelectedGroup.getMultiSelectTitle();
            }
        }
        // The title, description, multi-select title and selection list refresh only on group,
        // model or full changes. With a null group they receive null.
        if ((dirtyFlags & 0xeL) != 0) {
                androidx.databinding.r.e_2.a(this.mMultiSelectTitleView, modelSelectedGroupGetMultiSelectTitle);
                androidx.databinding.r.e_2.a(this.mDescriptionView, modelSelectedGroupGetGroupDescription);
                StoreOptionGroupViewModel.bindGroupSelection(this.selectionRecycler, modelSelectedGroup);
                androidx.databinding.r.e_2.a(this.titleView, modelSelectedGroupGetGroupTitle);
        }
        if ((dirtyFlags & 0xfL) != 0) {
                // Runs for any dirty bit, so the option list follows both the group and the
                // collected options. Either argument may be null.
                StoreOptionGroupViewModel.bindGroupOptions(this.optionRecycler, modelSelectedGroup, modelCollectedOptions);
        }
    }
}
