/*
 * Binds one environment entry to an EnvironmentSelectionHelper. The helper's selectedEnvironment
 * supplies the name, the host and whether the image is shown. Together with parentSelection it
 * also decides the radio button's state through the static bindChecked helper. The two
 * ObservableFields are watched in slots 0 and 1, and their callbacks set bits 0x1 and 0x2;
 * setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings masks these bits so each
 * change refreshes only the views that depend on it, and a tap on the row forwards to
 * confirmSelection.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.develop.environment.EnvironmentSelectionHelper;
import com.telveto.salesman.model.develop.EnvironmentEntity;

public class EnvironmentItemBinding extends ImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AppCompatRadioButton radioButton;
    @NonNull
    private final TextView hostText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView nameText;
    // listeners
    private EnvironmentItemBinding.EnvironmentClickListener clickListener;

    /**
     * Mask 0xf means any change, 0xe leaves out parentSelection, and 0xc means only the helper or
     * invalidateAll. Example: parentSelection.set gives dirty 0x1. Since 0x1 & 0xe is zero, the
     * name, host and image stay as they are, but 0x1 & 0xf is nonzero, so the radio button is
     * rebound.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the lock, so a bit set by a concurrent callback survives
        // to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnvironmentSelectionHelper viewModel = this.mViewModel;
        EnvironmentEntity viewModelParentSelectionGet = null;
        EnvironmentEntity viewModelSelectedEnvironmentGet = null;
        String viewModelSelectedEnvironmentHost = null;
        String viewModelSelectedEnvironmentName = null;
        int ivImageVisibility = 0;
        EnvironmentItemBinding.EnvironmentClickListener viewModelClickListenerSetValueViewModel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // The listener is refreshed only when the helper itself changed or everything was
            // invalidated. With a null helper it stays null and the row's click handler is
            // removed.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (clickListener == null) {
                    clickListener = new EnvironmentItemBinding.EnvironmentClickListener();
                }
                viewModelClickListenerSetValueViewModel = clickListener.setValue(viewModel);
            }
            ObservableField<EnvironmentEntity> viewModelParentSelection = null;
            ObservableField<EnvironmentEntity> viewModelSelectedEnvironment = null;
            if (viewModel != null) {
                viewModelParentSelection = viewModel.parentSelection;
                viewModelSelectedEnvironment = viewModel.selectedEnvironment;
            }
            // Both slots are re-registered on every pass, even when only one field changed, so the
            // observers follow the current helper's fields; null unregisters.
            updateRegistration(0, viewModelParentSelection);
            updateRegistration(1, viewModelSelectedEnvironment);

            if (viewModelParentSelection != null) {
                viewModelParentSelectionGet = viewModelParentSelection.get();
            }
            // This read is outside the 0xe block because the radio binding at the end needs the
            // selected entry even when only parentSelection changed.
            if (viewModelSelectedEnvironment != null) {
                viewModelSelectedEnvironmentGet = viewModelSelectedEnvironment.get();
            }

            if ((dirtyFlags & 0xeL) != 0) {
                boolean viewModelSelectedEnvironmentEditable = false;
                // With no selected entry the texts stay null and editable stays false, so the
                // image is hidden.
                if (viewModelSelectedEnvironmentGet != null) {
                    viewModelSelectedEnvironmentHost = viewModelSelectedEnvironmentGet.getHost();
                    viewModelSelectedEnvironmentName = viewModelSelectedEnvironmentGet.getName();
                    viewModelSelectedEnvironmentEditable = viewModelSelectedEnvironmentGet.isEditable();
                }
                if(viewModelSelectedEnvironmentEditable) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // the image is only shown for editable environments
                ivImageVisibility = viewModelSelectedEnvironmentEditable ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.ivImage.setVisibility(ivImageVisibility);
            TextViewBindingAdapter.setText(this.nameText, viewModelSelectedEnvironmentName);
            TextViewBindingAdapter.setText(this.hostText, viewModelSelectedEnvironmentHost);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.rootLayout.setOnClickListener(viewModelClickListenerSetValueViewModel);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The helper receives both entries on every pass, and either may be null.
            EnvironmentSelectionHelper.bindChecked(this.radioButton, viewModelSelectedEnvironmentGet, viewModelParentSelectionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.parentSelection
        flag 1 (0x2L): viewModel.selectedEnvironment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): selected environment not editable
        flag 5 (0x20L): selected environment editable
    flag mapping end*/
    public EnvironmentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views and no id table. Slots 0 to 3 are kept here, and slot 4 is the image
        // view passed to the superconstructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EnvironmentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching registration ids 0 and 1.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[4]
            );
        this.ivImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioButton = (AppCompatRadioButton) bindings[1];
        this.radioButton.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.hostText = (TextView) bindings[3];
        this.hostText.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones starting flags with 0x8, which lies in every mask, so the
        // first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(@Nullable EnvironmentSelectionHelper ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls: 0 is parentSelection and 1 is
        // selectedEnvironment.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelParentSelection((ObservableField<EnvironmentEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedEnvironment((ObservableField<EnvironmentEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelParentSelection(ObservableField<EnvironmentEntity> ViewModelParentSelection, int fieldId) {
        // Only ObservableField's whole-value id 0 marks a bit; returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedEnvironment(ObservableField<EnvironmentEntity> ViewModelSelectedEnvironment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reused holder. setValue gives null for a null helper, so setOnClickListener removes the
     * listener rather than installing one with no target.
     */
    public static class EnvironmentClickListener implements View.OnClickListener{
        private EnvironmentSelectionHelper value;
        public EnvironmentClickListener setValue(EnvironmentSelectionHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.confirmSelection(arg0);
        }
    }
}
