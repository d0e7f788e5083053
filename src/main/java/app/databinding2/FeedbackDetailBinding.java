/*
 * Abstract binding that exposes no views and only carries a ProblemFeedbackViewModel slot, set
 * through a subclass's setViewModel and read back through getViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.ProblemFeedbackViewModel;

public abstract class FeedbackDetailBinding extends ViewDataBinding {
	protected ProblemFeedbackViewModel mViewModel;

	protected FeedbackDetailBinding(Object _bindingComponent, View _root,
		int _localFieldCount
		) {
		super(_bindingComponent, _root, _localFieldCount);
	}
	public abstract void setViewModel(ProblemFeedbackViewModel viewModel);

    public ProblemFeedbackViewModel getViewModel() { return mViewModel; }

}
