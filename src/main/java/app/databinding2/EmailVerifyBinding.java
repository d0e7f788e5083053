/*
 * Binds an email verification layout that has no bound expressions. The constructor hands the
 * title bar, the new-email field, the code button, the code field and the validation text to the
 * superclass, and executeBindings only clears the dirty flag; setViewModel and onFieldChange do
 * nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.account.viewmodel.EmailBindViewModel;

import com.telveto.salesman.R;

public class EmailVerifyBinding extends TwoInputFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed bindings index, and the superclass receives them in the order 3,
        // 4, 2, 1, 5; only the root at index 0 comes from a tag.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_new_email, 2);
        sViewsWithIds.put(R.id.btnGetEmainCaptche, 3);
        sViewsWithIds.put(R.id.et_confirm_captche, 4);
        sViewsWithIds.put(R.id.validation_msg, 5);
    }
    // views
    private final LinearLayout rootLayout;

    public EmailVerifyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmailVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (com.telveto.salesman.ui.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only executeBindings clears this single bit, so hasPendingBindings is true from
                // here until the first pass.
                mDirtyFlags = 0x2L;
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

    /**
     * The view model is neither stored nor observed, and no rebind is requested.
     */
    @Override
    public void setViewModel(EmailBindViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
