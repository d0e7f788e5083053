/*
 * Concrete binding for a layout whose views carry no binding expressions. It maps four views,
 * passes the edit text, a plain view and the title bar to SearchTitleBarBinding, and keeps the
 * root LinearLayout. With no variables or observables, its dirty tracking is a single bit that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

public class NameEditBinding extends SearchTitleBarBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Views that have an id but no binding expression
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 follow slot 0, which the constructor reads as the root LinearLayout.
        sViewsWithIds.put(R.id.ic_next_step, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.et_name, 3);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    public NameEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private NameEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, so nothing is ever registered and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
                , (AppCompatEditText) bindings[3]
                , (View) bindings[1]
                , (TitleBar) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass, and hasPendingBindings reports false until
            // invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
