/*
 * Binds a layout made of a LinearLayout root and two TextViews, which are handed to the parent
 * type. The layout has no bound variables, so a rebind does nothing except clear the dirty mask.
 * mapBindings fills a three-slot array with the root at index 0 and the two text views at the
 * indices given by sViewsWithIds. The constructor ends by calling invalidateAll, which schedules
 * one rebind; hasPendingBindings reports true until executeBindings has cleared the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AgentDateItemBinding extends DualTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The tv_agent_name and tv_date ids are matched to binding slots 1 and 2, and those slots
        // are cast to TextView in the private constructor.
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_agent_name, 1);
        sViewsWithIds.put(com.telveto.salesman.R.id.tv_date, 2);
    }
    private final android.widget.LinearLayout container;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    public AgentDateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AgentDateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
