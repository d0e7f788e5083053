/*
 * Abstract data binding base for a layout holding a RecyclerView and a TextView. It hands the
 * binding component, root and field count to ViewDataBinding and exposes both views as public
 * finals.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithEmptyBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView tvEmpty;

    protected ListWithEmptyBinding(Object bindingComponent, View root, int localFieldCount,
                                     RecyclerView recyclerView, TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }
}
