/*
 * Abstract binding exposing an icon image view and three TextViews, with an AddressSelectPresenter
 * stored as its model by a concrete subclass and read back through getViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import store.presenter.AddressSelectPresenter;

public abstract class ShopBinding extends ViewDataBinding {
	protected AddressSelectPresenter mViewModel;
	public final AppCompatImageView iconView;
	public final TextView nameText;
	public final TextView pickNumText;
	public final TextView pickText;

	protected ShopBinding(Object _bindingComponent, View _root,
		int _localFieldCount, AppCompatImageView iconView, TextView nameText,
		TextView pickNumText, TextView pickText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.nameText = nameText;
		this.pickNumText = pickNumText;
		this.pickText = pickText;
	}
	public abstract void setViewModel(AddressSelectPresenter viewModel);

    /**
     * Returns null until a subclass's setViewModel has stored a presenter.
     */
    public AddressSelectPresenter getViewModel() { return mViewModel; }

}
