/*
 * Wraps a footer layout whose one child text view is looked up by id; nothing is observed or
 * bound, so the dirty flags only track whether the first pass has run.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

/**
 * Footer row with no bound expressions. The only dirty bit, 0x1, comes from invalidateAll().
 */
public class MoreFooterBinding extends SingleTextBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the tv_more id to slot 1 of the mapped views, which the private constructor hands
        // to the superclass as its TextView; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_more, 1);
    }

    // State
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mRoot;

    public MoreFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MoreFooterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange(int, Object, int) has no
        // cases and always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Called last, so construction ends with the single bit 0x1 pending and the first pass
        // clearing it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            // There is nothing to bind, so a pass only clears the flags that make hasPendingBindings() report
            // pending work.
            mDirtyFlags = 0;
        }
    }
}
