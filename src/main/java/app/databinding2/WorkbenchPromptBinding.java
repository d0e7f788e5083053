/*
 * Holds the title bar and three text views of a prompt page without binding any data to them. The
 * views are found by id and no observable is registered. executeBindings only clears the dirty
 * flag, so invalidateAll merely makes hasPendingBindings report true until the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

/**
 * 工作台提示页面的绑定
 */
public class WorkbenchPromptBinding extends TitleThreeTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    static {
        // All four child views are matched by id into slots 1 to 4; slot 0 is the root layout.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_prompt, 2);
        sViewsWithIds.put(R.id.tv_back_to_workbench, 3);
        sViewsWithIds.put(R.id.tv_create_new_account, 4);
    }
    // views
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public WorkbenchPromptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WorkbenchPromptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no local observable ids, which is why onFieldChange always returns
        // false. Arguments are title_bar, tv_back_to_workbench, tv_create_new_account, then
        // tv_prompt.
        super(bindingComponent, root, 0
            , (TitleBar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole pass; with nothing to read, a pending flag
        // only means a rebind was requested.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
