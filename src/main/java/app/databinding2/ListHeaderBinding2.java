package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.ui.filterview.FilterViewModel;

/**
 * Base binding for the goods filter popup: a list, clear (titleText) and confirm (subtitleText)
 * actions and a dimmed empty area, driven by a FilterViewModel.
 */
public abstract class ListHeaderBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View emptyView;
    // variables
    protected FilterViewModel mViewModel;

    protected ListHeaderBinding2(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , TextView titleText
        , TextView subtitleText
        , View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable FilterViewModel viewModel);
}
