/*
 * Exposes three text labels bound to a DateRangeViewModel; subclasses implement setViewModel, and
 * the model is kept in a protected field without a public getter.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.bill.viewmodel.DateRangeViewModel;

public abstract class ThreeLabelBinding extends ViewDataBinding {
    @Bindable
    protected DateRangeViewModel mViewModel;

    public final AppCompatTextView labelOne;
    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;

    /**
     * All three parameters share one type, so swapped arguments compile fine and show up only as
     * labels in the wrong places.
     */
    protected ThreeLabelBinding(Object bindingComponent, View root, int localFieldCount,
                                AppCompatTextView labelOne, AppCompatTextView labelTwo,
                                AppCompatTextView labelThree) {
        super(bindingComponent, root, localFieldCount);

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    public abstract void setViewModel(@Nullable DateRangeViewModel viewModel);
}
