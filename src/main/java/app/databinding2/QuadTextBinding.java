package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.TempRecommendTitleViewModel;

/**
 * Base binding for an activity title with a countdown (hour, minute, second) and a title text,
 * driven by one TempRecommendTitleViewModel.
 */
public abstract class QuadTextBinding extends ViewDataBinding {
    public final TextView hourText;
    public final TextView minuteText;
    public final TextView secondText;
    public final TextView textView;
    // variables
    protected TempRecommendTitleViewModel mViewModel;

    protected QuadTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView hourText
        , TextView minuteText
        , TextView secondText
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.secondText = secondText;
        this.textView = textView;
    }

    public abstract void setViewModel(@Nullable TempRecommendTitleViewModel viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public TempRecommendTitleViewModel getViewModel() {
        return mViewModel;
    }
}
