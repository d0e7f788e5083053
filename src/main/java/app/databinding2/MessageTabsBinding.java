/*
 * Abstract binding for a tabbed layout made of a LinearLayout, radio-button tabs, a RadioGroup and
 * a ViewPager, with an UpdateChecker model slot filled by a concrete subclass's setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ui.update.UpdateChecker;

import com.telveto.salesman.ui.MessageRadioButton;

public abstract class MessageTabsBinding extends ViewDataBinding {
	protected UpdateChecker mViewModel;
	public final LinearLayout tabContainer;
	public final MessageRadioButton messageTab;
	public final MessageRadioButton notifyTab;
	public final AppCompatRadioButton orderTab;
	public final RadioGroup tabGroup;
	public final ViewPager tabPager;

	/**
	 * Keeps the two MessageRadioButton tabs, the AppCompatRadioButton orderTab, the group and the
	 * pager; no getViewModel is declared here, so the UpdateChecker is only reachable through
	 * subclass code.
	 */
	protected MessageTabsBinding(Object _bindingComponent, View _root,
		int _localFieldCount, LinearLayout tabContainer, MessageRadioButton messageTab,
		MessageRadioButton notifyTab, AppCompatRadioButton orderTab, AppCompatRadioButton pandaTab,
		RadioGroup tabGroup, ViewPager tabPager
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.tabContainer = tabContainer;
		this.messageTab = messageTab;
		this.notifyTab = notifyTab;
		this.orderTab = orderTab;
		this.tabGroup = tabGroup;
		this.tabPager = tabPager;
	}
	public abstract void setViewModel(UpdateChecker viewModel);

}
