/*
 * Binds a group header layout that carries no data variables. It maps five views, the root plus
 * four found by id, and passes the four id views to IconRowBinding2's constructor. With zero
 * observable slots nothing is ever watched, so onFieldChange always returns false and
 * executeBindings only clears the pending bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;

public class GroupHeaderBinding extends IconRowBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array mapBindings builds; slots 1 to 4 are then passed
        // to the superclass in the order 4, 1, 3, 2.
        sViewsWithIds.put(R.id.ll_group, 1);
        sViewsWithIds.put(R.id.v_inidcator, 2);
        sViewsWithIds.put(R.id.tv_group, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public GroupHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit exists only so hasPendingBindings reports true until the next
            // executeBindings.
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
            mDirtyFlags = 0;
        }
    }
}
