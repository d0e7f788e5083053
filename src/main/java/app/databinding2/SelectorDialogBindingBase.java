package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the address selector dialog: selector container, close icon and title.
 */
public abstract class SelectorDialogBindingBase extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatImageView closeIcon;
    public final TextView titleText;

    protected SelectorDialogBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , AppCompatImageView closeIcon
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
    }
}
