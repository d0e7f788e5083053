package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.ProblemFeedbackViewModel;

/**
 * Base binding for a problem feedback history row, driven by one ProblemFeedbackViewModel.
 */
public abstract class PurchaseSubBinding extends ViewDataBinding {
    // variables
    protected ProblemFeedbackViewModel mViewModel;

    protected PurchaseSubBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ProblemFeedbackViewModel viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public ProblemFeedbackViewModel getViewModel() {
        return mViewModel;
    }
}
