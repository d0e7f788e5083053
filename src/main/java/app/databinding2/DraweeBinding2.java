/*
 * Holds one image view and a nullable StoreChoiceViewModel slot for a picture-only item. A
 * subclass implements setViewModel, and getViewModel reads back mViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.databinding.ViewDataBinding;

import app.ui.filter.select.StoreChoiceViewModel;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class DraweeBinding2 extends ViewDataBinding {

    @NonNull
    public final EasySimpleDraweeView imageView;
    // variables
    @Nullable
    protected StoreChoiceViewModel mViewModel;

    /**
     * The slot count is handed unchanged to ViewDataBinding; the image view is kept as a public
     * final field.
     */
    protected DraweeBinding2(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                             @NonNull EasySimpleDraweeView imageView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;
    }

    /**
     * Annotated for the UI thread; null is allowed.
     */
    @UiThread
    public abstract void setViewModel(@Nullable StoreChoiceViewModel viewModel);

    @SuppressWarnings("all")
    @Nullable
    public StoreChoiceViewModel getViewModel() {
        return mViewModel;
    }
}
