/*
 * Binds a scan screen's views to a ScanMatchViewModel. A long of dirty bits records what changed,
 * and executeBindings turns those bits into view updates. setViewModel sets bit 0x4 and
 * invalidateAll sets bit 0x8. When the observed flashOn or cartAmount fields change, onFieldChange
 * routes the change to a handler that sets bit 0x1 or 0x2. executeBindings takes and clears the
 * bits under the lock, then reads only the view-model values whose mask matches. It then pushes
 * click listeners, the light drawable and the message count to the views, and registers the two
 * observables so later changes trigger a rebind.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.BubbleTextView;
import com.telveto.salesman.ui.TitleBar;

public class ScanLightBinding2 extends VideoChatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 5 to 10 of the bindings array built by mapBindings. Slots 0 to 4
     * hold the tagged views that this class binds itself: root 0, ivLight 1, tvManual 2,
     * bubbleReward 3 and tvHelp 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_view, 5);
        sViewsWithIds.put(R.id.v_top_layer, 6);
        sViewsWithIds.put(R.id.capture_crop_layout, 7);
        sViewsWithIds.put(R.id.v_scan_line, 8);
        sViewsWithIds.put(R.id.tv_prompt, 9);
        sViewsWithIds.put(R.id.title_bar, 10);
    }
    // views
    private final ImageView ivLight;
    private final TextView tvManual;
    private final TextView tvHelp;
    // listeners
    private ScanLightBinding2.LightClickListener mLightClickListener;
    private ScanLightBinding2.HelpClickListener mHelpClickListener;
    private ScanLightBinding2.ManualClickListener mManualClickListener;
    private ScanLightBinding2.BackClickListener mBackClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * This constructor will automatically pass all mapped base view IDs to the super call.
     *
     * @param bindingComponent data binding component
     * @param root             The root view.
     */
    public  ScanLightBinding2(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, so it must cover the highest slot used here, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));

    }

    private  ScanLightBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots passed to the base binding. It must match the
        // slot indices 0 and 1 used by updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
        , (BubbleTextView) bindings[3], (RelativeLayout) bindings[0], (RelativeLayout) bindings[7], (SurfaceView) bindings[5], (TitleBar) bindings[10], (TextView) bindings[9], (ImageView) bindings[8], (View) bindings[6]
        );

        // Clears the view tags that mapBindings used to find these views, so each bound view ends
        // with a null tag.
        this.bubbleReward.setTag(null);
        this.bubblesGroup.setTag(null);
        this.ivLight = (ImageView) bindings[1];
        this.ivLight.setTag(null);
        this.tvManual = (TextView) bindings[2];
        this.tvManual.setTag(null);
        this.tvHelp = (TextView) bindings[4];
        this.tvHelp.setTag(null);

        // setRootTag runs before invalidateAll, so the root view already points at this binding
        // when the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the pending bits and zeroes the field in one locked step. Any change that arrives
        // while this pass runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScanMatchViewModel viewModel = this.mViewModel;
        int viewModelMessageCount = 0;
        ObservableInt viewModelMessageCountField = null;
        ObservableBoolean viewModelLightState = null;
        ScanLightBinding2.LightClickListener viewModelLightClickAndroidViewViewOnClickListener = null;
        Drawable viewModelLightStateDrawable = null;
        ScanLightBinding2.HelpClickListener viewModelHelpClickAndroidViewViewOnClickListener = null;
        ScanLightBinding2.ManualClickListener viewModelManualClickAndroidViewViewOnClickListener = null;
        ScanLightBinding2.BackClickListener viewModelBackClickAndroidViewViewOnClickListener = null;
        boolean viewModelLightStateGet = false;

        // Bits: 0x1 flashOn changed, 0x2 cartAmount changed, 0x4 view model replaced, 0x8 full
        // invalidate. 0xf means at least one of them is set; each inner mask adds 0x4 and 0x8 to
        // its own field bit.
        if ((dirtyFlags & 0xfL) != 0) {

                // Mask 0xc covers only view-model replacement and full invalidate, so a flashOn or
                // cartAmount change alone never rebuilds the listeners. With a null view model all
                // four listeners stay null, and the views further down get their click listeners
                // cleared.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onLightClick
                            viewModelLightClickAndroidViewViewOnClickListener = (mLightClickListener == null) ? (mLightClickListener = new ScanLightBinding2.LightClickListener()) : mLightClickListener;
                            viewModelLightClickAndroidViewViewOnClickListener = viewModelLightClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onHelpClick
                            viewModelHelpClickAndroidViewViewOnClickListener = (mHelpClickListener == null) ? (mHelpClickListener = new ScanLightBinding2.HelpClickListener()) : mHelpClickListener;
                            viewModelHelpClickAndroidViewViewOnClickListener = viewModelHelpClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onManualClick
                            viewModelManualClickAndroidViewViewOnClickListener = (mManualClickListener == null) ? (mManualClickListener = new ScanLightBinding2.ManualClickListener()) : mManualClickListener;
                            viewModelManualClickAndroidViewViewOnClickListener = viewModelManualClickAndroidViewViewOnClickListener.bind(viewModel);
                            // read viewModel::onBackClick
                            viewModelBackClickAndroidViewViewOnClickListener = (mBackClickListener == null) ? (mBackClickListener = new ScanLightBinding2.BackClickListener()) : mBackClickListener;
                            viewModelBackClickAndroidViewViewOnClickListener = viewModelBackClickAndroidViewViewOnClickListener.bind(viewModel);

                        }

                }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lightState
                            viewModelLightState = viewModel.flashOn;
                        }
                        // Registers flashOn in slot 0 so its changes reach onChangeLightState.
                        // This call still runs when the view model is null, with a null
                        // observable.
                        updateRegistration(0, viewModelLightState);

                            if (viewModelLightState != null) {
                                // read viewModel.lightState.get()
                                viewModelLightStateGet = viewModelLightState.get();
                            }

                    if((dirtyFlags & 0xdL) != 0) {
                        // Example: with flags 0x1 and flashOn true, the opened icon is chosen;
                        // with flashOn false or a null view model, viewModelLightStateGet stays
                        // false and the closed icon is used.
                        if(viewModelLightStateGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read viewModel.lightState.get() ? @drawable/icon_light_opened : @drawable/icon_light_closed
                        viewModelLightStateDrawable = getDrawableFromResource(this.ivLight, viewModelLightStateGet ? R.drawable.icon_light_opened : R.drawable.icon_light_closed);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.messageCount
                            viewModelMessageCountField = viewModel.cartAmount;
                        }
                        // Slot 1 ties cartAmount to onChangeMessageCount. When either the view
                        // model or the field is null, the count stays 0.
                        updateRegistration(1, viewModelMessageCountField);

                            if (viewModelMessageCountField != null) {
                                // read viewModel.messageCount.get()
                                viewModelMessageCount = viewModelMessageCountField.get();
                            }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The bubble view gets the listener that calls onLibraryClick. ivLight's listener
            // calls toggleFlash, tvManual's calls onRecordVisitClick, and tvHelp's calls
            // openStoreDetail.
            this.bubbleReward.setOnClickListener(viewModelBackClickAndroidViewViewOnClickListener);
            this.ivLight.setOnClickListener(viewModelLightClickAndroidViewViewOnClickListener);
            this.tvManual.setOnClickListener(viewModelManualClickAndroidViewViewOnClickListener);
            this.tvHelp.setOnClickListener(viewModelHelpClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs for mask 0xe. Example: flags 0x2 from a cartAmount change gives 0x2 & 0xe =
            // 0x2, so only the count is pushed; the listener block (0xc) and the drawable block
            // (0xd) are skipped.
            this.bubbleReward.setMessageCount(viewModelMessageCount);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivLight, viewModelLightStateDrawable);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements View.OnClickListener{
        private ScanMatchViewModel value;
        /**
         * Returns null for a null view model, so setOnClickListener receives null and the click is
         * removed instead of a listener with no target.
         */
        public ScanLightBinding2.BackClickListener bind(ScanMatchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Dereferences value directly. The listener is only attached when bind returned it,
            // which happens only for a non-null view model.
            this.value.onLibraryClick(arg0);
        }
    }
    public static class ManualClickListener implements View.OnClickListener{
        private ScanMatchViewModel value;
        public ScanLightBinding2.ManualClickListener bind(ScanMatchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onRecordVisitClick(arg0);
        }
    }
    public static class LightClickListener implements View.OnClickListener{
        private ScanMatchViewModel value;
        public ScanLightBinding2.LightClickListener bind(ScanMatchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toggleFlash(arg0);
        }
    }
    public static class HelpClickListener implements View.OnClickListener{
        private ScanMatchViewModel value;
        public ScanLightBinding2.HelpClickListener bind(ScanMatchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.openStoreDetail(arg0);
        }
    }

    @Override
    public  boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public  void invalidateAll() {
        synchronized(this) {
                // Replaces the whole bit set with 0x8 rather than OR-ing, since 0x8 alone matches
                // every mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     *
     * @param index field changed index
     * @param sender of field changed
     * @param fieldId  field Id like BR.xxx
     * @return true if rebind, false to not rebind
     */
    @Override
    protected boolean onFieldChange(int index, Object sender, int fieldId) {
        // index is the slot given to updateRegistration: 0 for flashOn, 1 for cartAmount. Any
        // other slot reports no change.
        switch (index) {
        case 0 :
            return onChangeLightState((ObservableBoolean) sender, fieldId);
        case 1 :
            return onChangeMessageCount((ObservableInt) sender, fieldId);
        }
        return false;
    }

    @Override
    public  void setViewModel(ScanMatchViewModel viewModel)  {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 matches masks 0xc, 0xd and 0xe, so a new view model refreshes every bound value
            // on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // BR id of the bound variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * @param ObservableFieldviewModelLightState updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeLightState(ObservableBoolean  ObservableFieldviewModelLightState, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x1 only matches mask 0xd, so a flash toggle refreshes just the light drawable.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * @param ObservableFieldviewModelMessageCount updated observable
     * @param fieldId field Id like BR.xxx
     * @return true to notify, false to not notify
     */
    private boolean onChangeMessageCount(ObservableInt  ObservableFieldviewModelMessageCount, int fieldId) {

        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                // 0x2 only matches mask 0xe, so a count change updates just the bubble's message
                // count.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
