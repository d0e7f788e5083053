/*
 * Abstract data-binding base with no variables whose only member is a final reference to one text
 * view from the inflated layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding4 extends ViewDataBinding {
    public final TextView textView;

    protected TextBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
