/*
 * Binds a store-option input row to a StoreOptionMultiViewModel. The title, input hint and
 * collected content come from the view model's observable fields; the edit box is enabled only
 * when selection is allowed and the field is not focused; and the separator hides when the option
 * is selected. Each observable is registered in a numbered slot, and a change in slot n sets dirty
 * bit 1<<n through onFieldChange, while setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings snapshots and clears the bits under the lock, then recomputes and writes only
 * the views whose mask overlaps them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.library.viewmodel.StoreOptionMultiViewModel;

import com.telveto.salesman.model.bean.store.option.StoreOption;
import com.telveto.salesman.model.bean.store.option.StoreOptionCollected;

public class OptionInputBindingImpl extends EditTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-rebind bit 0x40.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final View separatorView;
    public OptionInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the title, 2 the edit box and 3 the separator, found
        // through their binding tags because there is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StoreOptionMultiViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of every mask in executeBindings, so a new view model refreshes all
            // views; the view model object itself is not registered as an observable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreOptionMultiViewModel viewModel = this.viewModel;
        boolean viewModelCanSelect = false;
        String viewModelCollectedContent = null;
        String viewModelSelectedOptionOptionTitle = null;
        String viewModelSelectedOptionInputHint = null;
        int viewModelIsSelectedViewGoneViewVisible = 0;
        // 0x7f covers bits 0x1 through 0x40, every input that feeds a view; the branch bits 0x80
        // to 0x400 are added below only for this pass.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x69 is canSelect (0x1), isFocused (0x8), the view model (0x20) and invalidateAll
            // (0x40), the inputs to the enabled state.
            if ((dirtyFlags & 0x69L) != 0) {
                ObservableBoolean viewModelCanSelectField = null;
                if (viewModel != null) {
                    // read viewModel.canSelect
                    viewModelCanSelectField = viewModel.canSelect;
                }
                // Passing null here unregisters slot 0, so an old canSelect field stops triggering
                // rebinds once the view model is replaced or cleared.
                updateRegistration(0, viewModelCanSelectField);
                if (viewModelCanSelectField != null) {
                    viewModelCanSelect = viewModelCanSelectField.get();
                }
            if ((dirtyFlags & 0x69L) != 0) {
                // Records which branch was taken: 0x400 when canSelect is true lets the isFocused
                // read below run, and 0x200 marks the false branch.
                if(viewModelCanSelect) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            }

            // read viewModel.selectedOption.get().getInputHint()
            if ((dirtyFlags & 0x62L) != 0) {
                // 0x62 is selectedOption (0x2) plus the view model and full-rebind bits; a null
                // view model, field or option leaves both hint and title null, so those views are
                // cleared.
                ObservableField<StoreOption> viewModelSelectedOption = null;
                if (viewModel != null) {
                    // read viewModel.selectedOption
                    viewModelSelectedOption = viewModel.selectedOption;
                }
                updateRegistration(1, viewModelSelectedOption);
                StoreOption viewModelSelectedOptionOption = null;
                if (viewModelSelectedOption != null) {
                    viewModelSelectedOptionOption = viewModelSelectedOption.get();
                }

                if (viewModelSelectedOptionOption != null) {
                    viewModelSelectedOptionInputHint = viewModelSelectedOptionOption.getInputHint();
                    viewModelSelectedOptionOptionTitle = viewModelSelectedOptionOption.getOptionTitle();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelIsSelected = null;
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected;
                }
                updateRegistration(2, viewModelIsSelected);
                boolean viewModelIsSelectedViewGone = false;
                if (viewModelIsSelected != null) {
                    viewModelIsSelectedViewGone = viewModelIsSelected.get();
                }
            // 0x64 is isSelected (0x4) plus the view model and full-rebind bits. For example,
            // isSelected true gives View.GONE for the separator, while false or a missing field
            // gives View.VISIBLE; 0x100 and 0x80 record that branch.
            if ((dirtyFlags & 0x64L) != 0) {
                if(viewModelIsSelectedViewGone) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // read viewModel.isSelected.get() ? View.GONE : View.VISIBLE
            viewModelIsSelectedViewGoneViewVisible = ((viewModelIsSelectedViewGone) ? (View.GONE) : (View.VISIBLE));
            }

            // 0x70 is selectedCollected (0x10) plus the view model and full-rebind bits; the edit
            // box text is the collected content, or null when nothing is collected.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<StoreOptionCollected> viewModelSelectedCollected = null;
                if (viewModel != null) {
                    // read viewModel.selectedCollected
                    viewModelSelectedCollected = viewModel.selectedCollected;
                }
                updateRegistration(4, viewModelSelectedCollected);
                StoreOptionCollected viewModelSelectedCollectedCollected = null;
                if (viewModelSelectedCollected != null) {
                    viewModelSelectedCollectedCollected = viewModelSelectedCollected.get();
                }

                if (viewModelSelectedCollectedCollected != null) {
                    viewModelCollectedContent = viewModelSelectedCollectedCollected.getContent();
                }
            }
        }
        boolean getViewModelIsFocusedIsSelect1 = false;
        // isFocused is read and registered only when the 0x400 bit shows canSelect is true;
        // otherwise it is not read or registered on this pass and the flag stays false.
        if ((dirtyFlags & 0x400L) != 0) {
            ObservableBoolean viewModelIsFocused = null;
            if (viewModel != null) {
                // read viewModel.isFocused
                viewModelIsFocused = viewModel.isFocused;
            }
            updateRegistration(3, viewModelIsFocused);
            // read !viewModel.isFocused.get()
            getViewModelIsFocusedIsSelect1 = !(viewModelIsFocused != null ? viewModelIsFocused.get() : false);
        }

        // editable only while selectable and not focused
        boolean BooleanOperatorsgetViewModelIsFocusedIsSelect1 = ((dirtyFlags & 0x69L) != 0) && viewModelCanSelect && getViewModelIsFocusedIsSelect1;
        // Example: canSelect true and isFocused false give true and enable the box; canSelect
        // false, or isFocused true, disables it.
        if ((dirtyFlags & 0x69L) != 0) {
            this.editText.setEnabled(BooleanOperatorsgetViewModelIsFocusedIsSelect1);
        }
        // Hint and title are written together because both come from the same selected option.
        if ((dirtyFlags & 0x62L) != 0) {
            this.editText.setHint(viewModelSelectedOptionInputHint);
            TextViewBindingAdapter.setText(this.titleText, viewModelSelectedOptionOptionTitle);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelCollectedContent);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.separatorView.setVisibility(viewModelIsSelectedViewGoneViewVisible);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots used by updateRegistration in executeBindings, so each
        // cast matches what that slot holds.
        switch (localFieldId) {
            case 0 :
            return onChangeViewModelCanSelect((ObservableBoolean) object, fieldId);
            case 1 :
            return onChangeViewModelSelectedOption((ObservableField<StoreOption>) object, fieldId);
            case 2 :
            return onChangeViewModelIsSelected((ObservableBoolean) object, fieldId);
            case 3 :
            return onChangeViewModelIsFocused((ObservableBoolean) object, fieldId);
            case 4 :
            return onChangeViewModelSelectedCollected((ObservableField<StoreOptionCollected>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanSelect(ObservableBoolean ViewModelCanSelect, int fieldId) {
        // Field id 0 stands for a change of the whole observable; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedOption(ObservableField<StoreOption> ViewModelSelectedOption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(ObservableBoolean ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFocused(ObservableBoolean ViewModelIsFocused, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCollected(ObservableField<StoreOptionCollected> ViewModelSelectedCollected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private OptionInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match slots 0 to 4 used by updateRegistration.
        super(bindingComponent, root, 5
            , (EditText) bindings[2]
        );
        // Clearing each tag removes the binding marker left in the layout; the edit box is held by
        // the EditTextBinding base.
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.separatorView = (View) bindings[3];
        this.separatorView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
