package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for the date filter popup: a list and the dimmed empty area below it.
 */
public abstract class RecyclerEmptyBinding extends ViewDataBinding {
    public final RecyclerView listView;
    public final View emptyView;

    protected RecyclerEmptyBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView listView
        , View emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.emptyView = emptyView;
    }
}
