/*
 * Abstract data-binding base that keeps its layout's first image view as a public final field for
 * subclasses and callers.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected DualImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
