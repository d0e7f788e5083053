/*
 * Abstract binding with no model variable that exposes a divider view and the left and right
 * TextViews of its layout as public final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

public abstract class DividerTextBinding extends ViewDataBinding {
	public final View dividerView;
	public final TextView leftText;
	public final TextView rightText;

	/**
	 * Each view reference is final, so it is fixed here when the concrete subclass constructs the
	 * binding.
	 */
	protected DividerTextBinding(Object _bindingComponent, View _root,
		int _localFieldCount, View dividerView, TitleBar titleBar,
		TextView leftText, TextView rightText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.dividerView = dividerView;
		this.leftText = leftText;
		this.rightText = rightText;
	}

}
