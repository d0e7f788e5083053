/*
 * Abstract data binding base for a layout with one title TextView, exposed as a public final after
 * ViewDataBinding receives the binding component, root and field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding2 extends ViewDataBinding {

    public final TextView tvTitle;

    protected TextOnlyBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView tvTitle, View view) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }
}
