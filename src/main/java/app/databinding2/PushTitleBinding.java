/*
 * Binds a push title item whose layout has no data expressions. It maps the root and one title
 * text view, gives the text view to the ItemConfirmPushTypeBinding base, and keeps the root.
 * Nothing is observed, so executeBindings only clears the pending flag.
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

public class PushTitleBinding extends ItemConfirmPushTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Puts R.id.tv_push_title in slot 1, matching the TextView cast in the constructor.
        viewsWithIds.put(R.id.tv_push_title, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public PushTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the title at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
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
            // One bit suffices to mark a pass pending; no view is refreshed.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private PushTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Zero observable slots; the title view goes to the base class, which holds it.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]

        );

        rootLayout = (LinearLayout) bindings[0];
        // Cleared once mapBindings no longer needs it to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only consumes the flags so hasPendingBindings turns false.
            this.dirtyFlags = 0;
        }
    }
}
