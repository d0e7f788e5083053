/*
 * Abstract binding with no model variable for a card layout that exposes two AppCompatImageViews,
 * a ProgressBar, a RelativeLayout and three TextViews as public final fields. Since no
 * setViewModel is declared here, callers update these views directly; the constructor passes the
 * binding component, root and observed-field count to ViewDataBinding before storing the seven
 * references.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class GoodsCardBinding extends ViewDataBinding {
	public final AppCompatImageView cargoImageView;
	public final AppCompatImageView discriminateImageView;
	public final ProgressBar loadingView;
	public final RelativeLayout recommendCardLayout;
	public final TextView tvBrandLabel;
	public final TextView tvRecommendReason;
	public final TextView tvRecommondOpen;

	protected GoodsCardBinding(Object _bindingComponent, View _root,
		int _localFieldCount, AppCompatImageView cargoImageView, AppCompatImageView discriminateImageView,
		ProgressBar loadingView, RelativeLayout recommendCardLayout, TextView tvBrandLabel,
		TextView tvRecommendReason, TextView tvRecommondOpen
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cargoImageView = cargoImageView;
		this.discriminateImageView = discriminateImageView;
		this.loadingView = loadingView;
		this.recommendCardLayout = recommendCardLayout;
		this.tvBrandLabel = tvBrandLabel;
		this.tvRecommendReason = tvRecommendReason;
		this.tvRecommondOpen = tvRecommondOpen;
	}

}
