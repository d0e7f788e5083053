/*
 * Binds a group header layout that has no data expressions. It maps five views, passes the four
 * id-referenced ones to the base class, and keeps only the root itself. Nothing is observed, so
 * onFieldChange never requests work and executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class GroupHeaderBinding2 extends GroupHeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Maps each layout id to its slot in the bindings array; the numbers must match the casts
        // in the private constructor, e.g. R.id.iv_arrow to slot 4 as an ImageView.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_group, 1);
        viewsWithIds.put(R.id.v_inidcator, 2);
        viewsWithIds.put(R.id.tv_group, 3);
        viewsWithIds.put(R.id.iv_arrow, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public GroupHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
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
            // A single bit is enough here; it only marks a pass as pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private GroupHeaderBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 0 observable slots; the views follow the base constructor's parameter order, not their
        // slot order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[2]

        );

        rootLayout = (LinearLayout) bindings[0];
        // Cleared once mapBindings no longer needs it to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only consumes the flags, so hasPendingBindings turns false; there are no values to
            // push.
            this.dirtyFlags = 0;
        }
    }
}
