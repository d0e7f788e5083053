/*
 * Concrete binding for a LinearLayout root holding an edit text, a title bar and a next-step view,
 * with nothing bound from a view model. The public constructor maps the layout's views into a
 * four-slot array, and the private one hands them to SearchEditBinding. invalidateAll then marks
 * the binding dirty, so the first executeBindings pass runs and clears the flag.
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

import app.store.library.edit.PhoneAccountViewModel;

public class SearchBarBinding extends SearchEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are indices into the array from mapBindings. Slot 0 is the root layout,
        // which the private constructor reads.
        sViewsWithIds.put(R.id.ic_next_step, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.et_account, 3);
    }

    /**
     * A non-zero value means a rebind is pending. It starts with every bit set until the
     * constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(PhoneAccountViewModel vm) {

    }

    @Override
    protected void executeBindings() {
        // nothing is bound from code; only clear the dirty state
        synchronized (this) {
            this.mDirtyFlags = 0;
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Zero local fields are passed because nothing here is observed, which matches
            // onFieldChange reporting no change for any id.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
