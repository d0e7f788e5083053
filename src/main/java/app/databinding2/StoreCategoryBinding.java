/*
 * Binds a layout that holds a title bar and a LuffyRecyclerView but has no binding expressions.
 * The constructor finds both views through sViewsWithIds and hands them to ListTitleBinding, and
 * the dirty-flag methods only track whether the single initial pass has run. executeBindings
 * therefore writes nothing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;
import com.telveto.salesman.ui.luffy.view.LuffyRecyclerView;

public class StoreCategoryBinding extends ListTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 and 2 of the array built by mapBindings. Slot 0 holds the root
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so hasPendingBindings reports true before the constructor's invalidateAll sets
     * it to 0x1.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rl_store_category, 2);
    }

    public StoreCategoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private StoreCategoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, view, 0
                , (LuffyRecyclerView) bindings[2]
                , (TitleBar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
