/*
 * Holds the views of an item with an image, a name, a description and an action text inside one
 * container, plus a StoreCollectionPicker slot. The views arrive through the constructor and stay
 * fixed for the binding's life. Only setViewModel is left to a subclass; getViewModel returns
 * mViewModel, or null while none is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.store.visit.map.StoreCollectionPicker;
import com.telveto.salesman.ui.EasySimpleDraweeView;

public abstract class DraweeTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EasySimpleDraweeView imageView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView actionText;
    // variables
    @Nullable
    protected StoreCollectionPicker mViewModel;

    /**
     * Each view argument is stored as a public final field after the superclass records the root
     * and the number of observable slots.
     */
    protected DraweeTextBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                @NonNull LinearLayout container
        , @NonNull EasySimpleDraweeView imageView
        , @NonNull AppCompatTextView nameText
        , @NonNull TextView descriptionText
        , @NonNull TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.imageView = imageView;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    /**
     * Annotated for the UI thread; the picker may be null.
     */
    @UiThread
    public abstract void setViewModel(@Nullable StoreCollectionPicker viewModel);

    @SuppressWarnings("all")
    @Nullable
    public StoreCollectionPicker getViewModel() {
        return mViewModel;
    }
}
