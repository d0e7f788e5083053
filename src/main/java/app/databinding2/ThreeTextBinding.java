/*
 * Abstract data binding base for a row of three TextViews, stored as public finals once
 * ViewDataBinding has the binding component, root and field count. A RankItemViewModel is bound
 * through the abstract setViewModel. getViewModel returns the protected field, which is null until
 * a subclass assigns it.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.achievement.viewmodel.RankItemViewModel;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView tvFirst;

    public final TextView tvSecond;

    public final TextView tvThird;

    protected RankItemViewModel viewModel;

    protected ThreeTextBinding(Object bindingComponent, View root, int localFieldCount,
                               TextView tvFirst, TextView tvSecond, TextView tvThird) {
        super(bindingComponent, root, localFieldCount);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    public abstract void setViewModel(RankItemViewModel vm);
    public RankItemViewModel getViewModel() {
        return viewModel;
    }
}
