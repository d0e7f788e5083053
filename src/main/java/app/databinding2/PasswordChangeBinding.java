/*
 * Binds a password change form layout without writing any values to its views. It maps the title
 * bar, three password fields, a validation message view and a confirm button into the superclass,
 * and its binding pass only clears the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.R;
import com.telveto.salesman.ui.TitleBar;

import app.account.viewmodel.ChangePasswordViewModel;

public class PasswordChangeBinding extends FormEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_bar, 1);
        viewIdMap.put(R.id.et_old_password, 2);
        viewIdMap.put(R.id.et_new_password, 3);
        viewIdMap.put(R.id.et_confirm_password, 4);
        viewIdMap.put(R.id.validation_msg, 5);
        viewIdMap.put(R.id.btn_confirm, 6);
    }

    // views
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public PasswordChangeBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root layout at 0 and the six views from viewIdMap at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, viewIdMap));
    }

    private PasswordChangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means no local observable ids, so updateRegistration is never called
        // by this class.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (TitleBar) bindings[1]
                , (TextView) bindings[5]
        );
        // The root layout is the only view whose tag is cleared after mapping.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is used; it keeps hasPendingBindings true until the next
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; no view is written.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void setModel(ChangePasswordViewModel Model) {
    }

}
