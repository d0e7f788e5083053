/*
 * Base binding for a ViewPager under a title bar, tied to a StorePhotoPagerViewModel. The subclass
 * supplies both views to the constructor and implements setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.store.visit.map.StorePhotoPagerViewModel;

import com.telveto.salesman.ui.TitleBar;

public abstract class TitleViewPagerBinding extends ViewDataBinding {
    public final TitleBar titleBar;
    public final ViewPager viewPager;
    // variables
    protected StorePhotoPagerViewModel mViewModel;

    protected TitleViewPagerBinding(Object bindingComponent, View root, int localFieldCount
        , TitleBar titleBar, ViewPager viewPager) {
        // localFieldCount sizes the base class's table of observed fields, and both views are
        // stored as given.
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(StorePhotoPagerViewModel viewModel);

}
