/*
 * Exposes a swipe refresh container, a content RelativeLayout and a title bar as public final
 * fields. It keeps a StoreSignoutViewModel that a subclass receives through the abstract
 * setViewModel and binds.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreSignoutViewModel;

public abstract class RefreshListBinding3 extends ViewDataBinding {
    
    public final android.widget.RelativeLayout contentLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    
    protected StoreSignoutViewModel mViewModel;
    public final com.telveto.salesman.ui.TitleBar titleBar;
    /**
     * Positional arguments: refresh layout, content layout, then title bar, each stored in its
     * field unchanged.
     */
    protected RefreshListBinding3(Object bindingComponent, View root, int localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.RelativeLayout contentLayout
        , com.telveto.salesman.ui.TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel( StoreSignoutViewModel ViewModel);
}
