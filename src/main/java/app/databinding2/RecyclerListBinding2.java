/*
 * Abstract data-binding base holding one RecyclerView as a public final field, set once in the
 * constructor, with no view model of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
