/*
 * Abstract binding for a title bar with a search box and a divider; it keeps the three views in
 * public final fields and, having no layout variables, declares no view model field or setter.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

public abstract class SearchTitleBarBinding extends ViewDataBinding {

    protected SearchTitleBarBinding(Object component, View root, int localFieldCount
        , AppCompatEditText searchEdit, View divider, TitleBar titleBar) {
        super(component, root, localFieldCount);
        this.searchEdit = searchEdit;
        this.divider = divider;
        this.titleBar = titleBar;
    }
    public final AppCompatEditText searchEdit;
    public final TitleBar titleBar;
    public final View divider;

}
