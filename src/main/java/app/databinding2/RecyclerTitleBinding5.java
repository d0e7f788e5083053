/*
 * Keeps a recycler view and a title bar in public final fields set by the constructor. The view
 * model type here is the RecommendGoodsViewModel from app.model.recommend, a different class from
 * the app.bill.viewmodel type bound by RecommendGoodsBindingImpl.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.recommend.RecommendGoodsViewModel;

import com.telveto.salesman.ui.TitleBar;

/**
 * Base for a titled recycler screen; the concrete binding implements setViewModel for
 * RecommendGoodsViewModel.
 */
public abstract class RecyclerTitleBinding5 extends ViewDataBinding {

    // variables
    protected RecommendGoodsViewModel viewModel;

    protected RecyclerTitleBinding5(Object component, View root, int localFieldCount
        , RecyclerView recyclerView, TitleBar titleBar) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(RecommendGoodsViewModel vm);
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

}
