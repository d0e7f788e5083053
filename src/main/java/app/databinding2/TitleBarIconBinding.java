/*
 * Abstract data-binding base that exposes its layout's left icon view and title bar as public
 * final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

public abstract class TitleBarIconBinding extends ViewDataBinding {
    public final View leftIconView;
    public final TitleBar titleBar;

    /**
     * The arguments are positional: left icon, right icon and then title bar; only the left icon
     * and the title bar are assigned to fields here.
     */
    protected TitleBarIconBinding(Object bindingComponent, View root, int localFieldCount, View leftIconView, AppCompatImageView rightIconView, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.leftIconView = leftIconView;
        this.titleBar = titleBar;
    }
}
