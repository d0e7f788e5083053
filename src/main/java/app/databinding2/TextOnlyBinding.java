/*
 * Holds one TextView field. The constructor forwards the root and the observable slot count to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected TextOnlyBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                              @NonNull TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.textView = textView;
    }
}
