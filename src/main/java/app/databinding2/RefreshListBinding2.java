/*
 * Abstract binding for a layout with two ImageViews, a SwipeRefreshLayout and a TitleBar, plus a
 * StoreServiceViewModel slot filled by a concrete subclass's setViewModel; no getViewModel is
 * declared, so the model is only reachable from subclass code.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telveto.salesman.ui.TitleBar;

import store.viewmodel.StoreServiceViewModel;

public abstract class RefreshListBinding2 extends ViewDataBinding {
	protected StoreServiceViewModel mViewModel;
	public final ImageView backImage;
	public final ImageView ivCartCheckable;
	public final SwipeRefreshLayout refreshLayout;
	public final TitleBar titleBar;

	/**
	 * The super call records component, root and observed-field count in ViewDataBinding before
	 * the final view fields are assigned.
	 */
	protected RefreshListBinding2(Object _bindingComponent, View _root,
		int _localFieldCount, ImageView backImage, ImageView ivCartCheckable, ImageView ivCartDelete,
		ImageView ivCartIcon, ImageView ivEdit, ImageView ivTagImage,
		ImageView ivTagText, ImageView ivUndo, LinearLayout medScanHisPanel,
		SwipeRefreshLayout refreshLayout, TitleBar titleBar
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.backImage = backImage;
		this.ivCartCheckable = ivCartCheckable;
		this.refreshLayout = refreshLayout;
		this.titleBar = titleBar;
	}
	public abstract void setViewModel(StoreServiceViewModel viewModel);

}
