/*
 * Abstract data-binding base with no variables that keeps final references to an image view, a
 * container layout, a text view and a divider view of one layout, so callers set the icon, text
 * and divider state directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding2 extends ViewDataBinding {
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView textView;
    public final View divider;

    protected IconRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, LinearLayout container, TextView textView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
        this.divider = divider;
    }
}
