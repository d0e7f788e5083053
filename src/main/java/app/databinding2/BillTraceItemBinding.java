/*
 * Binds a trace list item from a BillTraceMainViewModel by observing showDetail, showHint and
 * traceMain, turning the two booleans into the root layout's top and bottom padding and the
 * trace's title and content into two text views. Each observable has its own slot (0 to 2) and
 * dirty bit, with bit 3 for a new view model and bit 4 for a full rebind. executeBindings tests
 * each part against its own bit plus bits 3 and 4 (masks 25, 26, 28), so only the changed part is
 * recomputed. setViewModel and field changes set bits, and requestRebind schedules
 * executeBindings, which takes the flags under the lock.
 */
package app.databinding2;

import android.content.res.Resources;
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
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.bill.BillTrace;
import app.bill.viewmodel.BillTraceMainViewModel;

public class BillTraceItemBinding extends BillTraceItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView contentView;

    // bits 0-2: observed fields changed, bit 3: view model changed, bit 4: full rebind
    private long dirtyFlags = -1L;

    public BillTraceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root and the two text views into 3 slots, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 4, which every mask contains (25 = 16+8+1, 26 = 16+8+2, 28 = 16+8+4), so
            // assigning it alone refreshes both paddings and both texts.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    private BillTraceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Three observable slots: 0 showDetail, 1 showHint, 2 traceMain, matching the
        // updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 3);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        contentView = (TextView) bindings[2];
        contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable BillTraceMainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 3 (value 8) is in all three masks, because a new model brings different
            // observables for every part.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case's cast must match the type registered under that local id in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTopFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeBottomFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTraceMain((ObservableField<BillTrace.BillTraceMain>) object, fieldId);
        }
        return false;
    }

    /**
     * Bit 0 feeds only mask 25, so toggling showDetail recomputes just the top padding.
     */
    private boolean onChangeTopFlag(ObservableBoolean topFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 feeds only mask 26, the bottom padding.
     */
    private boolean onChangeBottomFlag(ObservableBoolean bottomFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 feeds only mask 28, the title and content texts.
     */
    private boolean onChangeTraceMain(ObservableField<BillTrace.BillTraceMain> traceMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTraceMainTitle = null;
        String viewModelTraceMainContent = null;
        synchronized (this) {
            // Taken and reset under the lock so changes arriving during the pass schedule a new
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        float paddingTop = 0f;
        ObservableBoolean viewModelShowDetail = null;
        BillTraceMainViewModel viewModel = this.mViewModel;
        boolean showHint = false;
        float paddingBottom = 0f;
        ObservableField<BillTrace.BillTraceMain> viewModelTraceMain = null;
        ObservableBoolean viewModelShowHint = null;
        boolean showDetail = false;
        BillTrace.BillTraceMain viewModelTraceMainBillTraceMain = null;

        if ((dirtyFlags & 31) != 0) {

            // For example, only showDetail toggled gives flags 1: 1 & 25 = 1 recomputes the top
            // padding, while 1 & 26 = 0 and 1 & 28 = 0 skip the bottom padding and texts.
            if ((dirtyFlags & 25) != 0) {

                if (viewModel != null) {

                    viewModelShowDetail = viewModel.showDetail;
                }
                // Registering null when there is no model removes the observer from any previous
                // showDetail field.
                updateRegistration(0, viewModelShowDetail);

                if (viewModelShowDetail != null) {
                    showDetail = viewModelShowDetail.get();
                }
                if ((dirtyFlags & 25) != 0) {

                    if (showDetail) {
                        dirtyFlags |= 0x40;
                    } else {
                        dirtyFlags |= 0x20;
                    }
                }

                Resources resources = rootLayout.getResources();
                // showDetail true uses R.dimen.px10 and false, including no model, uses
                // R.dimen.px5; getDimension returns pixels as a float.
                paddingTop = showDetail ?
                        resources.getDimension(R.dimen.px10) :
                        resources.getDimension(R.dimen.px5);
            }

            if ((dirtyFlags & 26) != 0) {

                if (viewModel != null) {

                    viewModelShowHint = viewModel.showHint;
                }
                // Same re-registration rule as slot 0, for showHint.
                updateRegistration(1, viewModelShowHint);

                if (viewModelShowHint != null) {
                    showHint = viewModelShowHint.get();
                }
                if ((dirtyFlags & 26) != 0) {

                    if (showHint) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }

                Resources resources = rootLayout.getResources();
                // Same rule as the top padding: showHint true gives px10, otherwise px5.
                paddingBottom = showHint ?
                        resources.getDimension(R.dimen.px10) :
                        resources.getDimension(R.dimen.px5);
            }

            if ((dirtyFlags & 28) != 0) {

                if (viewModel != null) {

                    viewModelTraceMain = viewModel.traceMain;
                }
                updateRegistration(2, viewModelTraceMain);

                if (viewModelTraceMain != null) {
                    viewModelTraceMainBillTraceMain = viewModelTraceMain.get();
                }

                // A null trace keeps both strings null, so the text views are emptied.
                if (viewModelTraceMainBillTraceMain != null) {
                    viewModelTraceMainTitle = viewModelTraceMainBillTraceMain.title;
                    viewModelTraceMainContent = viewModelTraceMainBillTraceMain.content;
                }
            }
        }
        // Each setter runs only when its own branch above ran (same mask), so a padding default of
        // 0 never reaches the view.
        if ((26 & dirtyFlags) != 0) {

            ViewBindingAdapter.setPaddingBottom(rootLayout, paddingBottom);
        }
        if ((25 & dirtyFlags) != 0) {

            ViewBindingAdapter.setPaddingTop(rootLayout, paddingTop);
        }
        if ((28 & dirtyFlags) != 0) {

            TextViewBindingAdapter.setText(titleView, viewModelTraceMainTitle);
            TextViewBindingAdapter.setText(contentView, viewModelTraceMainContent);
        }
    }
}
