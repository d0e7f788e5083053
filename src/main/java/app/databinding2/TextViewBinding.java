/*
 * Abstract data-binding base with no view model that exposes a TextView and a divider View as
 * public final fields, both set once in the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {
    public final TextView textView;
    public final View divider;

    protected TextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.divider = divider;
    }
}
