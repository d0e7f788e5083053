/*
 * Holds a single LinearLayout reference. The constructor passes the root and the observable slot
 * count straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearOnlyBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;

    protected LinearOnlyBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                @NonNull LinearLayout layout
    ) {
        super(bindingComponent, root, localFieldCount);

        this.layout = layout;
    }
}
