package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreSignViewModel;
import com.telveto.salesman.ui.TitleBar;

/**
 * Base binding for the store sign page: sign info panel and title bar, driven by a
 * StoreSignViewModel.
 */
public abstract class SimpleTitleBinding extends ViewDataBinding {
    public final LinearLayout infoLayout;
    public final TitleBar titleBar;
    // variables
    protected StoreSignViewModel viewModel;

    protected SimpleTitleBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout infoLayout
        , TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.infoLayout = infoLayout;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable StoreSignViewModel viewModel);
}
