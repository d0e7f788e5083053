package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a push type header row with one title view.
 */
public abstract class ItemConfirmPushTypeBinding extends ViewDataBinding {
    public final TextView titleView;

    protected ItemConfirmPushTypeBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
