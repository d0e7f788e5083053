/*
 * Shows a store's address screen over a map: two progress bars follow the map-loading and locating
 * flags, the title text follows addressText, one text view shows the store's own address and
 * another forwards clicks to the view model. The model itself is not observed; only its three
 * observable fields are, in slots 0 to 2, and onFieldChange turns a change in one of them into its
 * own dirty bit. executeBindings reads a field only when its bit, the model bit 0x8 or the
 * full-rebind bit 0x10 is set, so a change to one field touches only its own view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.library.edit.StoreLibraryMapViewModel;
import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Binds a StoreLibraryMapViewModel to the store address map page: the address title and the
 * two progress bars (map loading, locating).
 */
public class ActivityStoreFullInfoAddressBinding extends MapCardsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 21 of the array mapBindings fills, in the order the super constructor takes
        // its view arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_fifth, 1);
        sViewsWithIds.put(R.id.card_first, 2);
        sViewsWithIds.put(R.id.card_fourth, 3);
        sViewsWithIds.put(R.id.card_second, 4);
        sViewsWithIds.put(R.id.card_seventh, 5);
        sViewsWithIds.put(R.id.card_sixth, 6);
        sViewsWithIds.put(R.id.card_third, 7);
        sViewsWithIds.put(R.id.icon_fifth, 8);
        sViewsWithIds.put(R.id.icon_first, 9);
        sViewsWithIds.put(R.id.icon_fourth, 10);
        sViewsWithIds.put(R.id.icon_second, 11);
        sViewsWithIds.put(R.id.icon_sixth, 12);
        sViewsWithIds.put(R.id.icon_third, 13);
        sViewsWithIds.put(R.id.ll_left, 14);
        sViewsWithIds.put(R.id.ll_middle, 15);
        sViewsWithIds.put(R.id.ll_right, 16);
        sViewsWithIds.put(R.id.map_view, 17);
        sViewsWithIds.put(R.id.progress_first, 18);
        sViewsWithIds.put(R.id.progress_second, 19);
        sViewsWithIds.put(R.id.title_bar, 20);
        sViewsWithIds.put(R.id.tv_title_text, 21);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // the store's own address (binding_22) and the next step (binding_23)
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;

    public ActivityStoreFullInfoAddressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root at 0, the views with an id at 1 to 21, the tagged views at 22 and 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityStoreFullInfoAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots, one per observable field; the model itself has none.
        super(bindingComponent, root, 3
            , (CardView) bindings[1]
            , (CardView) bindings[2]
            , (CardView) bindings[3]
            , (CardView) bindings[4]
            , (CardView) bindings[5]
            , (CardView) bindings[6]
            , (CardView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (AppCompatImageView) bindings[13]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (TextureMapView) bindings[17]
            , (ProgressBar) bindings[18]
            , (ProgressBar) bindings[19]
            , (TitleBar) bindings[20]
            , (TextView) bindings[21]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10L is in every mask, so this rebinds every view.
            mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable StoreLibraryMapViewModel viewModel) {
        // No updateRegistration here: a new model is seen through bit 0x8, and the field listeners
        // move to the new model's fields when executeBindings runs.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        // requestRebind schedules executeBindings, so setting the model and a field change close
        // together cost one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.mapLoading
                return onChangeField(0x1L, fieldId);
            case 1 :
                // viewModel.locating
                return onChangeField(0x2L, fieldId);
            case 2 :
                // viewModel.addressText
                return onChangeField(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Observable fields report with fieldId 0; other ids return false and set no bit.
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits in one locked step keeps a change that lands during
            // the bind for the next pass.
            mDirtyFlags = 0;
        }
        StoreLibraryMapViewModel viewModel = mViewModel;
        ObservableBoolean viewModelMapLoading = null;
        boolean viewModelMapLoadingGet = false;
        ObservableBoolean viewModelLocating = null;
        boolean viewModelLocatingGet = false;
        ObservableField<String> viewModelAddressText = null;
        String viewModelAddressTextGet = null;

        // 0x19 is mapLoading, model and full rebind. Example: locating flips and sets 0x2; only
        // 0x1a contains it, so only the second progress bar is updated.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.mapLoading
                viewModelMapLoading = viewModel.mapLoading;
            }
            // Moves the slot-0 listener to the current mapLoading field, so a replaced model's old
            // field no longer triggers rebinds.
            updateRegistration(0, viewModelMapLoading);
            if (viewModelMapLoading != null) {
                viewModelMapLoadingGet = viewModelMapLoading.get();
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.locating
                viewModelLocating = viewModel.locating;
            }
            updateRegistration(1, viewModelLocating);
            if (viewModelLocating != null) {
                viewModelLocatingGet = viewModelLocating.get();
            }
        }

        // 0x1c is addressText, model and full rebind; a null model leaves the text null.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                // read viewModel.addressText
                viewModelAddressText = viewModel.addressText;
            }
            updateRegistration(2, viewModelAddressText);
            if (viewModelAddressText != null) {
                viewModelAddressTextGet = viewModelAddressText.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // GONE rather than INVISIBLE, so a hidden bar takes no room; with no model both flags
            // stay false and both bars are hidden.
            this.progressFirst.setVisibility(viewModelMapLoadingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressSecond.setVisibility(viewModelLocatingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no model or an unset field, the title receives null text.
            TextViewBindingAdapter.setText(this.titleText, viewModelAddressTextGet);
        }
        // 0x18 is only model or full rebind: storeAddressText is read without a listener, so a
        // later change to it shows only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {
            // storeAddressText is set once in the view model's constructor
            TextViewBindingAdapter.setText(this.mboundView22, viewModel != null ? viewModel.storeAddressText.get() : null);
            // The method reference is bound to the current model; with no model the click listener
            // is removed.
            this.mboundView23.setOnClickListener(viewModel != null ? viewModel::onNextClick : null);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mapLoading
        flag 1 (0x2L): viewModel.locating
        flag 2 (0x4L): viewModel.addressText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
