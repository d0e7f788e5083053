/*
 * Abstract binding base exposing one TextView of its layout as textView; the constructor hands
 * root and field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected ItemSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
