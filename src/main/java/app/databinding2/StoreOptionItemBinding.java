/*
 * Binds one TextView that stands for a store option, driven by a StoreOptionItemViewModel. Three
 * observables are watched in local slots: collectedOptions (slot 0), selectedOption (slot 1) and
 * groupImmutable (slot 2). Each slot's change sets its own bit, while setModel and invalidateAll
 * set the higher bits. executeBindings uses separate masks so that each view property is touched
 * only when one of its inputs changed. The view's enabled state, click listener, title text and
 * option state are applied in that order.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreOptionItemViewModel;

import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class StoreOptionItemBinding extends ModelBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.TextView actionView;
    private OptionClickListenerImpl clickListener;
    /**
     * Dirty bits are collectedOptions 0x1, selectedOption 0x2, groupImmutable 0x4, model 0x8 and
     * invalidate-all 0x10.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): collectedOptions
        flag 1 (0x2L): selectedOption
        flag 2 (0x4L): groupImmutable
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/

    public StoreOptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StoreOptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the three fields of the model that are registered in
        // executeBindings.
        super(bindingComponent, root, 3
            );
        this.actionView = (android.widget.TextView) bindings[0];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // The slot number decides the cast, so slots must stay matched to the
            // updateRegistration calls: 0 is the collected list, 1 is the selected option, 2 is
            // groupImmutable.
            return onCollectedChanged((androidx.databinding.ObservableArrayList<StoreOptionCollected>) object, fieldId);
        case 1 :
            return onOptionChanged((ObservableField<StoreOption>) object, fieldId);
        case 2 :
            return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCollectedChanged(androidx.databinding.ObservableArrayList<StoreOptionCollected> field, int fieldId) {
        switch (fieldId) {
        // Field id 0 covers whole-object changes. Any other id returns false and causes no rebind.
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onOptionChanged(ObservableField<StoreOption> field, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    // A groupImmutable change sets 0x4, which later affects only the enabled state
                    // and bindOptionState.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public void setModel(StoreOptionItemViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x8 appears in every mask below, so a new model reapplies every view property.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableArrayList<StoreOptionCollected> modelCollectedOptions = null;
        StoreOptionItemViewModel model = this.model;
        ObservableField<StoreOption> modelSelectedOption = null;
        java.lang.String selectedOptionOptionTitle = null;
        boolean enabledGet = false;
        OptionClickListenerImpl modelOnOptionClickAndroidViewViewOnClickListener = null;
        boolean selectedOptionOptionTitleEnabledEnabled = false;
        ObservableBoolean selectedOptionOptionTitleEnabled = null;
        com.telveto.salesman.model.bean.store.option.StoreOption selectedOptionGet = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits while holding the lock ensures that a change arriving mid-pass
            // triggers another rebind.
            mDirtyFlags = 0;
        }

        // Mask 0x1f covers every bit, so all three observables are reread and re-registered
        // whenever anything changes.
        if ((dirtyFlags & 0x1fL) != 0) {

                if (model != null) {
                    // read model.collectedOptions
                    modelCollectedOptions = model.collectedOptions;
                    // read model.selectedOption
                    modelSelectedOption = model.selectedOption;
                    // read model.groupImmutable
                    selectedOptionOptionTitleEnabled = model.groupImmutable;
                }
                updateRegistration(0, modelCollectedOptions);
                updateRegistration(1, modelSelectedOption);
                // With a null model all three slots are registered with null, which drops the
                // listeners on the previous model's fields.
                updateRegistration(2, selectedOptionOptionTitleEnabled);


                if (modelSelectedOption != null) {
                    // read model.selectedOption.get()
                    selectedOptionGet = modelSelectedOption.get();
                }

                // A missing groupImmutable leaves enabledGet false, so the action view ends up
                // enabled.
                if (selectedOptionOptionTitleEnabled != null) {
                    // read model.groupImmutable.get()
                    enabledGet = selectedOptionOptionTitleEnabled.get();
                }


                // Mask 0x1a combines selectedOption, model and invalidate-all. The title is read
                // only for those, not for list or groupImmutable changes.
                if ((dirtyFlags & 0x1aL) != 0 && selectedOptionGet != null) {
                    // read model.selectedOption.get().optionTitle
                    selectedOptionOptionTitle = selectedOptionGet.getOptionTitle();
                }
            // The view is enabled exactly when groupImmutable is false. For example, get()
            // returning true gives setEnabled(false).
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read !model.groupImmutable.get()
                    selectedOptionOptionTitleEnabledEnabled = !enabledGet;
            }
            // Mask 0x18 means the listener changes only with the model or a full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    // read model::onOptionClick
                    modelOnOptionClickAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new OptionClickListenerImpl()) : clickListener).setValue(model) ;
                }
            }
        }
        // Example: a groupImmutable-only change gives 0x4. That passes 0x1c and 0x1f, but 0x4 &
        // 0x18 = 0 and 0x4 & 0x1a = 0, so the listener and text are left alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.actionView.setEnabled(selectedOptionOptionTitleEnabledEnabled);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.actionView.setOnClickListener(modelOnOptionClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, selectedOptionOptionTitle);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Runs on any change and receives the raw groupImmutable value, not its negation used
            // for setEnabled.
            StoreOptionItemViewModel.bindOptionState(this.actionView, modelCollectedOptions, selectedOptionGet, enabledGet);
        }
    }
    public static class OptionClickListenerImpl implements android.view.View.OnClickListener{
        private StoreOptionItemViewModel value;
        public OptionClickListenerImpl setValue(StoreOptionItemViewModel value) {
            this.value = value;
            // Returns null for a null model so that setOnClickListener removes the listener
            // instead of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed straight to the model's onOptionClick.
            this.value.onOptionClick(arg0); 
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask, so the next pass reapplies all four view
                // properties.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
