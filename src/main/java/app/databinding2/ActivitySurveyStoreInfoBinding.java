/*
 * Keeps the survey store info page in step with a StoreInfoViewModel that is itself observable.
 * Slot 0 watches the view model, where a whole change sets bit 0 and property 24 sets bit 1. Slots
 * 1 to 4 watch the head photo URL, area, title and address fields and set bits 2 to 5.
 * executeBindings takes and clears the mask, reads every value it needs while registering the
 * fields through get, then writes the views whose mask meets the dirty bits. Bits 0 and 6 sit in
 * every mask, so a new view model or invalidateAll rebinds the whole page.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.store.library.edit.StoreFormViewModel;
import app.store.option.edit.StoreInfoViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.status.KXStatusView;
import java.util.List;

/**
 * Binds a StoreInfoViewModel to the survey store info page: the head photo (binding_13, a tap
 * takes it), the name and address inputs, the area text (binding_14, a tap opens the picker) and
 * the option groups list (property 24).
 */
public class ActivitySurveyStoreInfoBinding extends ScrollableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 hold the views the base class keeps, so the two views bound here fall at
        // 13 and 14, after them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_address, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.status_view, 3);
        sViewsWithIds.put(R.id.ll_status, 4);
        sViewsWithIds.put(R.id.ll_header, 5);
        sViewsWithIds.put(R.id.ll_footer, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.tv_save, 10);
        sViewsWithIds.put(R.id.tv_action, 11);
        sViewsWithIds.put(R.id.tv_footer, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EasySimpleDraweeView mboundView13;
    @NonNull
    private final TextView mboundView14;
    private CameraClickListener mViewModelOnCameraClick;
    private AreaClickListener mViewModelOnAreaClick;

    public ActivitySurveyStoreInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, the views with an id at 1 to 12, the bound views at 13 and 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySurveyStoreInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the observable slot count: the view model and its four string fields.
        super(bindingComponent, root, 5
            , (EditText) bindings[1]
            , (EditText) bindings[2]
            , (KXStatusView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (NestedScrollView) bindings[8]
            , (TitleBar) bindings[9]
            , (TextView) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (EasySimpleDraweeView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40L is in every mask, so this rebinds every view.
            mDirtyFlags = 0x40L;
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
    public void setViewModel(@Nullable StoreInfoViewModel viewModel) {
        // Registering the view model in slot 0 before storing it means its own property
        // notifications reach onChangeViewModel; a null argument drops the old registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model, which can report a single property; slots 1 to 4 are plain
        // fields, each mapped to its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
            case 1 :
                // viewModel.headPhotoUrl
                return onChangeField(0x4L, fieldId);
            case 2 :
                // viewModel.areaText
                return onChangeField(0x8L, fieldId);
            case 3 :
                // viewModel.titleText
                return onChangeField(0x10L, fieldId);
            case 4 :
                // viewModel.addressText
                return onChangeField(0x20L, fieldId);
        }
        return false;
    }
    /**
     * Shared by slots 1 to 4: only fieldId 0, the whole-value change an ObservableField sends on
     * set, marks its bit; anything else returns false and leaves the mask alone.
     */
    private boolean onChangeField(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change (fieldId 0) sets bit 0 and so rebinds everything. Property 24 sets
     * only bit 1, which meets just the 0x43 mask, so only the option list is rebound from a fresh
     * getOptionGroups call. Other ids are ignored.
     */
    private boolean onChangeViewModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreInfoViewModel viewModel = mViewModel;
        List viewModelOptionGroups = null;
        String viewModelHeadPhotoUrlGet = null;
        String viewModelAreaTextGet = null;
        String viewModelTitleTextGet = null;
        String viewModelAddressTextGet = null;
        View.OnClickListener viewModelOnCameraClick = null;
        View.OnClickListener viewModelOnAreaClick = null;

        // 0x43 covers the view model, property 24 and invalidation; the same mask guards the write
        // below, so the list read here is the one bound.
        if ((dirtyFlags & 0x43L) != 0) {
            if (viewModel != null) {
                // read viewModel.getOptionGroups()
                viewModelOptionGroups = viewModel.getOptionGroups();
            }
        }
        // The listener stubs are created once and reused, with setValue pointing them at the
        // current view model; without one both stay null and the clicks are cleared below.
        if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
            viewModelOnCameraClick = (mViewModelOnCameraClick == null ? (mViewModelOnCameraClick = new CameraClickListener()) : mViewModelOnCameraClick).setValue(viewModel);
            viewModelOnAreaClick = (mViewModelOnAreaClick == null ? (mViewModelOnAreaClick = new AreaClickListener()) : mViewModelOnAreaClick).setValue(viewModel);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Also moves slot 1's registration to the current headPhotoUrl field, so a later set
            // on it dirties bit 2 and reaches only the 0x45 writes.
            viewModelHeadPhotoUrlGet = get(1, viewModel == null ? null : viewModel.headPhotoUrl);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            viewModelAreaTextGet = get(2, viewModel == null ? null : viewModel.areaText);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            viewModelTitleTextGet = get(3, viewModel == null ? null : viewModel.titleText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            viewModelAddressTextGet = get(4, viewModel == null ? null : viewModel.addressText);
        }
        // Writes come after all reads, and each uses the same mask as its read, so no view gets a
        // value that was not read in this pass.
        if ((dirtyFlags & 0x43L) != 0) {
            StoreInfoViewModel.bindOptionGroups(this.recyclerView, viewModelOptionGroups);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView13.setOnClickListener(viewModelOnCameraClick);
            this.mboundView14.setOnClickListener(viewModelOnAreaClick);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Both calls get the same URL, which is null when the view model or field is missing;
            // the placeholder is applied before the image URL.
            StoreFormViewModel.setPlaceholder(this.mboundView13, viewModelHeadPhotoUrlGet);
            this.mboundView13.setImageUrl(viewModelHeadPhotoUrlGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView14, viewModelAreaTextGet);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The stock text adapter leaves the field untouched when the text is unchanged, so an
            // edit in progress keeps its cursor; the address text goes to searchInput the same
            // way.
            TextViewBindingAdapter.setText(this.inputField, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelAddressTextGet);
        }
    }

    /** Registers the field in its slot and reads it; a missing field reads as null. */
    private String get(int localFieldId, ObservableField<String> field) {
        // Registration runs even for a null field, which clears the slot's previous listener.
        updateRegistration(localFieldId, field);
        return field == null ? null : field.get();
    }

    // Listener Stub Implementations
    public static class CameraClickListener implements View.OnClickListener {
        /**
         * The view model the next click goes to; it is set only through setValue.
         */
        private StoreInfoViewModel value;

        public CameraClickListener setValue(StoreInfoViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the view's listener instead of
            // installing a stub with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs only while installed, which executeBindings does only with a non-null value.
            this.value.onCameraClick(arg0);
        }
    }

    public static class AreaClickListener implements View.OnClickListener {
        private StoreInfoViewModel value;

        public AreaClickListener setValue(StoreInfoViewModel value) {
            this.value = value;
            // Same rule as the camera stub: a null value yields a null listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAreaClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getOptionGroups()
        flag 2 (0x4L): viewModel.headPhotoUrl
        flag 3 (0x8L): viewModel.areaText
        flag 4 (0x10L): viewModel.titleText
        flag 5 (0x20L): viewModel.addressText
        flag 6 (0x40L): null
    flag mapping end*/
}
