/*
 * Abstract binding over an image view and an option-name TextView, with a GoodsItemViewModel slot
 * that a concrete subclass fills through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.goods.GoodsItemViewModel;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class CouponBinding extends ViewDataBinding {
	protected GoodsItemViewModel mViewModel;
	public final EasySimpleDraweeView esdiv;
	public final TextView tvSingleFilterOptionName;

	/**
	 * Passes the component, root and observed-field count to ViewDataBinding before storing the
	 * two view references, which are final and so are set only here.
	 */
	protected CouponBinding(Object _bindingComponent, View _root,
		int _localFieldCount, EasySimpleDraweeView esdiv, TextView tvSingleFilterOptionName
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.esdiv = esdiv;
		this.tvSingleFilterOptionName = tvSingleFilterOptionName;
	}
	public abstract void setViewModel(GoodsItemViewModel viewModel);

    /**
     * Null until the subclass's setViewModel has stored a model.
     */
    public GoodsItemViewModel getViewModel() { return mViewModel; }

}
