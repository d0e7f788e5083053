/*
 * Binds a store filter header with two text views. One shows a filter title from StoreFilterData,
 * the other a start-to-end date range, all read from observable fields of a StoreFilterViewModel.
 * Each observable and the view model own a dirty bit: onFieldChange sets the bit and a rebind is
 * requested. executeBindings then snapshots and clears the bits under the lock and redoes only the
 * bindings whose inputs changed. Its updateRegistration calls keep listeners on the current view
 * model's fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreFilterViewModel;
import com.telveto.salesman.model.data.StoreFilterData;

import java.util.Date;

public class StoreFilterBinding extends TwoTextBinding2
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 1 for the start date field, 2 for the filter data field, 4 for the end date field,
     * 8 for the view model and 16 for full invalidation.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public StoreFilterBinding(DataBindingComponent bindingComponent, View view)
    {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange (int localFieldId, Object object, int fieldId)
    {
        // Slots 0, 1 and 2 match the updateRegistration calls in executeBindings. Any id outside 0
        // to 3 is ignored.
        switch (localFieldId) {
            case 0: return onChangeFilterDate((ObservableField<Date>) object, fieldId);
            case 1: return onChangeFilterData((ObservableField<StoreFilterData>) object, fieldId);
            case 2: return onChangeFilterDateRange((ObservableField<Date>) object, fieldId);
            case 3: return onChangeFilterViewModel((StoreFilterViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFilterDate(ObservableField<Date> startDate, int fieldId)
    {
        // Only field id 0 marks the start date dirty; any other id returns false, so no rebind is
        // requested.
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                { dirtyFlags |= 1L; }
                return true;
        }
        return false;
    }

    private boolean onChangeFilterData(ObservableField<StoreFilterData> filterData, int fieldId)
    {
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                { dirtyFlags |= 2L; }
                return true;
        }
        return false;
    }

    private boolean onChangeFilterDateRange(ObservableField<Date> endDate, int fieldId) {
        switch (fieldId)
        {
            case 0:
                synchronized (this)
                { dirtyFlags |= 4L; }
                return true;
        }
        return false;
    }

    private boolean onChangeFilterViewModel(StoreFilterViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this)
                { dirtyFlags |= 8L; }
                return true;
        } return false;
    }

    @Override
    protected void executeBindings() //更新最后的绑定。
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Copying and zeroing in one locked step means a change arriving mid-pass sets fresh
            // bits and is handled by the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreFilterViewModel viewModel = mViewModel;

        Date endDate = null;
        Date startDate = null;

        // 0x1f covers every bit, so nothing runs when the snapshot is zero.
        if ((dirtyFlags & 0x1fL) != 0L) { // 修改绑定。
            {
                ObservableField<Date> startDateField = null ;
                ObservableField<Date> endDateField= null;

                // 0x1d is 1, 4, 8 and 16 combined. Example: only the end date changed, so flags
                // are 4; 4&0x1d is nonzero and the range rebinds, while 4&0x1a is zero and the
                // title is left alone.
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (viewModel != null)
                    {
                        startDateField = viewModel.startDate;
                        endDateField = viewModel.endDate;
                    }
                    // With a null view model both fields are null, which drops any earlier
                    // listeners on slots 0 and 2.
                    updateRegistration(0, startDateField);
                    updateRegistration(2, endDateField);
                    startDate = startDateField != null ? startDateField.get() : null;
                    endDate = endDateField != null ? endDateField.get() : null;
                }
            }
            {
                ObservableField<StoreFilterData> filterDataField = null;
                StoreFilterData filterData = null;
                // 0x1a is 2, 8 and 16 combined: filter data, view model or full invalidation.
                if ((dirtyFlags & 0x1aL) != 0L) {
                    if (viewModel != null) { filterDataField = viewModel.filterData; }
                    updateRegistration(1, filterDataField);
                    filterData = filterDataField != null ? filterDataField.get() : null;
                }
                if ((dirtyFlags & 0x1aL) != 0L) { StoreFilterViewModel.bindFilterTitle(this.startDateText, filterData); }   //加载filterData数据
            }
            if ((dirtyFlags & 0x1dL) != 0L)
            { StoreFilterViewModel.bindDateRange(this.endDateText, startDate, endDate);}
        }
    }

    @Override
    public boolean hasPendingBindings() //检测是否有任何数据绑定标志。 如果一个或多个变量发生了变化，但是其中使用了该变量的绑定尚未更新，那么这将为真。
    {
        synchronized (this)
        {
            if (dirtyFlags != 0) { return true; } }
        return false; }

    @Override
    public void invalidateAll() //使所有绑定都无效，并在必要时请求新的呈现。
    {
        // Sets only bit 16, which every mask above includes, so the next pass rebinds both texts.
        synchronized (this) { dirtyFlags = 16L; }
        requestRebind(); }

    private StoreFilterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
    {
        // Declares four observable slots. The mapped array holds the root at 0 and the two text
        // views at 1 and 2, all found by binding tags since sViewsWithIds is null.
        super(bindingComponent, view, 4, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startDateText.setTag(null);
        this.endDateText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
