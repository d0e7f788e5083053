/*
 * Drives a three-label row from a date-range view model. The first label shows startText and is
 * visible only while timeFlag is true. The second shows endText and is visible only while
 * rangeFlag is true. The third is filled by DateRangeViewModel.bindDateRange from the start and
 * end dates together. Six observables are watched in slots 0–5 (startDate, endDate, startText,
 * rangeFlag, timeFlag, endText) with dirty bits 0x1 through 0x20, while 0x40 marks a new view
 * model and 0x80 a full refresh. Callbacks and setViewModel only set bits and request a rebind,
 * and executeBindings applies just the parts whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bill.viewmodel.DateRangeViewModel;

import java.util.Date;

public class PromotionTimeBinding extends ThreeLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root LinearLayout of the row, taken from index 0. It is not passed to the superclass, so
     * this class stores it itself.
     */
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x80. Every
     * read and write of it is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public PromotionTimeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four views: index 0 is the root LinearLayout and indices 1–3 are
        // the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 (endDate) sets 0x2, which is part of mask 0xc3, so the third label is rebuilt from
     * both dates.
     */
    private boolean onChangeEndDate(ObservableField<Date> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 5 carries the endText field. Its bit 0x20 feeds only mask 0xe0, which rewrites the
     * second label's text.
     */
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 0 (startDate) sets 0x1, which like the endDate bit falls under 0xc3.
     */
    private boolean onChangeStartDate(ObservableField<Date> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DateRangeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every per-output mask (0xc3, 0xc4, 0xc8, 0xd0, 0xe0), so a new model
            // refreshes all five outputs.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together so that bits set during this pass survive for the
            // next one.
            mDirtyFlags = 0;
        }
        int ViewModelRangeFlagViewVISIBLEViewGONE = 0;
        java.util.Date startDate = null;
        java.lang.String ViewModelStartTextGet = null;
        java.util.Date endDate = null;
        DateRangeViewModel ViewModel = mViewModel;
        int ViewModelTimeFlagViewVISIBLEViewGONE = 0;
        java.lang.String ViewModelEndTextGet = null;
        boolean ViewModelRangeFlagGet = false;
        boolean ViewModelTimeFlagGet = false;
        ObservableField<java.util.Date> ViewModelStartDate = null;
        ObservableField<java.util.Date> ViewModelEndDate = null;
        ObservableField<java.lang.String> ViewModelStartText = null;
        ObservableBoolean ViewModelRangeFlag = null;
        ObservableBoolean ViewModelTimeFlag = null;
        ObservableField<java.lang.String> ViewModelEndText = null;

        // 0xff covers all eight input bits. If none are set, nothing is read and none of the
        // write-back checks below pass either.
        if ((dirtyFlags & 0xffL) != 0) {


            // Both dates are read under one mask so bindDateRange always gets a matching pair. A
            // change to either date re-reads both.
            if ((dirtyFlags & 0xc3L) != 0) {
                // read ViewModel != null ? ViewModel.startDate : null
                ViewModelStartDate = (ViewModel != null) ? ViewModel.startDate : null;
                // read ViewModel != null ? ViewModel.endDate : null
                ViewModelEndDate = (ViewModel != null) ? ViewModel.endDate : null;
                // Registers slots 0 and 1 on the current date fields. With a null model both
                // register null, and the dates passed on stay null.
                updateRegistration(0, ViewModelStartDate);
                updateRegistration(1, ViewModelEndDate);

                if (ViewModelStartDate != null) {
                    // read ViewModel.startDate.get()
                    startDate = ViewModelStartDate.get();
                }
                if (ViewModelEndDate != null) {
                    // read ViewModel.endDate.get()
                    endDate = ViewModelEndDate.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                // read ViewModel != null ? ViewModel.startText : null
                ViewModelStartText = (ViewModel != null) ? ViewModel.startText : null;
                updateRegistration(2, ViewModelStartText);

                if (ViewModelStartText != null) {
                    // read ViewModel.startText.get()
                    ViewModelStartTextGet = ViewModelStartText.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                // read ViewModel != null ? ViewModel.rangeFlag : null
                ViewModelRangeFlag = (ViewModel != null) ? ViewModel.rangeFlag : null;
                updateRegistration(3, ViewModelRangeFlag);

                if (ViewModelRangeFlag != null) {
                    // read ViewModel.rangeFlag.get()
                    ViewModelRangeFlagGet = ViewModelRangeFlag.get();
                }

                // Records the branch in the local copy: 0x200 when rangeFlag is true, 0x100 when
                // false.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (ViewModelRangeFlagGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read ViewModel.rangeFlag.get() ? View.VISIBLE : View.GONE
                ViewModelRangeFlagViewVISIBLEViewGONE = ViewModelRangeFlagGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xd0L) != 0) {


                // read ViewModel != null ? ViewModel.timeFlag : null
                ViewModelTimeFlag = (ViewModel != null) ? ViewModel.timeFlag : null;
                updateRegistration(4, ViewModelTimeFlag);

                if (ViewModelTimeFlag != null) {
                    // read ViewModel.timeFlag.get()
                    ViewModelTimeFlagGet = ViewModelTimeFlag.get();
                }

                if ((dirtyFlags & 0xd0L) != 0) {
                    if (ViewModelTimeFlagGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read ViewModel.timeFlag.get() ? View.VISIBLE : View.GONE
                ViewModelTimeFlagViewVISIBLEViewGONE = ViewModelTimeFlagGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe0L) != 0) {


                // read ViewModel != null ? ViewModel.endText : null
                ViewModelEndText = (ViewModel != null) ? ViewModel.endText : null;
                updateRegistration(5, ViewModelEndText);

                if (ViewModelEndText != null) {
                    // read ViewModel.endText.get()
                    ViewModelEndTextGet = ViewModelEndText.get();
                }
            }
        }
        // Each write-back uses the same mask as its read, so a view is touched only when its input
        // changed. For example, a change to endText alone (0x20) runs only the setText on
        // labelTwo.
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.labelOne, ViewModelStartTextGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.labelOne.setVisibility(ViewModelTimeFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.labelTwo, ViewModelEndTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.labelTwo.setVisibility(ViewModelRangeFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            // Receives null for either date when the model or that date field is null.
            DateRangeViewModel.bindDateRange(this.labelThree, startDate, endDate);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough, because 0x80 alone matches every mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private PromotionTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots registered in executeBindings (0–5).
        super(bindingComponent, root, 6
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot number given to updateRegistration. Any slot outside 0–5 returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeStartDate((ObservableField<java.util.Date>) object, fieldId);
            case 1:
                return onChangeEndDate((ObservableField<java.util.Date>) object, fieldId);
            case 2:
                return onChangeLabel((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 2 (startText) sets 0x4, which falls under 0xc4, the first label's text.
     */
    private boolean onChangeLabel(ObservableField<java.lang.String> ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 3 (rangeFlag) sets 0x8, which falls under 0xc8, the second label's visibility.
     */
    private boolean onChangeVisible(ObservableBoolean ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Slot 4 (timeFlag) sets 0x10, which falls under 0xd0, the first label's visibility.
     */
    private boolean onChangeEnabled(ObservableBoolean ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
}
