package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a horizontal promotion goods list.
 */
public abstract class PromotionGoodsListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected PromotionGoodsListBindingBase(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
