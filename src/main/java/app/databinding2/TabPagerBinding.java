/*
 * Abstract data-binding base with no variables that only keeps final references to a TabLayout and
 * a WrapViewPager, so any linking of the tabs and the pager happens outside this class.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.telveto.salesman.ui.WrapViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final WrapViewPager viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabLayout, WrapViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
