/*
 * Binds a RalvoViaHistoryViewModel to a filter row. The label shows filterDateTitle and calls
 * onDateFilterClick when tapped. mTitle shows storeFilterTitle and calls onRuleClick when tapped.
 * The icon container and the divider are visible only while filterTimeEnabled is true. The local
 * ids are 0 for filterTimeEnabled, 1 for filterDateTitle, 2 for the view model itself and 3 for
 * storeFilterTitle. executeBindings takes the bits and splits the work by mask, so each observable
 * refreshes only its own views: 0x15 for visibility, 0x14 for the listeners, 0x16 for the label
 * text and 0x1c for the mTitle text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ralvovia.viewmodel.RalvoViaHistoryViewModel;

/**
 * Binds a RalvoViaHistoryViewModel to a row. Dirty bits: 0x1 filterTimeEnabled, 0x2
 * filterDateTitle, 0x4 the view model, 0x8 storeFilterTitle, 0x10 rebind everything.
 */
public class TwoActionItemBinding extends TextOnlyBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mContainer;
    private final LinearLayout mIconContainer;
    private final View mDivider;
    private final TextView mTitle;
    // listeners
    private SecondaryClickListener mSecondaryClickListener;
    private ViewModelClickListener mViewModelClickListener;
    private long mDirtyFlags = -1L;
    
    public TwoActionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root container, 1 the icon container, 2 the label passed to the
        // superclass, 3 the divider and 4 mTitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TwoActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of watched observables, local ids 0 to 3.
        super(bindingComponent, root, 4
            , (TextView) bindings[2]
            );
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mIconContainer = (LinearLayout) bindings[1];
        this.mIconContainer.setTag(null);
        this.mDivider = (View) bindings[3];
        this.mDivider.setTag(null);
        this.mTitle = (TextView) bindings[4];
        this.mTitle.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x10 lies in each of the four masks, so every branch of the next pass runs.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        // Each handler sets bit 1 << local id, so id 3 (storeFilterTitle) marks 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((ObservableBoolean) localFieldObj, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) localFieldObj, fieldId);
            case 2 :
                return onChangeViewModel((RalvoViaHistoryViewModel) localFieldObj, fieldId);
            case 3 :
                return onChangeViewModelSubtitle((ObservableField<String>) localFieldObj, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RalvoViaHistoryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // 0x4 lies in every mask, so any change on the model itself rereads, re-registers
                // and redraws everything.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RalvoViaHistoryViewModel ViewModel) {
        // Registers the new model as local id 2 before storing it, which drops the previous
        // model's observation.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        RalvoViaHistoryViewModel viewModel = mViewModel;
        String viewModelTitleGet = null;
        SecondaryClickListener viewModelSecondaryClickListener = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelSubtitleGet = null;
        ObservableBoolean viewModelEnabled = null;
        ViewModelClickListener viewModelViewModelClickListener = null;
        ObservableField<String> viewModelSubtitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is 0x1 | 0x4 | 0x10: filterTimeEnabled, the model or a full rebind.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.filterTimeEnabled
                        viewModelEnabled = viewModel.filterTimeEnabled;
                    }
                    // Moves id 0 to the current model's field, or to none when it is null.
                    updateRegistration(0, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        // read viewModel.filterTimeEnabled.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.filterTimeEnabled.get() ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x14 is only the model or a full rebind, so title or flag changes keep the current
            // listeners. Both stubs are re-pointed together to the same model.
            if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
                    // reuse the click stubs, bound to the current view model
                    if (mSecondaryClickListener == null) {
                        mSecondaryClickListener = new SecondaryClickListener();
                    }
                    viewModelSecondaryClickListener = mSecondaryClickListener.setValue(viewModel);
                    if (mViewModelClickListener == null) {
                        mViewModelClickListener = new ViewModelClickListener();
                    }
                    viewModelViewModelClickListener = mViewModelClickListener.setValue(viewModel);
            }
            // 0x16 is 0x2 | 0x4 | 0x10. A missing field leaves the text null, which clears the
            // label.
            if ((dirtyFlags & 0x16L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.filterDateTitle
                        viewModelTitle = viewModel.filterDateTitle;
                    }
                    updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                        // read viewModel.filterDateTitle.get()
                        viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0x1c is 0x8 | 0x4 | 0x10. A missing field leaves the text null, which clears mTitle.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.storeFilterTitle
                        viewModelSubtitle = viewModel.storeFilterTitle;
                    }
                    updateRegistration(3, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                        // read viewModel.storeFilterTitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        // Example: a storeFilterTitle change sets only 0x8, and 0x1c is the only mask it matches,
        // so only mTitle's text is set.
        if ((dirtyFlags & 0x15L) != 0) {

            // The icon container and divider share one visibility value, so they are always shown
            // or hidden together.
            this.mIconContainer.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
            this.mDivider.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // mTitle gets the stub that calls onRuleClick, and the label gets the one that calls
            // onDateFilterClick. Null stubs remove earlier listeners.
            this.mTitle.setOnClickListener(viewModelSecondaryClickListener);
            this.label.setOnClickListener(viewModelViewModelClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.label, viewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements View.OnClickListener{
        private RalvoViaHistoryViewModel value;
        public SecondaryClickListener setValue(RalvoViaHistoryViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is attached that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRuleClick(arg0);
        }
        }
    public static class ViewModelClickListener implements View.OnClickListener{
        private RalvoViaHistoryViewModel value;
        public ViewModelClickListener setValue(RalvoViaHistoryViewModel value) {
            this.value = value;
            // Same null rule as SecondaryClickListener.setValue, so this stub is attached only
            // with a non-null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDateFilterClick(arg0);
        }
        }
}
