/*
 * Exposes a swipe-to-refresh layout, an empty-state container and a title bar for a screen bound
 * to StoreSigninViewModel. Subclasses implement setViewModel and read the model back from the
 * protected field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telveto.salesman.ui.TitleBar;

import app.store.visit.map.StoreSigninViewModel;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
    @Bindable
    protected StoreSigninViewModel mViewModel;

    public final SwipeRefreshLayout refreshLayout;
    public final RelativeLayout emptyContainer;
    public final TitleBar titleBar;

    /**
     * The parameter order must match the subclass's casts: the image view comes first and the
     * refresh layout second.
     */
    protected SwipeRefreshBinding(Object bindingComponent, View root, int localFieldCount,
                                  ImageView emptyImage, SwipeRefreshLayout refreshLayout,
                                  RelativeLayout emptyContainer, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);

        this.refreshLayout = refreshLayout;
        this.emptyContainer = emptyContainer;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable StoreSigninViewModel viewModel);
}
