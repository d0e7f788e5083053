package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a timeline row: a dot column with top and bottom lines and four texts
 * (title, description, time, content). It has no variable; adapters set the texts.
 */
public abstract class FourTextBinding extends ViewDataBinding {
    public final LinearLayout titleLayout;
    public final RelativeLayout dotLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView totalText;
    public final View dotView;
    public final View divider;
    public final View topLine;

    protected FourTextBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout titleLayout
        , RelativeLayout dotLayout
        , TextView nameText
        , TextView priceText
        , TextView countText
        , TextView totalText
        , View dotView
        , View divider
        , View topLine) {
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.dotLayout = dotLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.totalText = totalText;
        this.dotView = dotView;
        this.divider = divider;
        this.topLine = topLine;
    }
}
