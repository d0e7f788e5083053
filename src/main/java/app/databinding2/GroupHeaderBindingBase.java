/*
 * Holds four views of a group header layout as public final fields, so callers can reach them
 * without knowing the concrete binding; it declares no variable to bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a category group header: arrow, clickable header row, title and indicator.
 */
public abstract class GroupHeaderBindingBase extends ViewDataBinding {
    public final ImageView arrowView;
    public final LinearLayout headerView;
    public final TextView titleView;
    public final View dividerView;

    protected GroupHeaderBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView arrowView
        , LinearLayout headerView
        , TextView titleView
        , View dividerView) {
        // localFieldCount is passed on as the number of observable slots the concrete binding may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.arrowView = arrowView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }
}
