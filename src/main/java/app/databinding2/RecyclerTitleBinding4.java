/*
 * Holds a recycler view and a title bar, plus a CouponPushViewModel slot. The views are set once
 * in the constructor, and a subclass implements setViewModel; no getter is declared.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telveto.salesman.ui.TitleBar;
import store.viewmodel.CouponPushViewModel;

public abstract class RecyclerTitleBinding4 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;
    // variables
    @Nullable
    protected CouponPushViewModel mViewModel;

    /**
     * The superclass records the root and the slot count before the two views are stored.
     */
    protected RecyclerTitleBinding4(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @NonNull RecyclerView recyclerView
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
    public abstract void setViewModel(@Nullable CouponPushViewModel viewModel);
}
