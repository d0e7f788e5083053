/*
 * Only stores the views it is given; a concrete subclass implements setViewModel and is the only
 * code that can assign the protected viewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.ralvovia.viewmodel.RalvoViaRuleViewModel;
import com.google.android.material.tabs.TabLayout;
import com.telveto.salesman.ui.TitleBar;

/**
 * Base for a tabbed page: a TabLayout, a ViewPager, a title bar and a title text, bound to a
 * RalvoViaRuleViewModel.
 */
public abstract class TabPageBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final TitleBar titleBar;
    public final TextView titleText;
    public final ViewPager viewPager;

    /**
     * Null until subclass code assigns it; this class neither reads nor writes it.
     */
    protected RalvoViaRuleViewModel viewModel;

    protected TabPageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, TabLayout tabLayout, TitleBar titleBar, TextView titleText, ViewPager viewPager) {
        // The base constructor gets the root and observable-slot count before the four view fields
        // are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(RalvoViaRuleViewModel viewModel);
}
