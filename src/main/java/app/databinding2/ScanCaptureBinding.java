/*
 * Binds the flashlight icon of a scan screen to a FlashlightViewModel. The icon's drawable follows
 * the view model's flashEnabled flag, and clicks call toggleFlash. A flag change sets bit 0x1, a
 * new view model sets 0x2 and invalidateAll sets 0x4 in mDirtyFlags. executeBindings takes and
 * clears those bits, rebuilds the drawable when any of the three is set, and reattaches the click
 * listener only for 0x2 or 0x4.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.bill.viewmodel.FlashlightViewModel;

import com.telveto.salesman.R;

public class ScanCaptureBinding extends ScanPageBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven views that have ids but no binding expressions fill slots 2 to 8; slot 1 holds
        // flashlightIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 2);
        sViewsWithIds.put(R.id.v_top_layer, 3);
        sViewsWithIds.put(R.id.capture_crop_layout, 4);
        sViewsWithIds.put(R.id.v_scan_line, 5);
        sViewsWithIds.put(R.id.tv_prompt, 6);
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.ll_start_search, 8);
    }

    private final android.widget.ImageView flashlightIcon;
    private FlashlightClickListener mClickHandler;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ScanCaptureBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array of views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ScanCaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used by flashEnabled under local id 0.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.view.SurfaceView) bindings[2]
                , (com.telveto.salesman.ui.TitleBar) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[3]
        );
        this.topLayout.setTag(null);
        this.flashlightIcon = (android.widget.ImageView) bindings[1];
        this.flashlightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks, 0x6 and 0x7, so the next pass re-applies the listener and
            // the drawable.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setViewModel(FlashlightViewModel ViewModel) {
        // The view model is only stored, not observed; 0x2 is in both masks, so the next pass
        // re-reads everything from it.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only slot this binding registers; any other id dirties nothing.
        switch (localFieldId) {
            case 0:
                return onFlashStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onFlashStateChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only field id 0, a change of the whole flag, marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlashlightViewModel viewModel = this.viewModel;
        // 0x7 means any input changed; the drawable is rebuilt on each of them.
        long flashFlags = dirtyFlags & 0x7L;
        ObservableBoolean viewModelFlashEnabled = null;
        FlashlightClickListener viewModelToggleFlash = null;
        Drawable flashlightIconDrawable;

        if (flashFlags != 0) {

            // The listener is rebuilt only for a new view model or a full rebind; a null view
            // model gives a null listener.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read (viewModel::toggleFlash)
                FlashlightClickListener clickHandler = mClickHandler;
                if (clickHandler == null) {
                    clickHandler = new FlashlightClickListener();
                    mClickHandler = clickHandler;
                }
                viewModelToggleFlash = clickHandler.withViewModel(viewModel);
            } else {
                viewModelToggleFlash = null;
            }

            if (viewModel != null) {
                // read viewModel.flashEnabled
                viewModelFlashEnabled = viewModel.flashEnabled;
            }
            boolean viewModelFlashEnabled1 = false;
            // Registering a null observable drops the previous observer in slot 0, so a replaced
            // view model's flag stops triggering rebinds.
            updateRegistration(0, viewModelFlashEnabled);

            if (viewModelFlashEnabled != null) {
                viewModelFlashEnabled1 = viewModelFlashEnabled.get();
            }
            if (flashFlags != 0) {
                if (viewModelFlashEnabled1) {
                    // Records which drawable branch was taken; the bit lives only for this pass.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read viewModel.flashEnabled ? @drawable/icon_light_closed : @drawable/icon_light_opened
            ImageView iconView;
            int iconRes;
            // Worked case: flashEnabled true shows icon_light_closed, while false, or no view
            // model at all, shows icon_light_opened.
            if (viewModelFlashEnabled1) {
                iconView = flashlightIcon;
                iconRes = R.drawable.icon_light_closed;
            } else {
                iconView = flashlightIcon;
                iconRes = R.drawable.icon_light_opened;
            }
            flashlightIconDrawable = getDrawableFromResource(iconView, iconRes);
        } else {
            flashlightIconDrawable = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes click handling from the icon.
            this.flashlightIcon.setOnClickListener(viewModelToggleFlash);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs under the same 0x7 mask that built the drawable, so the null default is never
            // applied.
            ImageViewBindingAdapter.setImageDrawable(this.flashlightIcon, flashlightIconDrawable);
        }
    }

    /**
     * Adapts the view model's toggleFlash to a click listener; one instance is reused per binding.
     */
    public static class FlashlightClickListener implements android.view.View.OnClickListener {
        private FlashlightViewModel value;

        public FlashlightClickListener withViewModel(FlashlightViewModel FlashlightViewModel) {
            this.value = FlashlightViewModel;
            // Returns null for a null view model, so no listener is attached in that case.
            return (FlashlightViewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, since the handler is attached only after withViewModel
            // returned it.
            this.value.toggleFlash(arg0);
        }
    }
}
