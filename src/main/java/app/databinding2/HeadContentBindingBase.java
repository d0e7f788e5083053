package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a head/content cell of the store info grid, with a divider.
 */
public abstract class HeadContentBindingBase extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvHead;
    public final View divider;

    protected HeadContentBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView tvContent
        , TextView tvHead
        , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
        this.tvHead = tvHead;
        this.divider = divider;
    }
}
