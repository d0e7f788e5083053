package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a route selector row: check icon, title and divider.
 */
public abstract class RouteTitleItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView checkIcon;
    public final TextView titleText;
    public final View divider;

    protected RouteTitleItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView checkIcon
        , TextView titleText
        , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.checkIcon = checkIcon;
        this.titleText = titleText;
        this.divider = divider;
    }
}
