/*
 * Binds a route-history row to a StoreCollectionRouteHistory, writing its visit date, finish-rate
 * text and exception-rate text into three text views. The history is a plain variable with no
 * observed fields: setHistory sets bit 0 and schedules a rebind, and invalidateAll sets the
 * full-rebind bit 1. executeBindings snapshots and clears the flags, then reads the history only
 * when one of the two bits is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telveto.salesman.model.bean.store.StoreCollectionRouteHistory;

public class StoreCollectionRouteHistoryItemBinding extends RouteHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final TextView visitExceptionRateView;
    // bit 0: history set, bit 1: full rebind
    private long mDirtyFlags;

    public StoreCollectionRouteHistoryItemBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots cover the root and three tagged text views; with no id-only views, the id
        // table is null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private StoreCollectionRouteHistoryItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 1 and 2 go to the parent's two text views; slot 0 is the root and slot 3 the
        // exception-rate view kept here.
        super(bindingComponent, view, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // -1 marks every bit dirty while fields are still being assigned; invalidateAll below
        // replaces it with bit 2.
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.visitExceptionRateView = (TextView) bindings[3];
        this.visitExceptionRateView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setHistory(StoreCollectionRouteHistory history) {
        // The history object is not observed, so changes made inside it appear only after another
        // setHistory or invalidateAll.
        this.mHistory = history;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding under property id 21, then schedules a rebind instead
        // of binding immediately.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a localFieldCount of 0 nothing is registered, so this can never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String visitDate = null;
        String visitExceptionRateFormat = null;
        String visitFinishRateFormat = null;
        StoreCollectionRouteHistory history = this.mHistory;
        // Values are read only if a bit is dirty and history is non-null; for example,
        // setHistory(null) leaves flags 1, all three strings stay null, and the views below are
        // cleared.
        if (!((dirtyFlags & 3) == 0 || history == null)) {
            visitDate = history.getVisitDate();
            visitExceptionRateFormat = history.getVisitExceptionRateFormat();
            visitFinishRateFormat = history.getVisitFinishRateFormat();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.visitExceptionRateView, visitExceptionRateFormat);
            TextViewBindingAdapter.setText(this.titleText, visitDate);
            TextViewBindingAdapter.setText(this.subtitleText, visitFinishRateFormat);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls outside mask 3, so invalidateAll alone would not rewrite the three
            // views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }
}
