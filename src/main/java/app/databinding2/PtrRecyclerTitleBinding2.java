/*
 * Holds a pull-to-refresh recycler view and a title bar, plus an OftenBuyGoodsViewModel slot. The
 * views come from the constructor and a subclass implements setViewModel; no getter is declared
 * here.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import app.norrorel.viewmodel.OftenBuyGoodsViewModel;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.PtrLuffyRecyclerView;

public abstract class PtrRecyclerTitleBinding2 extends ViewDataBinding {

    @NonNull
    public final PtrLuffyRecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    // variables
    @Nullable
    protected OftenBuyGoodsViewModel mViewModel;

    /**
     * The superclass records the root and the slot count, then both views are kept as public final
     * fields.
     */
    protected PtrRecyclerTitleBinding2(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                       @NonNull PtrLuffyRecyclerView recyclerView
        , @NonNull TitleBar titleBar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    /**
     * Annotated for the UI thread; the model may be null.
     */
    @UiThread
    public abstract void setViewModel(@Nullable OftenBuyGoodsViewModel viewModel);
}
