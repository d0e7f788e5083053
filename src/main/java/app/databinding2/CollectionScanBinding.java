/*
 * Binds the collection scan screen's views to a StoreGoodsCollectionScanViewModel. It watches the
 * view model and two of its observables, flashOn and ruleData. On each rebind it sets the torch
 * icon, the amount button's colour and background, the title bar data, the goods result list and
 * three click listeners. Change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose bit group
 * is set. Until setViewModel supplies a view model, every read yields null or false, so the views
 * get the fallback icon and colours and no click listeners.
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskGoodsResult;
import com.telveto.salesman.model.bean.store.collection.StoreGoodsCollectionTaskRule;
import com.telveto.salesman.ui.TitleBar;

import java.util.List;

import app.store.visit.map.StoreGoodsCollectionScanViewModel;

/**
 * Dirty bits: 1 is flashOn, 2 is the view model itself, 4 is ruleData, 8 is the view model's
 * property id 32, and 16 is a full invalidation.
 */
public class CollectionScanBinding extends CameraListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings, for views found by id rather than
     * by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The three listeners are created lazily in executeBindings and reused on every later rebind
     * instead of being allocated again.
     */
    private LightClickListener mLightClickListener;
    private NextClickListener mNextClickListener;
    private AmountClickListener mAmountClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 16 at once;
     * every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Bound views that have no field in the base class, taken from slots 2 and 4 of the bindings
     * array.
     */
    private final ImageView mLightView;
    private final TextView mAmountView;

    // views that carry an id but no binding expression
    static {
        // Slots 6 to 14 follow the tagged slots 0 to 5, which is why mapBindings is asked for 15
        // entries.
        sViewsWithIds.put(R.id.preview_view, 6);
        sViewsWithIds.put(R.id.rl_scan, 7);
        sViewsWithIds.put(R.id.v_top_layer, 8);
        sViewsWithIds.put(R.id.capture_crop_layout, 9);
        sViewsWithIds.put(R.id.v_scan_line, 10);
        sViewsWithIds.put(R.id.tv_prompt, 11);
        sViewsWithIds.put(R.id.iv_collection, 12);
        sViewsWithIds.put(R.id.v_collection_goods, 13);
        sViewsWithIds.put(R.id.ll_next, 14);
    }

    public CollectionScanBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the views indexed by slot; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CollectionScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 must match the observed slots 0 to 2 used by updateRegistration and onFieldChange
        // below.
        super(bindingComponent, root, 3
                , (RelativeLayout) bindings[9]
                , (AppCompatImageView) bindings[12]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[14]
                , (SurfaceView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[7]
                , (TitleBar) bindings[1]
                , (TextView) bindings[11]
                , (View) bindings[13]
                , (ImageView) bindings[10]
                , (View) bindings[8]
        );
        // Clearing the tags removes the markers mapBindings used to find the bound views.
        this.contentLayout.setTag(null);
        this.mLightView = (ImageView) bindings[2];
        this.mLightView.setTag(null);
        this.mAmountView = (TextView) bindings[4];
        this.mAmountView.setTag(null);
        this.overlayLayout.setTag(null);
        this.itemRecyclerView.setTag(null);
        this.titleBar.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the root later.
        setRootTag(root);
        // Sets bit 16, which lies in every mask, so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Registers the view model as observed slot 1, so its property changes reach onFieldChange. It
     * then sets bit 2, which lies in all four masks, so listeners, icon, amount styling and list
     * are all rebound. The 27 is passed through as it stands.
     */
    @Override
    public void setViewModel(StoreGoodsCollectionScanViewModel viewModel) {
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Called when an object in an observed slot reports a change. It returns true only when a bit
     * was set, which lets a rebind be scheduled. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLightState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((StoreGoodsCollectionScanViewModel) object, fieldId);
            case 2:
                return onChangeCollectionTasks((ObservableField<StoreGoodsCollectionTaskRule>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts as a change. Any other id from flashOn is ignored and no rebind is
     * requested.
     */
    private boolean onChangeLightState(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets bit 2 and so refreshes everything. fieldId 32 sets bit 8, which only the
     * result-list mask 0x1a contains, so that one property change re-reads getResults without
     * touching the other views.
     */
    private boolean onChangeViewModel(StoreGoodsCollectionScanViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCollectionTasks(ObservableField<StoreGoodsCollectionTaskRule> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs, dropping any pending bits, which is harmless because bit 16 alone
     * selects every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * True while any bit remains, including the state right after construction before the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The bits are copied and cleared under the lock, so a change arriving while views are updated
     * sets fresh bits for the next pass. Mask 0x12 (view model or full) rebinds the listeners,
     * 0x13 adds flashOn for the torch icon, 0x16 adds ruleData for the amount button and title
     * bar, and 0x1a adds property 32 for the list. Example: toggling flashOn gives dirty 1, only
     * 0x13 matches, and only the torch icon is replaced.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreGoodsCollectionScanViewModel viewModel = this.viewModel;
        Drawable lightViewAndroidDrawableIconLightClosedMLightViewAndroidDrawableIconLightOpened = null;
        StoreGoodsCollectionTaskRule collectionTasksGet = null;
        NextClickListener nextClickListener = null;
        LightClickListener lightClickListener = null;
        Drawable amountArriveFlagAndroidDrawableSlBtBlueAndroidDrawableSaBgC1StrokeC2R6 = null;
        AmountClickListener amountClickListener = null;
        boolean flashOnU = false;
        ObservableBoolean flashOn = null;
        boolean amountArriveFlagCollectionTasksGetIsAmountArrive = false;
        int amountArriveFlagMAmountViewAndroidColorC0MAmountViewAndroidColorC5 = 0;
        ObservableField<StoreGoodsCollectionTaskRule> collectionTasks = null;
        List<StoreGoodsCollectionTaskGoodsResult> resultModelS = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // With a null view model the listener locals stay null, so the setOnClickListener
            // calls below remove click handling from the three views.
            if ((dirtyFlags & 0x12L) != 0 && viewModel != null) {
                // the listeners are created once and bound again to the current view model
                if (this.mNextClickListener == null) {
                    this.mNextClickListener = new NextClickListener();
                }
                // setValue points the cached listener at the current view model and returns the
                // same instance.
                nextClickListener = this.mNextClickListener.setValue(viewModel);
                if (this.mLightClickListener == null) {
                    this.mLightClickListener = new LightClickListener();
                }
                lightClickListener = this.mLightClickListener.setValue(viewModel);
                if (this.mAmountClickListener == null) {
                    this.mAmountClickListener = new AmountClickListener();
                }
                amountClickListener = this.mAmountClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.flashOn
                    flashOn = viewModel.flashOn;
                }
                // Observation moves to whatever flashOn is now, so replacing viewModel.flashOn
                // keeps notifications coming; passing null drops the observation.
                updateRegistration(0, flashOn);

                // flashOnU stays false when the view model or flashOn is null. That picks
                // icon_light_opened; only a true flag picks icon_light_closed.
                if (flashOn != null) {
                    // read viewModel.flashOn.get()
                    flashOnU = flashOn.get();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (flashOnU) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.flashOn.get() ? @drawable/icon_light_closed : @drawable/icon_light_opened
                lightViewAndroidDrawableIconLightClosedMLightViewAndroidDrawableIconLightOpened = flashOnU ? getDrawableFromResource(mLightView, R.drawable.icon_light_closed) : getDrawableFromResource(mLightView, R.drawable.icon_light_opened);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ruleData
                    collectionTasks = viewModel.ruleData;
                }
                // Same re-registration for ruleData in slot 2, so replacing the observable still
                // triggers bit 4.
                updateRegistration(2, collectionTasks);

                if (collectionTasks != null) {
                    // read viewModel.ruleData.get()
                    collectionTasksGet = collectionTasks.get();
                }

                // With no rule, the flag stays false, giving colour c5 and background
                // sa_bg_c1_stroke_c2_r6. bindTitleBar then receives null.
                if (collectionTasksGet != null) {
                    // read viewModel.ruleData.get().isAmountArrive()
                    amountArriveFlagCollectionTasksGetIsAmountArrive = collectionTasksGet.isAmountArrive();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (amountArriveFlagCollectionTasksGetIsAmountArrive) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.ruleData.get().isAmountArrive() ? @color/c0 : @color/c5
                amountArriveFlagMAmountViewAndroidColorC0MAmountViewAndroidColorC5 = amountArriveFlagCollectionTasksGetIsAmountArrive ? ViewDataBinding.getColorFromResource(mAmountView, R.color.c0) : ViewDataBinding.getColorFromResource(mAmountView, R.color.c5);
                // read viewModel.ruleData.get().isAmountArrive() ? @drawable/sl_bt_blue : @drawable/sa_bg_c1_stroke_c2_r6
                amountArriveFlagAndroidDrawableSlBtBlueAndroidDrawableSaBgC1StrokeC2R6 = amountArriveFlagCollectionTasksGetIsAmountArrive ? getDrawableFromResource(mAmountView, R.drawable.sl_bt_blue) : getDrawableFromResource(mAmountView, R.drawable.sa_bg_c1_stroke_c2_r6);
            }

            // getResults is read only when the view model, its property 32, or a full invalidation
            // is dirty.
            if ((dirtyFlags & 0x1aL) != 0 && viewModel != null) {
                // read viewModel.getGoodsResults()
                resultModelS = viewModel.getResults();
            }
        }
        // Listeners change only with the view model or a full invalidation. A flashOn or ruleData
        // change leaves them as they are.
        if ((dirtyFlags & 0x12L) != 0) {
            this.contentLayout.setOnClickListener(nextClickListener);
            this.mLightView.setOnClickListener(lightClickListener);
            this.mAmountView.setOnClickListener(amountClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mLightView, lightViewAndroidDrawableIconLightClosedMLightViewAndroidDrawableIconLightOpened);
        }
        // Background, text colour and title bar all depend on the same ruleData value, so they are
        // refreshed together.
        if ((dirtyFlags & 0x16L) != 0) {
            ViewBindingAdapter.setBackground(this.mAmountView, amountArriveFlagAndroidDrawableSlBtBlueAndroidDrawableSaBgC1StrokeC2R6);
            this.mAmountView.setTextColor(amountArriveFlagMAmountViewAndroidColorC0MAmountViewAndroidColorC5);
            StoreGoodsCollectionScanViewModel.bindTitleBar(this.titleBar, collectionTasksGet);
        }
        // bindResults may receive null when no view model is set.
        if ((dirtyFlags & 0x1aL) != 0) {
            StoreGoodsCollectionScanViewModel.bindResults(this.itemRecyclerView, resultModelS);
        }
    }
    // Listener Stub Implementations
    public static class NextClickListener implements android.view.View.OnClickListener {
        /**
         * executeBindings calls setValue only with a non-null view model, so an installed listener
         * holds a non-null value when onClick runs.
         */
        private StoreGoodsCollectionScanViewModel value;
        /**
         * Returns null for a null view model, so the caller would install no listener rather than
         * one that cannot forward clicks.
         */
        public NextClickListener setValue(StoreGoodsCollectionScanViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on contentLayout, it forwards the tapped view to onRequirementClick.
            this.value.onRequirementClick(arg0);
        }
    }
    /**
     * Same pattern for mLightView, forwarding taps to onFlashClick.
     */
    public static class LightClickListener implements android.view.View.OnClickListener {
        private StoreGoodsCollectionScanViewModel value;
        public CollectionScanBinding.LightClickListener setValue(StoreGoodsCollectionScanViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFlashClick(arg0);
        }
    }
    /**
     * Same pattern for mAmountView, forwarding taps to onSubmitClick.
     */
    public static class AmountClickListener implements android.view.View.OnClickListener {
        private StoreGoodsCollectionScanViewModel value;
        public AmountClickListener setValue(StoreGoodsCollectionScanViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0);
        }
    }
}
