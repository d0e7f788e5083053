/*
 * Exposes the content layout and title bar of a store-library page as public handles; the
 * constructor forwards the root and observable count to ViewDataBinding and keeps only those two
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreLibraryViewModel;
import com.telveto.salesman.ui.TitleBar;

public abstract class ContentPageBinding extends ViewDataBinding
{
    public final LinearLayout contentLayout;
    public final TitleBar titleBar;
    /**
     * Stays null here; only a subclass's setViewModel can fill it.
     */
    protected StoreLibraryViewModel viewModel;
    protected ContentPageBinding(Object bindingComponent, View root, int localFieldCount,
                                 FrameLayout rootLayout, LinearLayout contentLayout,
                                 TitleBar titleBar, View statusBarView){
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(StoreLibraryViewModel viewModel);
}
