/*
 * Holds a container LinearLayout and an option RelativeLayout, plus a slot for a
 * StoreOptionSingleViewModel. A subclass implements setViewModel, while getViewModel returns
 * mViewModel, which is null until a model is stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreOptionSingleViewModel;

public abstract class LinearRelativeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final RelativeLayout optionLayout;
    // variables
    @Nullable
    protected StoreOptionSingleViewModel mViewModel;

    /**
     * The two layouts are kept as public final fields once the superclass has recorded the root
     * and the slot count.
     */
    protected LinearRelativeBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                    @NonNull LinearLayout containerLayout
        , @NonNull RelativeLayout optionLayout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.containerLayout = containerLayout;
        this.optionLayout = optionLayout;
    }

    /**
     * Annotated for the UI thread; null is allowed.
     */
    @UiThread
    public abstract void setViewModel(@Nullable StoreOptionSingleViewModel viewModel);

    @SuppressWarnings("all")
    @Nullable
    public StoreOptionSingleViewModel getViewModel() {
        return mViewModel;
    }
}
