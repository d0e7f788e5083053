/*
 * Abstract binding for a layout with a BubbleTextView, two RelativeLayouts, a SurfaceView, a
 * TitleBar and an ImageView, with a ScanMatchViewModel slot that a concrete subclass fills through
 * setViewModel.
 */
package app.databinding2;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.store.recommend.viewmodel.ScanMatchViewModel;

import com.telveto.salesman.ui.BubbleTextView;
import com.telveto.salesman.ui.TitleBar;

public abstract class VideoChatBinding extends ViewDataBinding {
	protected ScanMatchViewModel mViewModel;
	public final BubbleTextView bubbleReward;
	public final RelativeLayout bubblesGroup;
	public final RelativeLayout flash;
	public final SurfaceView glSurface;
	public final TitleBar header;
	public final ImageView icHeader;

	/**
	 * ViewDataBinding records the component, root and observed-field count first; the six kept
	 * views are final and so are set only here.
	 */
	protected VideoChatBinding(Object _bindingComponent, View _root,
		int _localFieldCount, BubbleTextView bubbleReward, RelativeLayout bubblesGroup,
		RelativeLayout flash, SurfaceView glSurface, TitleBar header,
		TextView tvAmountBy, ImageView icHeader, View rewardGroup
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.bubbleReward = bubbleReward;
		this.bubblesGroup = bubblesGroup;
		this.flash = flash;
		this.glSurface = glSurface;
		this.header = header;
		this.icHeader = icHeader;
	}
	public abstract void setViewModel(ScanMatchViewModel viewModel);

}
