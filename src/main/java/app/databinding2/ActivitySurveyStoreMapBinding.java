/*
 * Keeps the survey map page's progress bars, address summary and submit click in step with a
 * StoreSurveyMapViewModel. Slots 0 to 2 watch mapLoading, locating and addressText and set bits 0
 * to 2; setViewModel sets bit 3 and invalidateAll sets bit 4. executeBindings takes and clears the
 * mask, reads and re-registers each field whose mask meets it, then writes the matching views, so
 * a change to one field touches only its own view.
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

import app.store.option.edit.StoreSurveyMapViewModel;
import com.baidu.mapapi.map.TextureMapView;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * Binds a StoreSurveyMapViewModel to the survey store map page: the address summary, the two
 * progress bars (map loading, locating) and the submit bar (layout_four, onSubmitClick).
 */
public class ActivitySurveyStoreMapBinding extends MapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view this page uses apart from the root has an id, so slots 1 to 18 are all views
        // handed to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_one, 1);
        sViewsWithIds.put(R.id.card_two, 2);
        sViewsWithIds.put(R.id.card_three, 3);
        sViewsWithIds.put(R.id.icon_one, 4);
        sViewsWithIds.put(R.id.icon_two, 5);
        sViewsWithIds.put(R.id.icon_three, 6);
        sViewsWithIds.put(R.id.icon_four, 7);
        sViewsWithIds.put(R.id.icon_five, 8);
        sViewsWithIds.put(R.id.icon_six, 9);
        sViewsWithIds.put(R.id.layout_one, 10);
        sViewsWithIds.put(R.id.layout_two, 11);
        sViewsWithIds.put(R.id.layout_three, 12);
        sViewsWithIds.put(R.id.layout_four, 13);
        sViewsWithIds.put(R.id.map_view, 14);
        sViewsWithIds.put(R.id.progress_one, 15);
        sViewsWithIds.put(R.id.progress_two, 16);
        sViewsWithIds.put(R.id.title_bar, 17);
        sViewsWithIds.put(R.id.tv_summary, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private SubmitClickListener mViewModelOnSubmitClick;

    public ActivitySurveyStoreMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0, the views with an id at 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySurveyStoreMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable slot count. The base takes 21 views, but this layout has none
        // for the first two cards and the second layout, so those three arguments are null.
        super(bindingComponent, root, 3
            , (CardView) null
            , (CardView) null
            , (CardView) bindings[1]
            , (CardView) bindings[2]
            , (CardView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) null
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextureMapView) bindings[14]
            , (ProgressBar) bindings[15]
            , (ProgressBar) bindings[16]
            , (TitleBar) bindings[17]
            , (TextView) bindings[18]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public void setViewModel(@Nullable StoreSurveyMapViewModel viewModel) {
        // Only bit 3 records the swap; the view model is not observed itself, so its fields are
        // watched only once executeBindings registers them.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit: a locating change (slot 1) sets 0x2.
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
        // Only fieldId 0, the whole-value change an observable field sends on set, marks the bit;
        // other ids return false.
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
            // Taking and zeroing the mask under the lock keeps a change that lands during this
            // pass for the next one.
            mDirtyFlags = 0;
        }
        StoreSurveyMapViewModel viewModel = mViewModel;
        ObservableBoolean viewModelMapLoading = null;
        boolean viewModelMapLoadingGet = false;
        ObservableBoolean viewModelLocating = null;
        boolean viewModelLocatingGet = false;
        ObservableField<String> viewModelAddressText = null;
        String viewModelAddressTextGet = null;
        View.OnClickListener viewModelOnSubmitClick = null;

        // The listener depends only on the view model, so it is rebuilt on bits 3 and 4 alone. The
        // stub is created once and retargeted with setValue, and it stays null without a view
        // model.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            viewModelOnSubmitClick = (mViewModelOnSubmitClick == null ? (mViewModelOnSubmitClick = new SubmitClickListener()) : mViewModelOnSubmitClick).setValue(viewModel);
        }

        // 0x19 is bit 0 plus bits 3 and 4. For example, locating turning true sets only 0x2, which
        // misses this mask and meets 0x1a, so only progressTwo changes.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.mapLoading
                viewModelMapLoading = viewModel.mapLoading;
            }
            // Registration runs even when the field is null, which drops slot 0's old listener.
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
        // All writes follow all reads and reuse each read's mask, so every view gets a value read
        // in this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutFour.setOnClickListener(viewModelOnSubmitClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A missing view model or field reads as false and hides the bar with GONE, so it
            // takes no space.
            this.progressOne.setVisibility(viewModelMapLoadingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressTwo.setVisibility(viewModelLocatingGet ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The stock adapter skips the write when the summary text is unchanged.
            TextViewBindingAdapter.setText(this.summaryView, viewModelAddressTextGet);
        }
    }

    // Listener Stub Implementations
    public static class SubmitClickListener implements View.OnClickListener {
        private StoreSurveyMapViewModel value;

        /**
         * Returns null for a null value so that no stub without a target gets installed.
         */
        public SubmitClickListener setValue(StoreSurveyMapViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Only reached while installed, which executeBindings does only with a non-null view
            // model.
            this.value.onSubmitClick(arg0);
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
