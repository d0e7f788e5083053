/*
 * Exposes a title bar and two text views; it declares no view model, so callers set text on
 * primaryText and secondaryText themselves.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

public abstract class TitleStatsBinding extends ViewDataBinding {

    public final TitleBar titleBar;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Views are stored in parameter order, so a subclass that swaps the two TextView arguments
     * would compile but fill the wrong fields.
     */
    protected TitleStatsBinding(Object bindingComponent, View root, int localFieldCount,
                                TitleBar titleBar, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);

        this.titleBar = titleBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
