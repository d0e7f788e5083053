/*
 * Binds a date filter screen to a DateFilterViewModel. Three observables (start date text, enabled
 * flag, end date text) each own a dirty bit, and executeBindings re-reads only the marked ones and
 * re-registers them. It then updates the two date texts, the visibility of filterText and
 * resetLayout, and three click listeners. The view model itself is not observed: setViewModel only
 * marks bit 0x8, so changes to its other state do not reach the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.filter.select.DateFilterViewModel;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class ActivityFilterBindingImpl extends RecyclerTitleBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // title_bar and rl_filter_date carry ids but no expressions; their slots 6 and 7 follow
        // the expression-tagged slots 0 to 5.
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.rl_filter_date, 7);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView filterText;
    private final LinearLayout resetLayout;
    private final TextView endDateText;
    private final TextView startDateText;
    private final TextView confirmText;
    /**
     * Created on the first bind and reused afterwards, only re-pointed at the current view model.
     */
    private DateClickListener dateListener;
    private SubmitClickListener submitListener;
    private CloseClickListener closeListener;
    // OnClickListener
    public static class DateClickListener implements View.OnClickListener{
        private DateFilterViewModel viewModel;
        /**
         * Null in, null out, so a null view model leaves the view with no listener; the other two
         * listeners behave the same.
         */
        public DateClickListener setViewModel(DateFilterViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to startDateText.
            this.viewModel.onStartDateClick(arg0);
        }
    }
    public static class SubmitClickListener implements View.OnClickListener{
        private DateFilterViewModel viewModel;
        public SubmitClickListener setViewModel(DateFilterViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to endDateText.
            this.viewModel.onEndDateClick(arg0);
        }
    }
    public static class CloseClickListener implements View.OnClickListener{
        private DateFilterViewModel viewModel;
        public CloseClickListener setViewModel(DateFilterViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to confirmText.
            this.viewModel.onConfirmClick(arg0);
        }
    }

    public ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 to 5 for views with expressions, 6 and 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields (start date, enabled, end date); slot 7, the rl_filter_date view, is cast
        // to RecyclerView, so the layout must use that type there.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[7]
            , (TitleBar) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterText = (TextView) bindings[1];
        this.filterText.setTag(null);
        this.resetLayout = (LinearLayout) bindings[2];
        this.resetLayout.setTag(null);
        this.endDateText = (TextView) bindings[3];
        this.endDateText.setTag(null);
        this.startDateText = (TextView) bindings[4];
        this.startDateText.setTag(null);
        this.confirmText = (TextView) bindings[5];
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bits: 0x1 start date, 0x2 enabled, 0x4 end date, 0x8 view model, 0x10 full invalidation; -1
     * keeps everything pending until invalidateAll.
     */
    private long dirtyFlags = -1L;

    @Override
    public void setViewModel(DateFilterViewModel variable) {
        // No updateRegistration call here, so only the view model's three observable fields are
        // listened to, once executeBindings registers them.
        this.mViewModel = variable;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // 27 is the binding id of the viewModel variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask, so this alone rebinds all views.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStartDate(((ObservableField<String>) object), fieldId);
            case 1 :
                return onChangeFilterEnabled(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeEndDate(((ObservableField<String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeStartDate(ObservableField<String> ObservableField, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the bit; the other two handlers work the
        // same way with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndDate(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that changes made during the pass schedule another
        // one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelStartDateGet = null;
        DateFilterViewModel viewModel = this.mViewModel;
        int viewModelFilterEnabledViewVISIBLEViewGONE = 0;
        String viewModelEndDateGet = null;
        DateClickListener viewModelOnStartDateClick = null;
        ObservableBoolean viewModelFilterEnabled = null;
        boolean viewModelFilterEnabledGet = false;
        SubmitClickListener viewModelOnEndDateClick = null;
        ObservableField<String> viewModelEndDate = null;
        ObservableField<String> viewModelStartDate = null;
        CloseClickListener viewModelOnConfirmClick = null;

        // 0x19 = 0x10 | 0x8 | 0x1: runs on full invalidation, a new view model or a start date
        // change.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.startDateText;
                }
                // Binds local field 0 to the view model's startDateText field; with no view model
                // the registration is dropped and the text becomes null.
                updateRegistration(0, viewModelStartDate);


                if (viewModelStartDate != null) {
                    // read viewModel.startDate.get()
                    viewModelStartDateGet = viewModelStartDate.get();
                }
        }
        // enabled true shows filterText and resetLayout, while false or missing hides both with
        // GONE.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelFilterEnabled = viewModel.enabled;
                }
                updateRegistration(1, viewModelFilterEnabled);


                if (viewModelFilterEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelFilterEnabledGet = viewModelFilterEnabled.get();
                }
        if((dirtyFlags & 0x1aL) != 0) {
            if(viewModelFilterEnabledGet) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
                // read viewModel.enabled.get() ? android.view.View.VISIBLE : android.view.View.GONE
                viewModelFilterEnabledViewVISIBLEViewGONE = ((viewModelFilterEnabledGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.endDate
                    viewModelEndDate = viewModel.endDateText;
                }
                updateRegistration(2, viewModelEndDate);


                if (viewModelEndDate != null) {
                    // read viewModel.endDate.get()
                    viewModelEndDateGet = viewModelEndDate.get();
                }
        }
        // Listeners change only with the view model; with none, all three views get a null
        // listener.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onStartDateClick
                    viewModelOnStartDateClick = (((dateListener == null) ? (dateListener = new DateClickListener()) : dateListener).setViewModel(viewModel));
                    // read viewModel::onEndDateClick
                    viewModelOnEndDateClick = (((submitListener == null) ? (submitListener = new SubmitClickListener()) : submitListener).setViewModel(viewModel));
                    // read viewModel::onConfirmClick
                    viewModelOnConfirmClick = (((closeListener == null) ? (closeListener = new CloseClickListener()) : closeListener).setViewModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.filterText.setVisibility(viewModelFilterEnabledViewVISIBLEViewGONE);
            this.resetLayout.setVisibility(viewModelFilterEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.endDateText.setOnClickListener(viewModelOnEndDateClick);
            this.startDateText.setOnClickListener(viewModelOnStartDateClick);
            this.confirmText.setOnClickListener(viewModelOnConfirmClick);
        }
        // The end and start dates are written under separate masks, so a change to one date does
        // not rewrite the other view.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.endDateText, viewModelEndDateGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, viewModelStartDateGet);
        }
    }
}
