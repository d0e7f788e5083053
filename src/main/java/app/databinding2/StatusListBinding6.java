/*
 * Abstract binding for a list layout built from a FrameLayout container, a KXStatusView, a
 * LuffyRecyclerView and a TitleBar, with a BillListViewModel slot set by a concrete subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.bill.ui.BillListViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;
import com.telveto.salesman.ui.status.KXStatusView;

public abstract class StatusListBinding6 extends ViewDataBinding {
	protected BillListViewModel mViewModel;
	public final FrameLayout container;
	public final KXStatusView statusView;
	public final LuffyRecyclerView listView;
	public final TitleBar titleBar;

	protected StatusListBinding6(Object _bindingComponent, View _root,
		int _localFieldCount, FrameLayout container, KXStatusView kxsView,
		LuffyRecyclerView listView, TitleBar titleBar
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		// The status view arrives as the parameter kxsView but is exposed as statusView.
		this.statusView = kxsView;
		this.listView = listView;
		this.titleBar = titleBar;
	}
	public abstract void setViewModel(BillListViewModel viewModel);

}
