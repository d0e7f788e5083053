/*
 * Abstract binding that keeps the layout's title TextView and a BrandSelector model slot, with
 * setViewModel left to a concrete subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.recommend.BrandSelector;

public abstract class CartBinding2 extends ViewDataBinding {
	protected BrandSelector mViewModel;
	public final TextView titleText;

	protected CartBinding2(Object _bindingComponent, View _root,
		int _localFieldCount, TextView titleText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
	}
	public abstract void setViewModel(BrandSelector viewModel);

    /**
     * Returns whatever mViewModel holds, which is null until a subclass stores a model.
     */
    public BrandSelector getViewModel() { return mViewModel; }

}
