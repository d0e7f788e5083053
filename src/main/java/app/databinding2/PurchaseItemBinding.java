/*
 * Abstract binding for an item with an avatar image and a target TextView, carrying a
 * StoreVisitItemViewModel that a concrete subclass sets and getViewModel reads back.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreVisitItemViewModel;

import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class PurchaseItemBinding extends ViewDataBinding {
	protected StoreVisitItemViewModel mViewModel;
	public final EasySimpleDraweeView avatar;
	public final TextView target;

	protected PurchaseItemBinding(Object _bindingComponent, View _root,
		int _localFieldCount, LinearLayout center, EasySimpleDraweeView avatar,
		TextView target
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.avatar = avatar;
		this.target = target;
	}
	public abstract void setViewModel(StoreVisitItemViewModel viewModel);

    /**
     * Null until the subclass's setViewModel stores a model.
     */
    public StoreVisitItemViewModel getViewModel() { return mViewModel; }

}
