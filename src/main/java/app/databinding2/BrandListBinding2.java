/*
 * Abstract data binding for a layout holding a BrandSeriesFilterView, a PtrLuffyRecyclerView and a
 * TitleBar, all kept as public final references set once in the constructor, while a concrete
 * subclass implements setViewModel to fill the protected PromotionGoodsViewModel slot.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.PromotionGoodsViewModel;

import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.filterview.BrandSeriesFilterView;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class BrandListBinding2 extends ViewDataBinding {
	/**
	 * Protected so the implementing subclass can store the model passed to setViewModel; it stays
	 * null until then.
	 */
	protected PromotionGoodsViewModel mViewModel;
	public final BrandSeriesFilterView filterView;
	public final PtrLuffyRecyclerView recyclerView;
	public final TitleBar titleBar;

	protected BrandListBinding2(Object _bindingComponent, View _root,
		int _localFieldCount, BrandSeriesFilterView filterView, PtrLuffyRecyclerView recyclerView,
		TitleBar titleBar
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.filterView = filterView;
		this.recyclerView = recyclerView;
		this.titleBar = titleBar;
	}
	public abstract void setViewModel(PromotionGoodsViewModel viewModel);

}
