/*
 * Holds a single RecyclerView reference. The root and the observable slot count are passed
 * unchanged to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                              @NonNull RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }
}
