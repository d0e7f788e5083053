/*
 * Binds a subtitle row that has no binding variables or expressions, so it only locates its views
 * and keeps the pending-bindings bookkeeping. The tv_sub TextView is found by id at slot 1 and
 * handed to the superclass. executeBindings just clears pendingFlags; hasPendingBindings then
 * reports false until invalidateAll sets bit 0x1 again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class SubtitleItemBinding extends TextBinding {

    private static final ViewDataBinding.IncludedLayouts nullBindingsTag = null;
    private static final SparseIntArray viewIdsSparse = new SparseIntArray();

    static {
        viewIdsSparse.put(R.id.tv_sub, 1);
    }

    private long pendingFlags = -1L;
    private final LinearLayout rootLayout;

    public SubtitleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, nullBindingsTag, viewIdsSparse));
    }

    private SubtitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so onFieldChange always returns false and no field change schedules
        // a rebind.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only marks that a pass is pending; no view is updated when the pass
            // runs.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0;
        }
    }
}
