/*
 * Drives a four-button step control from a StoreLibraryViewModel. The left, centre, right and
 * bottom layouts get click listeners that forward to the model. Their visibility, and the submit
 * text's label and right-hand icon, follow the model's waitOpen and stepIndex and the static
 * editable flag. Observable callbacks and setViewModel only OR bits into dirtyFlags under the
 * instance lock. executeBindings then snapshots and clears those bits and recomputes only the
 * views whose inputs are marked. Bits 0x1, 0x2, 0x4 and 0x8 track waitOpen, stepIndex, the
 * editable flag and the model, and 0x10 forces a full pass.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreLibraryViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class CollectionControlBinding extends ContentPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array;
     * slots 0 to 5 are the tagged views this class binds.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.ll_control, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.fl_collection, 9);
    }
    private final RelativeLayout rootLayout;
    private final LinearLayout leftLayout;
    private final LinearLayout centerLayout;
    private final LinearLayout rightLayout;
    private final LinearLayout bottomLayout;
    private final TextView submitText;
    /**
     * These handlers are created on first use in executeBindings and kept; later passes only
     * re-point them at the current model.
     */
    private PlaceholderClickHandler placeholderClickHandler;
    private NextClickHandler nextClickHandler;
    private EnterAccountClickHandler enterAccountClickHandler;
    private PrevClickHandler prevClickHandler;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1L;

    public CollectionControlBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the six bound views at 0 to 5 and the four id-only views at 6 to 9, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CollectionControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots registered through updateRegistration (0 to 3).
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[9]
                , (LinearLayout) bindings[7]
                , (TitleBar) bindings[6]
                , (View) bindings[8]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLayout = (LinearLayout) bindings[1];
        this.leftLayout.setTag(null);
        this.centerLayout = (LinearLayout) bindings[2];
        this.centerLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[3];
        this.rightLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[4];
        this.bottomLayout.setTag(null);
        this.submitText = (TextView) bindings[5];
        this.submitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use; any nonzero value means executeBindings still
        // has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask executeBindings tests on incoming bits
                // includes 0x10, so this alone selects every branch.
                dirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBooleanFlagChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onIntFieldChanged((ObservableInt) object, fieldId);
            case 2 :
                return onBooleanFieldChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelFieldChanged((StoreLibraryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanFlagChanged(ObservableBoolean observableA, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldChanged(ObservableInt observableB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanFieldChanged(ObservableBoolean observableB, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelFieldChanged(StoreLibraryViewModel viewModel, int fieldId) {
        // Only a whole-model change (fieldId 0) is tracked; other property ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(StoreLibraryViewModel viewModel) {
        // Registering first moves the slot 3 listener from the previous model to this one, or
        // drops it for null.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: a change that lands while this pass runs sets a fresh
        // bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreLibraryViewModel viewModel = this.viewModel;
        PlaceholderClickHandler viewModelOnPlaceholderClick = null;
        NextClickHandler viewModelOnNextClick = null;
        EnterAccountClickHandler viewModelOnEnterAccountClick = null;
        PrevClickHandler viewModelOnPrevClick = null;
        boolean waitOpen = false;
        boolean stepIndexIsZero = false;
        boolean stepIndexIsLast = false;
        int leftVisibility = 0;
        Drawable submitIcon = null;
        String submitLabel = null;

        // Bits ORed into the local copy below record derived outcomes; of those, only 0x10000 is
        // tested later.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 1 while not waiting to open, 0 otherwise
            int notWaitOpen = 0;
            // 0x1b means waitOpen, stepIndex, the model or a full pass. Re-registering slot 0
            // keeps the listener on the current model's waitOpen; a null model or field leaves
            // waitOpen false, so notWaitOpen becomes 1.
            if ((dirtyFlags & 0x1bL) != 0) {
                ObservableBoolean viewModelWaitOpen = null;
                if (viewModel != null) {
                    viewModelWaitOpen = viewModel.waitOpen;
                }
                updateRegistration(0, viewModelWaitOpen);
                if (viewModelWaitOpen != null) {
                    waitOpen = viewModelWaitOpen.get();
                }
                dirtyFlags |= waitOpen ? 0x400L : 0x200L;
                notWaitOpen = waitOpen ? 0 : 1;
            }
            // Listeners are re-pointed only on a model change or a full pass; with a null model
            // the locals stay null and all four layouts lose their listeners below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                placeholderClickHandler = (placeholderClickHandler == null) ? new PlaceholderClickHandler() : placeholderClickHandler;
                viewModelOnPlaceholderClick = placeholderClickHandler.setValue(viewModel);

                nextClickHandler = (nextClickHandler == null) ? new NextClickHandler() : nextClickHandler;
                viewModelOnNextClick = nextClickHandler.setValue(viewModel);

                enterAccountClickHandler = (enterAccountClickHandler == null) ? new EnterAccountClickHandler() : enterAccountClickHandler;
                viewModelOnEnterAccountClick = enterAccountClickHandler.setValue(viewModel);

                prevClickHandler = (prevClickHandler == null) ? new PrevClickHandler() : prevClickHandler;
                viewModelOnPrevClick = prevClickHandler.setValue(viewModel);
            }
            // stepIndex is read and re-registered on any dirty bit, since the left, centre, bottom
            // and submit outputs all use it; a null model reads as step 0.
            ObservableInt viewModelStepIndex = null;
            if (viewModel != null) {
                viewModelStepIndex = viewModel.stepIndex;
            }
            updateRegistration(1, viewModelStepIndex);
            int stepIndex = 0;
            if (viewModelStepIndex != null) {
                stepIndex = viewModelStepIndex.get();
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                stepIndexIsZero = stepIndex == 0;
                // the previous button shows after the first step, or after the second when not waiting to open
                boolean showLeft = stepIndex > notWaitOpen;
                dirtyFlags |= stepIndexIsZero ? 0x4000L : 0x2000L;
                dirtyFlags |= showLeft ? 0x100000L : 0x80000L;
                // Example: with waitOpen false, notWaitOpen is 1, so step 1 hides the left layout
                // (1 > 1 is false) and step 2 shows it; with waitOpen true, step 1 already shows
                // it.
                leftVisibility = showLeft ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                // Step 3 counts as the last step; it switches the submit text to the done icon and
                // the submit string.
                stepIndexIsLast = stepIndex == 3;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (stepIndexIsLast) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1eL) != 0) {
                    // 0x10000 is the bit checked before the editable flag is read, so that flag is
                    // only fetched and registered while on step 3.
                    dirtyFlags |= stepIndexIsLast ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    submitIcon = stepIndexIsLast ? getDrawableFromResource(submitText, R.drawable.sl_done_c0_24dp)
                            : getDrawableFromResource(submitText, R.drawable.sl_navigate_next_c0_24dp);
                    submitLabel = submitText.getResources().getString(stepIndexIsLast ? R.string.submit : R.string.jump_to_next);
                }
            }
        }
        int centerVisibility = 0;
        if ((dirtyFlags & 0x1bL) != 0) {
            // the center button only shows on the first step while waiting to open
            if (!stepIndexIsZero) {
                waitOpen = false;
            }
            dirtyFlags |= waitOpen ? 0x40000L : 0x20000L;
            // Example: step 0 with waitOpen true shows the centre layout; step 0 without waiting,
            // or any later step even while waiting, sets it to GONE.
            centerVisibility = waitOpen ? View.VISIBLE : View.GONE;
        }
        boolean notEditable = false;
        if ((dirtyFlags & 0x10000L) != 0) {
            // The flag is static on StoreLibraryViewModel, not taken from the bound model; a null
            // flag counts as not editable.
            ObservableBoolean viewModelEditableFlag = StoreLibraryViewModel.getEditableFlag();
            updateRegistration(2, viewModelEditableFlag);
            notEditable = !(viewModelEditableFlag != null ? viewModelEditableFlag.get() : false);
        }
        int bottomVisibility = 0;
        if ((dirtyFlags & 0x1eL) != 0) {
            // on the last step the bottom button hides unless editing is allowed
            if (!stepIndexIsLast) {
                notEditable = false;
            }
            dirtyFlags |= notEditable ? 0x40L : 0x20L;
            // Example: step 3 with the flag false or null hides the bottom layout; step 3 with the
            // flag true, or any other step, shows it.
            bottomVisibility = notEditable ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // Left forwards to onPrevClick, centre to onEnterAccountClick, right to
            // onPlaceholderClick and bottom to onNextClick.
            this.leftLayout.setOnClickListener(viewModelOnPrevClick);
            this.centerLayout.setOnClickListener(viewModelOnEnterAccountClick);
            this.rightLayout.setOnClickListener(viewModelOnPlaceholderClick);
            this.bottomLayout.setOnClickListener(viewModelOnNextClick);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.leftLayout.setVisibility(leftVisibility);
            this.centerLayout.setVisibility(centerVisibility);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Uses mask 0x1e rather than 0x1b because the bottom visibility also depends on the
            // editable flag and not on waitOpen.
            this.bottomLayout.setVisibility(bottomVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.submitText, submitIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitText, submitLabel);
        }

    }
    // Listener Stub Implementations
    public static class EnterAccountClickHandler implements android.view.View.OnClickListener{
        private StoreLibraryViewModel value;
        /**
         * Returns null for a null model, so no listener is installed; otherwise it returns itself
         * for reuse.
         */
        public EnterAccountClickHandler setValue(StoreLibraryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null: executeBindings installs this handler only after
            // setValue returned it, which happens only for a non-null model.
            this.value.onEnterAccountClick(arg0);
        }
    }
    public static class NextClickHandler implements android.view.View.OnClickListener{
        private StoreLibraryViewModel value;
        public NextClickHandler setValue(StoreLibraryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClick(arg0);
        }
    }
    public static class PlaceholderClickHandler implements android.view.View.OnClickListener{
        private StoreLibraryViewModel value;
        public PlaceholderClickHandler setValue(StoreLibraryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlaceholderClick(arg0);
        }
    }
    public static class PrevClickHandler implements android.view.View.OnClickListener{
        private StoreLibraryViewModel value;
        public PrevClickHandler setValue(StoreLibraryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrevClick(arg0);
        }
    }
}
