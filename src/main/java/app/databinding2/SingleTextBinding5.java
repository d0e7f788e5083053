/*
 * Abstract binding that exposes one TextView field, rv, and leaves storing its BillFilterViewModel
 * to a concrete subclass's setViewModel; there is no getter here.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.filter.select.BillFilterViewModel;

public abstract class SingleTextBinding5 extends ViewDataBinding {
	protected BillFilterViewModel mViewModel;
	public final TextView rv;

	protected SingleTextBinding5(Object _bindingComponent, View _root,
		int _localFieldCount, TextView rv
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rv = rv;
	}
	public abstract void setViewModel(BillFilterViewModel viewModel);

}
