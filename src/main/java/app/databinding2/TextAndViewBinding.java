/*
 * Declares a binding that exposes a text view and a plain anchor view, with no bound variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextAndViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @NonNull
    public final View anchorView;

    protected TextAndViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, View anchorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.anchorView = anchorView;
    }
}
