/*
 * Binds the phone-number change layout by locating its views and handing them to the base class;
 * no view model values are mapped, so each rebind only clears the pending flag. The static id
 * table tells mapBindings which array slot each view with an id fills. The public constructor
 * builds that array, and the private one casts the slots into the base fields and schedules a
 * first pass through invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telveto.salesman.ui.TitleBar;

import app.account.viewmodel.MobileBindViewModel;

public class ChangePhoneBinding extends ChangePhoneBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must agree with the casts in the private constructor: slot 1 becomes the
        // title bar, 2 and 3 the two inputs, 4 the captcha button, 5 the message and 6 the confirm
        // button.
        sViewsWithIds.put(com.telveto.salesman.R.id.title_bar, 1);
        sViewsWithIds.put(com.telveto.salesman.R.id.et_new_phone, 2);
        sViewsWithIds.put(com.telveto.salesman.R.id.et_confirm_captche, 3);
        sViewsWithIds.put(com.telveto.salesman.R.id.btn_getCaptche, 4);
        sViewsWithIds.put(com.telveto.salesman.R.id.validation_msg, 5);
        sViewsWithIds.put(com.telveto.salesman.R.id.btn_confirm, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The all-ones start value is replaced in the constructor by invalidateAll, leaving only bit
     * 0x2 pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChangePhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots: slot 0 is the root layout and slots 1 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChangePhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved because nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (Button) bindings[6]
                , (TextView) bindings[4]
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (TitleBar) bindings[1]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any earlier flags are replaced by the single 0x2
            // bit.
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

    // the layout binds no view model values
    @Override
    public void setViewModel(@Nullable MobileBindViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing bound, the pass only resets the flags so that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
