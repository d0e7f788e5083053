/*
 * Concrete data binding for a layout with a label view and a title TextView that binds no data: it
 * maps the two views by id and hands them to TextOnlyBinding2, and its executeBindings only clears
 * the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class LabelTitleBinding extends TextOnlyBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // v_label is placed at index 1 and tv_title at index 2; index 0 is the root
        // RelativeLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_label, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public LabelTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots (0); the constructor passes bindings[2] as the TextView and
        // bindings[1] as the label View.
        super(bindingComponent, root, 0, (TextView) bindings[2], (View) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With no registered fields no change can arrive, so this always reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flag lets hasPendingBindings return false after the first
        // pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
