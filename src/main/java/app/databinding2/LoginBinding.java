/*
 * Fills a login form from a LoginViewModel: the name input, the password input and a tip text
 * follow three observable string fields. Each field has a listener slot (0 login name, 1 error
 * message, 3 password, with 2 for the view model itself), and each slot has its own bit in
 * mDirtyFlags (0x1, 0x2, 0x8, 0x4); 0x10 is for a full invalidation. Change callbacks only set
 * bits and request a rebind, and executeBindings clears the bits under the lock, reads only the
 * fields whose mask is hit and writes them to the views. executeBindings only writes to the views
 * and never reads typed text back.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telveto.salesman.R;

import app.account.viewmodel.LoginViewModel;

public class LoginBinding extends FormLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ten id-only views take slots 4 to 13, after the root, the two inputs and the tip text in
     * slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.ll_content, 5);
        sViewsWithIds.put(R.id.til_login_name, 6);
        sViewsWithIds.put(R.id.rl_password, 7);
        sViewsWithIds.put(R.id.til_password, 8);
        sViewsWithIds.put(R.id.ch_password_status, 9);
        sViewsWithIds.put(R.id.btn_login, 10);
        sViewsWithIds.put(R.id.cb_privacy_policy, 11);
        sViewsWithIds.put(R.id.tv_privacy_policy, 12);
        sViewsWithIds.put(R.id.iv_zskx, 13);
    }
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final TextView mTipText;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, ids 0 to 3, as dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (Button) bindings[10]
            , (CheckBox) bindings[11]
            , (AppCompatCheckBox) bindings[9]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[2]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[7]
            , (ScrollView) bindings[4]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[12]
            );
        // Clearing the tags removes the binding markers once mapBindings has found these views.
        this.nameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTipText = (TextView) bindings[3];
        this.mTipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in all three masks, 0x15, 0x1c and 0x16, so it alone rebinds every
                // view.
                mDirtyFlags = 0x10L;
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
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Slot 2 listens to the view model; passing null removes the previous listener.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 also sits in all three masks, so a new view model refreshes the name, the
            // password and the tip.
            mDirtyFlags |= 0x4L;
        }
        // property id of the viewModel variable
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, which picks the handler.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePassword((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
            case 3 :
                return onChangePasswordStatus((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginName(ObservableField<String> LoginName, int fieldId) {
        // A set on the slot-0 field notifies with id 0 and marks 0x1, which only the 0x15 mask
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(ObservableField<String> Password, int fieldId) {
        // Slot 1 holds viewModel.errorMessage after executeBindings, so 0x2 is hit by the 0x16
        // mask and refreshes the tip text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // Only a whole-object change (id 0) counts; any other property id of the view model
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordStatus(ObservableField<String> PasswordStatus, int fieldId) {
        // Slot 3 holds viewModel.password, so 0x8 is tested by the 0x1c mask and refreshes the
        // password input.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelLoginName = null;
        String viewModelPassword1 = null;
        ObservableField<String> viewModelPassword = null;
        ObservableField<String> viewModelErrorMessage = null;
        LoginViewModel viewModel = this.mViewModel;
        String viewModelLoginName1 = null;
        String viewModelErrorMessage1 = null;

        // 0x15 = login name 0x1 + view model 0x4 + invalidate 0x10.
        if ((dirtyFlags & 0x15L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.loginName
                        viewModelLoginName = viewModel.loginName;
                    }
                    // Registering on every pass keeps slot 0 on the current field and clears it
                    // when the field is null.
                    updateRegistration(0, viewModelLoginName);


                    if (viewModelLoginName != null) {
                        // read viewModel.loginName.get()
                        viewModelLoginName1 = viewModelLoginName.get();
                    }
        }
        // 0x1c = view model 0x4 + password slot 0x8 + invalidate 0x10. Example: after password.set
        // fires, the flags hold 0x8; 0x8 & 0x1c is non-zero while 0x8 & 0x15 and 0x8 & 0x16 are
        // zero, so only the password input is rewritten.
        if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPassword1 = viewModelPassword.get();
                    }
        }
        // 0x16 = error slot 0x2 + view model 0x4 + invalidate 0x10.
        if ((dirtyFlags & 0x16L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.errorMessage;
                    }
                    updateRegistration(1, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessage1 = viewModelErrorMessage.get();
                    }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A null from a missing view model or field is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.nameInput, viewModelLoginName1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword1);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The tip text shows viewModel.errorMessage and changes only when bit 0x2, 0x4 or 0x10
            // is set.
            TextViewBindingAdapter.setText(this.mTipText, viewModelErrorMessage1);
        }
    }
    // dirty flags; -1 marks everything dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
