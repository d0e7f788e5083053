/*
 * Shows one problem feedback in a history row by copying the type text, formatted date and detail
 * of the view model's selectedFeedback into three TextViews. setViewModel and a change of that
 * field each set a bit in mDirtyFlags and ask for a rebind; executeBindings then takes and clears
 * the bits and rewrites the texts. The view model itself is not observed here, only its
 * selectedFeedback field.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.store.visit.map.ProblemFeedbackViewModel;
import com.telveto.salesman.R;
import com.telveto.salesman.model.bean.store.StoreProblemFeedback;

/**
 * Binds the selected StoreProblemFeedback of a ProblemFeedbackViewModel to a history row: type,
 * date and detail.
 */
public class FeedbackDetailBindingImpl extends PurchaseSubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_feedback_type, 1);
        sViewsWithIds.put(R.id.tv_feedback_date, 2);
        sViewsWithIds.put(R.id.tv_feedback_detail, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView typeText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView detailText;

    public FeedbackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the views with an id at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedbackDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which executeBindings fills with the selectedFeedback
        // field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag of the root view; setRootTag below then keeps this binding on the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.typeText = (TextView) bindings[1];
        this.dateText = (TextView) bindings[2];
        this.detailText = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first binding pass, so the texts are set, to null, even before a view
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4L is in every mask, so this rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProblemFeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x2 marks the variable as changed; it lies inside the 0x7 mask, so the next pass
        // re-reads selectedFeedback from the new view model.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 27 is the binding id of the variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.selectedFeedback
                return onChangeField(0x1L, fieldId);
        }
        return false;
    }
    private boolean onChangeField(long flag, int fieldId) {
        // Only field id 0, the whole-value change an ObservableField reports from set, marks the
        // flag; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a change that lands during the
        // pass set fresh bits and start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProblemFeedbackViewModel viewModel = mViewModel;
        ObservableField<StoreProblemFeedback> viewModelSelectedFeedback = null;
        StoreProblemFeedback viewModelSelectedFeedbackGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.selectedFeedback
                viewModelSelectedFeedback = viewModel.selectedFeedback;
            }
            // Moves the slot 0 listener to the current field, or drops it when the view model is
            // null, so the field of an old view model no longer rebinds this row.
            updateRegistration(0, viewModelSelectedFeedback);
            if (viewModelSelectedFeedback != null) {
                viewModelSelectedFeedbackGet = viewModelSelectedFeedback.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: selectedFeedback.set(f) gives flag 0x1, 0x1 & 0x7 is non-zero, and all
            // three texts are set from f; a null feedback sets all three to null.
            StoreProblemFeedback feedback = viewModelSelectedFeedbackGet;
            TextViewBindingAdapter.setText(this.typeText, feedback == null ? null : feedback.getFeedbackTypeStr());
            TextViewBindingAdapter.setText(this.dateText, feedback == null ? null : feedback.getFormatDate());
            TextViewBindingAdapter.setText(this.detailText, feedback == null ? null : feedback.getFeedbackDetail());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedFeedback
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
