package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.GoodsCollectionItemViewModel;

/**
 * Base binding for a scanned goods row: status icon, upload progress and the clickable goods
 * area, driven by one GoodsCollectionItemViewModel.
 */
public abstract class StoreGoodsCollectionItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView statusIcon;
    public final ProgressBar progressBar;
    public final RelativeLayout actionView;
    // variables
    protected GoodsCollectionItemViewModel viewModel;

    protected StoreGoodsCollectionItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView statusIcon
        , ProgressBar progressBar
        , RelativeLayout actionView) {
        super(bindingComponent, root, localFieldCount);
        this.statusIcon = statusIcon;
        this.progressBar = progressBar;
        this.actionView = actionView;
    }

    public abstract void setViewModel(@Nullable GoodsCollectionItemViewModel viewModel);

    /** Returns null until setViewModel runs. */
    @Nullable
    public GoodsCollectionItemViewModel getViewModel() {
        return viewModel;
    }
}
