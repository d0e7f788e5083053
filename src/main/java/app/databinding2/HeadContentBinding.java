/*
 * Binds a heading-and-content layout that has no data expressions. It maps four views, gives the
 * two text views and a background view to the base class, and keeps only the root. With nothing
 * observed, executeBindings just clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class HeadContentBinding extends HeadContentBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers must match the constructor casts, e.g. R.id.v_bg to slot 3 as a plain View.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_head, 1);
        viewsWithIds.put(R.id.tv_content, 2);
        viewsWithIds.put(R.id.v_bg, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public HeadContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks a pass as pending; there is nothing to refresh.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private HeadContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observable slots; the views are passed in the base constructor's order, which differs
        // from slot order (2, 1, 3).
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]

        );

        rootLayout = (LinearLayout) bindings[0];
        // Cleared once mapBindings no longer needs it to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags so hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
}
