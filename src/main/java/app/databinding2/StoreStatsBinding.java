/*
 * Binds a row of three texts and two show/hide views to a RankItemViewModel. Five observable
 * fields are registered under slots 0 to 4: numberText, firstVisible, secondVisible, valueText and
 * nameText. A change to one of them sets its bit in mDirtyFlags through onFieldChange, and
 * executeBindings re-reads and reapplies only that field. setViewModel and invalidateAll set bits
 * 0x20 and 0x40, which every section mask contains, so a new model or a full invalidate refreshes
 * all five views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.achievement.viewmodel.RankItemViewModel;

public class StoreStatsBinding extends ThreeTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The null table means every bound view is found by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final View visibilityGroupA;
    @NonNull
    private final View visibilityGroupB;
    /**
     * Bits used here: 0x1 for numberText, 0x2 for firstVisible, 0x4 for secondVisible, 0x8 for
     * valueText, 0x10 for nameText, 0x20 for a new view model and 0x40 for a full invalidate. The
     * higher bits are set only in the local copy.
     */
    private long mDirtyFlags = -1L;

    public StoreStatsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // There are 6 slots: 0 is the root, 1 and 2 are the two visibility views, and 3 to 5 are
        // the text views passed to the parent.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private StoreStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 5 is the number of observable slots and matches cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.visibilityGroupA = (View) bindings[1];
        this.visibilityGroupA.setTag(null);
        this.visibilityGroupB = (View) bindings[2];
        this.visibilityGroupB.setTag(null);
        this.tvFirst.setTag(null);
        this.tvThird.setTag(null);
        this.tvSecond.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone passes every section mask, so the first bind sets all five views.
            mDirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot matches the one used in updateRegistration: 0 is numberText, 1 firstVisible, 2
        // secondVisible, 3 valueText and 4 nameText. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangePrimaryText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeShowFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTertiaryText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSecondaryText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePrimaryText(ObservableField<String> PrimaryText, int fieldId) {
        // fieldId 0 is the whole-value change sent when the observable is set. Returning true
        // schedules a rebind, and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShowFlag(ObservableBoolean ShowFlag, int fieldId) {
        // Bit 0x2 is read only by the section that shows or hides visibilityGroupA.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int fieldId) {
        // Bit 0x4 is read only by the section that shows or hides visibilityGroupB.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTertiaryText(ObservableField<String> TertiaryText, int fieldId) {
        // Bit 0x8 drives only tvThird's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryText(ObservableField<String> SecondaryText, int fieldId) {
        // Bit 0x10 drives only tvSecond's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RankItemViewModel ViewModel) {
        // The model is stored before the bit is set, so the next bind reads it. 0x20 is in every
        // mask, so all five observables are re-registered against the new model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under the lock means a change arriving during binding sets
        // new bits and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every observable local stays null. Each updateRegistration call
        // then clears its slot, the texts clear, and both flags read false, which hides both
        // groups.
        RankItemViewModel viewModel = this.viewModel;
        java.lang.String primaryTextGet = null;
        int showFlagViewMODULESGONEVISIBLE = 0;
        int visibleFlagViewMODULESGONEVISIBLE = 0;
        java.lang.String tertiaryTextGet = null;
        ObservableField<java.lang.String> primaryText = null;
        ObservableBoolean showFlag = null;
        boolean showFlagGet = false;
        ObservableBoolean visibleFlag = null;
        boolean visibleFlagGet = false;
        ObservableField<java.lang.String> tertiaryText = null;
        ObservableField<java.lang.String> secondaryText = null;
        java.lang.String secondaryTextGet = null;

        // 0x7f covers all seven source bits. With none set, nothing is read and the apply blocks
        // are skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryText
                        primaryText = viewModel.numberText;
                    }
                // Slot 0 ties numberText to onFieldChange case 0, so setting it later triggers
                // only the 0x61 work.
                updateRegistration(0, primaryText);


                if (primaryText != null) {
                    // read viewModel.primaryText.get()
                    primaryTextGet = primaryText.get();
                }
            }
            // firstVisible holding true gives visibilityGroupA View.VISIBLE; false, or a null
            // field, gives View.GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showFlag
                        showFlag = viewModel.firstVisible;
                    }
                updateRegistration(1, showFlag);


                if (showFlag != null) {
                    // read viewModel.showFlag.get()
                    showFlagGet = showFlag.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(showFlagGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read viewModel.showFlag ? View.VISIBLE : View.GONE
                showFlagViewMODULESGONEVISIBLE = ((showFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            // For example, if only secondVisible changes, dirtyFlags is 0x4. This mask (0x64)
            // passes while 0x61, 0x62, 0x68 and 0x70 fail, so only visibilityGroupB is updated.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibleFlag
                        visibleFlag = viewModel.secondVisible;
                    }
                updateRegistration(2, visibleFlag);


                if (visibleFlag != null) {
                    // read viewModel.visibleFlag.get()
                    visibleFlagGet = visibleFlag.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(visibleFlagGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.visibleFlag ? View.VISIBLE : View.GONE
                visibleFlagViewMODULESGONEVISIBLE = ((visibleFlagGet) ? (View.VISIBLE) : (View.GONE));
            }
            // valueText is registered in slot 3, and its text goes to tvThird.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tertiaryText
                        tertiaryText = viewModel.valueText;
                    }
                updateRegistration(3, tertiaryText);


                if (tertiaryText != null) {
                    // read viewModel.tertiaryText.get()
                    tertiaryTextGet = tertiaryText.get();
                }
            }
            // nameText is registered in slot 4, and its text goes to tvSecond.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryText
                        secondaryText = viewModel.nameText;
                    }
                updateRegistration(4, secondaryText);


                if (secondaryText != null) {
                    // read viewModel.secondaryText.get()
                    secondaryTextGet = secondaryText.get();
                }
            }
        }
        // Each apply block uses the same mask as its read section, so a view is only written when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x62L) != 0) {

            this.visibilityGroupA.setVisibility(showFlagViewMODULESGONEVISIBLE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.visibilityGroupB.setVisibility(visibleFlagViewMODULESGONEVISIBLE);
        }
        // tvFirst shows numberText, and a null field or null model clears it.
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvFirst, primaryTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.tvThird, tertiaryTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.tvSecond, secondaryTextGet);
        }
    }
/* flag mapping
        flag 0 (0x1L): primaryText
        flag 1 (0x2L): showFlag
        flag 2 (0x4L): visibleFlag
        flag 3 (0x8L): tertiaryText
        flag 4 (0x10L): secondaryText
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.visibleFlag ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.visibleFlag ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.showFlag ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.showFlag ? View.VISIBLE : View.GONE
    flag mapping end*/
}
