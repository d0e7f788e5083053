/*
 * Binds a sign-in info panel to a StoreSignViewModel: the sign-time text goes into tvInfo, the
 * sign label and a click handler onto tvAction, and the hasSignedIn flag picks the icon drawable
 * and the visibility of four views. A change in the three observables, or a new view model, sets
 * bits in dirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, reads
 * only the values whose masks match, then applies them to the views. Clicks on tvAction go through
 * one reused SignClickListener that forwards to the current view model's onSignClick.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.visit.map.StoreSignViewModel;
import com.telveto.salesman.R;

public class SignInfoBinding extends SimpleTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The title bar and ll_sign_info are id-only views in slots 7 and 8 of the nine-slot array
        // and go to the superclass; slots 0 to 6 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.ll_sign_info, 8);
    }

    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ImageView ivIcon;
    @NonNull
    private final View viewBackground;
    @NonNull
    private final ImageView ivArrow;
    @NonNull
    private final TextView tvInfo;
    @NonNull
    private final LinearLayout llOther;
    @NonNull
    private final TextView tvAction;
    /**
     * Created lazily on the first bind that has a view model, then reused, with only its view
     * model swapped.
     */
    private SignClickListener signClickListener;
    /**
     * Bits: 0x1 signTimeText, 0x2 hasSignedIn, 0x4 signText, 0x8 new view model, 0x10 full rebind.
     * Starting at -1 keeps everything pending until invalidateAll sets 0x10.
     */
    private long dirtyFlags = -1;
    public SignInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }
    private SignInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching registration ids 0 to 2 for signTimeText, hasSignedIn and
        // signText.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[8]
                , (com.telveto.salesman.ui.TitleBar) bindings[7]
        );
        this.root = (LinearLayout)bindings[0];
        this.root.setTag(null);
        this.ivIcon = (ImageView)bindings[1];
        this.ivIcon.setTag(null);
        this.viewBackground = (View)bindings[2];
        this.viewBackground.setTag(null);
        this.ivArrow = (ImageView)bindings[3];
        this.ivArrow.setTag(null);
        this.tvInfo = (TextView)bindings[4];
        this.tvInfo.setTag(null);
        this.llOther = (LinearLayout)bindings[5];
        this.llOther.setTag(null);
        this.tvAction = (TextView)bindings[6];
        this.tvAction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Only fieldId 0 marks the info text dirty; other ids return false and schedule nothing.
     */
    private boolean onChangeInfo(ObservableField<SpannableStringBuilder> Info, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for hasSignedIn, setting bit 0x2.
     */
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for signText, setting bit 0x4.
     */
    private boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable StoreSignViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model re-reads all three observables and rebinds
            // the click listener, which depends on the view model alone through mask 0x18.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean SelectedGet = false;
        SpannableStringBuilder InfoGet1 = null;
        int SelectedGetViewVISIBLEViewGONE = 0;
        String label = null;
        ObservableField<String> Label = null;
        SignClickListener viewModelAction = null;
        ObservableField<SpannableStringBuilder> Info = null;
        StoreSignViewModel viewModel = this.viewModel;
        Drawable drawableIvIconGetContextGetDrawableSel = null;
        ObservableBoolean Selected = null;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass set new bits and
            // cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // 0x1f is the union of all field and view model bits; when none is set the locals keep
        // their defaults and the guarded view updates below are skipped too.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.info
                    Info = viewModel.signTimeText;
                }
                // Slot 0 follows signTimeText; passing null when there is no view model removes
                // the old listener.
                updateRegistration(0, Info);


                if (Info != null) {
                    // read viewModel.info.get()
                    InfoGet1 = Info.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    Selected = viewModel.hasSignedIn;
                }
                // Slot 1 follows hasSignedIn so its changes reach onChangeSelected.
                updateRegistration(1, Selected);

                if (Selected != null) {
                    // read viewModel.selected.get()
                    SelectedGet = Selected.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(SelectedGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // A null view model or null hasSignedIn leaves SelectedGet false, so the views are
                // hidden. For example hasSignedIn true gives VISIBLE and bg_circle_c22_r8, false
                // gives GONE and bg_circle_b8_r8.
                SelectedGetViewVISIBLEViewGONE = SelectedGet ? View.VISIBLE : View.GONE;
                drawableIvIconGetContextGetDrawableSel = getDrawableFromResource(this.ivIcon, SelectedGet ? R.drawable.bg_circle_c22_r8 : R.drawable.bg_circle_b8_r8);
            }

            // The listener depends only on the view model reference, not on any field, hence mask
            // 0x18 (view model or full rebind). With a null view model the action stays null and
            // tvAction's click listener is cleared.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel::onDialogClose
                viewModelAction = (((this.signClickListener) == null) ? (this.signClickListener = new SignClickListener()) : this.signClickListener).withViewModel(viewModel);
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    Label = viewModel.signText;
                }
                // Slot 2 follows signText so a label change reaches onChangeLabel.
                updateRegistration(2, Label);


                if (Label != null) {
                    // read viewModel.label.get()
                    label = Label.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.tvAction.setOnClickListener(viewModelAction);
        }
        // The icon and the four visibility changes all use the same hasSignedIn result, so they
        // switch together; tvInfo also gets its text separately under mask 0x19.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivIcon, drawableIvIconGetContextGetDrawableSel);
            this.viewBackground.setVisibility(SelectedGetViewVISIBLEViewGONE);
            this.ivArrow.setVisibility(SelectedGetViewVISIBLEViewGONE);
            this.tvInfo.setVisibility(SelectedGetViewVISIBLEViewGONE);
            this.llOther.setVisibility(SelectedGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvInfo, InfoGet1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvAction, label);
        }
    }
    @Override
    public boolean hasPendingBindings() {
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
                // 0x10 lies in every mask used by executeBindings, so a full rebind refreshes
                // every view and the listener.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by slot id: 0 signTimeText, 1 hasSignedIn, 2 signText; unknown slots are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards tvAction clicks to the view model stored by the most recent withViewModel call.
     */
    public static class SignClickListener implements android.view.View.OnClickListener{
        private StoreSignViewModel viewModel;
        /**
         * Returning null for a null view model lets a caller clear the click listener instead of
         * installing one with nothing to call.
         */
        public SignClickListener withViewModel(StoreSignViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // executeBindings only calls withViewModel with a non-null view model before
            // installing this listener, so the stored view model is set when a click arrives.
            this.viewModel.onSignClick(view);
        }
    }
}
