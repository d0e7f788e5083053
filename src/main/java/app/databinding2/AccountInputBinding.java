/*
 * Binds an account input layout to a StoreLibraryPresenter so that a TextView in the layout shows
 * the presenter's errorMessage text. Setting the view model or invalidating sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes those bits, registers errorMessage
 * as observed slot 0, and writes its current value into the label. A change to that field sets bit
 * 0x1, so the next pass refreshes the label.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.store.library.viewmodel.StoreLibraryPresenter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telveto.salesman.R;

public class AccountInputBinding extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the input layout, edit text and clear icon to their indexes in the bindings array built
     * by mapBindings; index 0 is the root and index 1 is the label.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_account, 2);
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.iv_account_clear, 4);
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextView accountLabel;

    // 标记
    private long mDirtyFlags = -1;

    public AccountInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(StoreLibraryPresenter viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 records a new view model. The view model object itself is not observed; only
            // its errorMessage field is registered, in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the mask under the lock keeps any change flagged during this
            // pass for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        StoreLibraryPresenter viewModel = this.mViewModel;
        ObservableField<String> accountErrorText = null;
        String accountErrorTextGet = null;
        // 0x7 covers all three bits (0x1 field change, 0x2 new view model, 0x4 invalidate), so any
        // pending change re-reads the field. With a null view model, null is registered and the
        // label gets null text.
        if ((dirtyFlags & 0x7) != 0) {
            if (viewModel != null) {
                accountErrorText = viewModel.errorMessage;
            }
            // 监听 viewModel.errorMessage 字段的变化
            updateRegistration(0, accountErrorText);

            if (accountErrorText != null) {
                // read viewModel.errorMessage.get()
                accountErrorTextGet = accountErrorText.get();
            }
        }
        if ((dirtyFlags & 0x7) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountLabel, accountErrorTextGet);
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
            // This replaces the mask instead of ORing into it; 0x4 falls inside the 0x7 check, so
            // the next pass redraws the label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private AccountInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single slot 0 used by
        // updateRegistration.
        super(bindingComponent, root, 1, (TextInputEditText) bindings[3]
                , (ImageView) bindings[4], (TextInputLayout) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountLabel = (TextView) bindings[1];
        this.accountLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAccountErrorText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAccountErrorText(ObservableField<String> viewModelAccountErrorText, int fieldId) {
        // fieldId 0: every property changed
        if (fieldId == 0) {
            synchronized (this) {
                // Only a whole-field notification marks bit 0x1; any other field id returns false
                // and schedules nothing.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
