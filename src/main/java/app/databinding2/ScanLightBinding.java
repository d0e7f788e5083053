/*
 * Binds a scan screen's flash label to a FlashListener view model: the label's top icon and text
 * follow the view model's flashOn observable, and a click on it calls toggleFlash. The constructor
 * locates the views once through mapBindings. setViewModel, onFieldChange and invalidateAll record
 * changes as bits in mDirtyFlags. executeBindings takes and clears those bits under the instance
 * lock, then applies only the view updates whose masks they hit. A reused LightClickListener
 * carries the current view model to the click.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.sacn.FlashListener;

public class ScanLightBinding extends ScanPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot (2 to 8) in the array built
     * by mapBindings; slots 0 and 1, the root and the light label, are not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 2);
        sViewsWithIds.put(R.id.v_top_layer, 3);
        sViewsWithIds.put(R.id.capture_crop_layout, 4);
        sViewsWithIds.put(R.id.v_scan_line, 5);
        sViewsWithIds.put(R.id.tv_prompt, 6);
        sViewsWithIds.put(R.id.ll_control, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
    }
    // views
    private final TextView mLightLabel;
    // listeners
    private LightClickListener mLightListener;

    public ScanLightBinding(DataBindingComponent bindingComponent, View view) {
        // The 9 is the size of the bindings array, covering slots 0 through 8 used by the private
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }
    private ScanLightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding registers; only slot 0, used for
        // flashOn, exists.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (SurfaceView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (ImageView) bindings[5]
            , (View) bindings[3]
            );
        // Clears the tag that mapBindings used to find the view, leaving the view's tag free.
        this.topMask.setTag(null);
        this.mLightLabel = (TextView) bindings[1];
        this.mLightLabel.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, which lies inside the 0x7 and 0x6 masks, so the first executeBindings
        // applies every view update.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is waiting; executeBindings resets the field to 0 as its
            // first step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces rather than ORs the flags; bit 0x4 alone is enough because every update
                // block tests a mask that contains it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the registration made for viewModel.flashOn in executeBindings, so
                // only that observable's changes arrive here.
                return onLightStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLightStateChanged(ObservableBoolean LightState, int fieldId) {
        // fieldId 0 means the whole observable changed; other ids leave the flags alone and return
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FlashListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 falls in both masks, so a new view model refreshes the click listener (0x6)
            // as well as the flash icon and text (0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        // Schedules executeBindings instead of running it now, so several changes are applied in
        // one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlashListener viewModel = this.viewModel;
        ScanLightBinding.LightClickListener viewModelToggleFlashAndroidViewViewOnClickListener = null;
        Drawable mLightLabelAndroidDrawableViewModelLightStateGetMLightLabelAndroidDrawableIconLightOpenedMLightLabelAndroidDrawableIconLightClosed = null;
        String viewModelLightStateStringOpenLightCloseLight = null;
        boolean viewModelLightStateGet = false;
        ObservableBoolean viewModelLightState = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Only a new view model or a full invalidation rebuilds the click listener; a flashOn
            // change alone (bit 0x1) leaves it in place.
            if (((dirtyFlags & 0x6L) != 0)) {

                    // With a null view model the listener local stays null, and the label's click
                    // handler is cleared below.
                    if (viewModel != null) {
                        // read viewModel::toggleFlash
                        viewModelToggleFlashAndroidViewViewOnClickListener = (((mLightListener == null) ? (mLightListener = new ScanLightBinding.LightClickListener()) : mLightListener).setValue(viewModel));
                    }
            }
                if (viewModel != null) {
                    // read viewModel.flashOn
                    viewModelLightState = viewModel.flashOn;
                }
                // Registering slot 0 again on each pass moves observation to the current view
                // model's flashOn, or drops it when that is null.
                updateRegistration(0, viewModelLightState);


                // With no view model or no flashOn the value stays false, which selects the closed
                // icon and the open_light text.
                if (viewModelLightState != null) {
                    // read viewModel.flashOn.get()
                    viewModelLightStateGet = viewModelLightState.get();
                }
            // These bits are added only to the local copy and are not tested again in this method.
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelLightStateGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read viewModel.flashOn.get() ? R.drawable.icon_light_opened : R.drawable.icon_light_closed
            mLightLabelAndroidDrawableViewModelLightStateGetMLightLabelAndroidDrawableIconLightOpenedMLightLabelAndroidDrawableIconLightClosed = viewModelLightStateGet ? ViewDataBinding.getDrawableFromResource(mLightLabel, R.drawable.icon_light_opened) : ViewDataBinding.getDrawableFromResource(mLightLabel, R.drawable.icon_light_closed);
            // read viewModel.flashOn.get() ? mLightLabel.getResources().getString(R.string.close_light) : mLightLabel.getResources().getString(R.string.open_light)
            viewModelLightStateStringOpenLightCloseLight = viewModelLightStateGet ? mLightLabel.getResources().getString(R.string.close_light) : mLightLabel.getResources().getString(R.string.open_light);
        }
        // Example: flashOn true gives icon_light_opened on top and the close_light text; false
        // gives icon_light_closed and open_light.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setDrawableTop(this.mLightLabel, mLightLabelAndroidDrawableViewModelLightStateGetMLightLabelAndroidDrawableIconLightOpenedMLightLabelAndroidDrawableIconLightClosed);
            TextViewBindingAdapter.setText(this.mLightLabel, viewModelLightStateStringOpenLightCloseLight);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null listener, when there is no view model, removes any earlier click handler from
            // the label.
            this.mLightLabel.setOnClickListener(viewModelToggleFlashAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.flashOn
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.flashOn.get() is false
        flag 4 (0x10L): viewModel.flashOn.get() is true
        flag 5 (0x20L): viewModel.flashOn.get() is false
        flag 6 (0x40L): viewModel.flashOn.get() is true
    flag mapping end*/
    public static class LightClickListener implements android.view.View.OnClickListener {
        /**
         * Target of the click, replaced on every setValue.
         */
        private FlashListener value;
        public LightClickListener setValue(FlashListener value) {
            this.value = value;
            // Returns null for a null view model, so the label gets no listener and onClick never
            // runs with a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to toggleFlash.
            this.value.toggleFlash(arg0); 
        }
    }
}
