package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.GoodsCollectionRuleViewModel;

public abstract class PurchaseBinding extends ViewDataBinding {
	protected GoodsCollectionRuleViewModel viewModel;
	public final CollectionRuleBinding bannerView;

	protected PurchaseBinding(Object _bindingComponent, View _root,
		int _localFieldCount, CollectionRuleBinding bannerView
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bannerView = bannerView;
		// bannerView is itself a binding. Registering it here makes this binding its container,
		// so its rebind requests pass through this parent.
		setContainedBinding(this.bannerView);
	}
	public abstract void setViewModel(GoodsCollectionRuleViewModel viewModel);

    public GoodsCollectionRuleViewModel getViewModel() { return viewModel; }

}
