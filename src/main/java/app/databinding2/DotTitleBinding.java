/*
 * Holds a layout made of a RelativeLayout root, a dot container, a dot view and a title TextView,
 * and passes the three inner views to the RelativeTextBinding base through its constructor.
 * Nothing is bound from data. executeBindings only clears the dirty flags, so the class does the
 * view lookup and keeps the binding lifecycle going.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DotTitleBinding extends RelativeTextBinding {
    
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    private final android.widget.RelativeLayout mRootLayout;
    
    public DotTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 views are collected: the root at 0 and the three ids listed in the static block at 1
        // to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DotTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must match the numbers put into sViewsWithIds: rl_dot is 1, v_dot 2,
        // tv_title 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, clearing the flags is all a bind needs; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telveto.salesman.R.id.rl_dot, 1);
        sViewsWithIds.put(com.telveto.salesman.R.id.v_dot, 2);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_title, 3);;
        sIncludes = null;
    }
}
