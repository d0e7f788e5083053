/*
 * Abstract binding holding a RecyclerView list and two status TextViews, with a PackageSelector
 * model slot that a concrete subclass sets and getViewModel returns.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bill.viewmodel.PackageSelector;

public abstract class OrderListBinding2 extends ViewDataBinding {
	protected PackageSelector mViewModel;
	public final RecyclerView list;
	public final TextView textNoneStatus;
	public final TextView textSelectedStatus;

	/**
	 * Stores the three view references after ViewDataBinding has recorded the component, root and
	 * observed-field count.
	 */
	protected OrderListBinding2(Object _bindingComponent, View _root,
		int _localFieldCount, RecyclerView list, TextView textNoneStatus,
		TextView textSelectedStatus
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.list = list;
		this.textNoneStatus = textNoneStatus;
		this.textSelectedStatus = textSelectedStatus;
	}
	public abstract void setViewModel(PackageSelector viewModel);

    public PackageSelector getViewModel() { return mViewModel; }

}
