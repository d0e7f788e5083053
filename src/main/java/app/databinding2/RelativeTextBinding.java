/*
 * Holds the text view of a relative-layout row; it declares no view model or setViewModel, so
 * callers work with textView directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextBinding extends ViewDataBinding {

    public final TextView textView;

    protected RelativeTextBinding(Object bindingComponent, View root, int localFieldCount,
                                  RelativeLayout container, TextView textView, View dividerView) {
        super(bindingComponent, root, localFieldCount);

        this.textView = textView;
    }
}
