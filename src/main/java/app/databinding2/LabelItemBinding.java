/*
 * Abstract data binding base for an item with a label container, an image, a title label and a
 * value text. These are stored as public finals once ViewDataBinding has received the binding
 * component, root and observed-field count. Setting the BillRecommendViewModel2 is abstract.
 * getViewModel returns whatever the protected field holds, which is null before any subclass sets
 * it.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.KSLinearLayoutLabelView;
import com.telveto.salesman.ui.label.KSTitleLabelView;

import app.bill.viewmodel.BillRecommendViewModel2;

public abstract class LabelItemBinding extends ViewDataBinding {

    public final KSLinearLayoutLabelView labelView;

    public final EasySimpleDraweeView imageView;

    public final KSTitleLabelView titleLabel;

    public final TextView tvValue;

    protected BillRecommendViewModel2 viewModel;

    protected LabelItemBinding(Object bindingComponent, View root, int localFieldCount, KSLinearLayoutLabelView labelView,
                               EasySimpleDraweeView imageView, KSTitleLabelView titleLabel, TextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.imageView = imageView;
        this.titleLabel = titleLabel;
        this.tvValue = tvValue;
    }

    public abstract void setViewModel(BillRecommendViewModel2 vm);
    public BillRecommendViewModel2 getViewModel() {
        return viewModel;
    }
}
