/*
 * Abstract binding for an item layout with a label layout, an image, name and price TextViews and
 * a title label view, tied to a RecommendGoodsItemViewModel slot. The constructor hands the
 * binding component, root and observed-field count to ViewDataBinding and then fixes the five view
 * references; a concrete subclass implements setViewModel, and getViewModel reads back the stored
 * model.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.RecommendGoodsItemViewModel;

import com.telveto.salesman.ui.EasySimpleDraweeView;
import com.telveto.salesman.ui.label.KSLinearLayoutLabelView;
import com.telveto.salesman.ui.label.KSTitleLabelView;

public abstract class FilterOptionBinding extends ViewDataBinding {
	protected RecommendGoodsItemViewModel mViewModel;
	public final KSLinearLayoutLabelView labelLayout;
	public final EasySimpleDraweeView medImage;
	public final TextView tvGoodsName;
	public final KSTitleLabelView tvLabelTitle;
	public final TextView tvPrice;

	protected FilterOptionBinding(Object _bindingComponent, View _root,
		int _localFieldCount, KSLinearLayoutLabelView labelLayout, EasySimpleDraweeView medImage,
		TextView tvGoodsName, KSTitleLabelView tvLabelTitle, TextView tvPrice
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.labelLayout = labelLayout;
		this.medImage = medImage;
		this.tvGoodsName = tvGoodsName;
		this.tvLabelTitle = tvLabelTitle;
		this.tvPrice = tvPrice;
	}
	public abstract void setViewModel(RecommendGoodsItemViewModel viewModel);

    /**
     * Returns null until a subclass has stored a model.
     */
    public RecommendGoodsItemViewModel getViewModel() { return mViewModel; }

}
